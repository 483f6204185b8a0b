/*
 * Abstract sort for class names. It supplies defaults that throw for accessors a given constructor
 * lacks, and parsing entry points that turn text, a stream or an ATerm into a ClassName. Parsing
 * goes through the single ClassName constructor's fromTerm and fails with IllegalArgumentException
 * when that returns null.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.objects.ObjectsAbstractType;

public abstract class ClassName extends ObjectsAbstractType {

  public boolean isClassName() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This ClassName has no Name");
  }

  public ClassName setName(String _arg) {
    throw new UnsupportedOperationException("This ClassName has no Name");
  }

  public static ClassName fromTerm(ATerm trm) {
    ClassName tmp;
    if((tmp = tom.gom.adt.objects.types.classname.ClassName.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ClassName " + trm);
  }

  /**
   * Parses the text into an ATerm first, so malformed text and a wrong term shape fail at
   * different steps.
   */
  public static ClassName fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ClassName fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * A class name is not a list, so the list operations throw and name the runtime class instead of
   * returning a value.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ClassName reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

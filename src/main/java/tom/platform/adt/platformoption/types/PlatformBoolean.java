/*
 * Abstract sort for named boolean option terms. Its accessors throw UnsupportedOperationException
 * and isPlatformBoolean is false until the concrete subclass of the same simple name overrides
 * them. fromString and fromStream parse their input into an ATerm and pass it to fromTerm.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.platform.adt.platformoption.PlatformOptionAbstractType;

public abstract class PlatformBoolean extends PlatformOptionAbstractType {

  public boolean isPlatformBoolean() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This PlatformBoolean has no Name");
  }

  public PlatformBoolean setName(String _arg) {
    throw new UnsupportedOperationException("This PlatformBoolean has no Name");
  }

  /**
   * The concrete fromTerm returns null when the term's head symbol differs, and that null is
   * turned into an IllegalArgumentException naming the term.
   */
  public static PlatformBoolean fromTerm(ATerm trm) {
    PlatformBoolean tmp;
    if((tmp = tom.platform.adt.platformoption.types.platformboolean.PlatformBoolean.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a PlatformBoolean " + trm);
  }

  public static PlatformBoolean fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static PlatformBoolean fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * This sort is not a list, so length and reverse throw here.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public PlatformBoolean reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

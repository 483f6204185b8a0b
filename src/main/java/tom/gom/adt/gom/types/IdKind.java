/*
 * Abstract sort with one named variant, referred to by its full package path because it shares
 * this class's simple name. Until a subclass overrides them, the test answers false and the name
 * accessors throw UnsupportedOperationException.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public abstract class IdKind extends GomAbstractType {

  public boolean isIdKind() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This IdKind has no Name");
  }

  public IdKind setName(String _arg) {
    throw new UnsupportedOperationException("This IdKind has no Name");
  }

  /**
   * The one variant either builds the term or returns null; a null becomes
   * IllegalArgumentException naming the rejected term.
   */
  public static IdKind fromTerm(ATerm trm) {
    IdKind tmp;
    if((tmp = tom.gom.adt.gom.types.idkind.IdKind.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a IdKind " + trm);
  }

  public static IdKind fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static IdKind fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public IdKind reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Defines the sort-level API for ZTerm: an isZTerm test that defaults to false, getName and
 * setName defaults that throw UnsupportedOperationException, list operations that throw, and
 * parsing entry points that all decode through fromTerm.
 */
package tom.engine.adt.zenon.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.zenon.ZenonAbstractType;

public abstract class ZTerm extends ZenonAbstractType {

  public boolean isZTerm() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This ZTerm has no Name");
  }

  public ZTerm setName(String _arg) {
    throw new UnsupportedOperationException("This ZTerm has no Name");
  }

  /**
   * Delegates to the constructor class and turns its null result into IllegalArgumentException, so
   * a caller never receives null.
   */
  public static ZTerm fromTerm(ATerm trm) {
    ZTerm tmp;
    if((tmp = tom.engine.adt.zenon.types.zterm.ZTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ZTerm " + trm);
  }

  public static ZTerm fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ZTerm fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ZTerm reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Defines the sort-level API for ZSymbol: an isZSymbol test that defaults to false, getName and
 * setName defaults that throw UnsupportedOperationException, list operations that throw, and
 * parsing entry points that all decode through fromTerm.
 */
package tom.engine.adt.zenon.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.zenon.ZenonAbstractType;

public abstract class ZSymbol extends ZenonAbstractType {

  public boolean isZSymbol() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This ZSymbol has no Name");
  }

  public ZSymbol setName(String _arg) {
    throw new UnsupportedOperationException("This ZSymbol has no Name");
  }

  /**
   * Delegates to the constructor class and turns its null result into IllegalArgumentException, so
   * a caller never receives null.
   */
  public static ZSymbol fromTerm(ATerm trm) {
    ZSymbol tmp;
    if((tmp = tom.engine.adt.zenon.types.zsymbol.ZSymbol.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ZSymbol " + trm);
  }

  public static ZSymbol fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ZSymbol fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ZSymbol reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

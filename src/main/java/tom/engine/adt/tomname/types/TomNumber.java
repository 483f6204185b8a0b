/*
 * Declares the TomNumber sort with defaults for a node that is not the TomNumber constructor:
 * isTomNumber is false and the int Value accessors throw. fromString and fromStream parse into an
 * ATerm and hand it to fromTerm, which delegates to the concrete constructor class.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomname.TomNameAbstractType;

public abstract class TomNumber extends TomNameAbstractType {

  public boolean isTomNumber() {
    return false;
  }

  public int getValue() {
    throw new UnsupportedOperationException("This TomNumber has no Value");
  }

  public TomNumber setValue(int _arg) {
    throw new UnsupportedOperationException("This TomNumber has no Value");
  }

  public static TomNumber fromTerm(ATerm trm) {
    TomNumber tmp;
    if((tmp = tom.engine.adt.tomname.types.tomnumber.TomNumber.fromTerm(trm)) != null) {
      return tmp;
    }
    // A null result from the constructor's fromTerm means the symbol did not match.
    throw new IllegalArgumentException("This is not a TomNumber " + trm);
  }

  public static TomNumber fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomNumber fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    // This sort is not a list, so length and reverse throw unless overridden.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomNumber reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Declares the TomName sort with defaults for a node that is not the TomName constructor:
 * isTomName is false and the Name accessors throw. Parsing goes from a string or stream to an
 * ATerm, then to fromTerm, which delegates to the concrete constructor class.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomname.TomNameAbstractType;

public abstract class TomName extends TomNameAbstractType {

  public boolean isTomName() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This TomName has no Name");
  }

  public TomName setName(String _arg) {
    throw new UnsupportedOperationException("This TomName has no Name");
  }

  public static TomName fromTerm(ATerm trm) {
    TomName tmp;
    if((tmp = tom.engine.adt.tomname.types.tomname.TomName.fromTerm(trm)) != null) {
      return tmp;
    }
    // The constructor's fromTerm returns null on a different symbol; that case becomes this
    // exception.
    throw new IllegalArgumentException("This is not a TomName " + trm);
  }

  public static TomName fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomName fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    // Neither length nor reverse is a list operation for this sort, so both throw unless a
    // subclass overrides them.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomName reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

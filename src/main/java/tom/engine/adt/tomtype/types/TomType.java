/*
 * Defines the sort-level API for TomType: an isTomType test that defaults to false, getName and
 * setName defaults that throw UnsupportedOperationException, length and reverse that throw because
 * TomType is not a list, and parsing entry points that funnel text or a stream into fromTerm.
 */
package tom.engine.adt.tomtype.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomtype.TomTypeAbstractType;

public abstract class TomType extends TomTypeAbstractType {

  public boolean isTomType() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This TomType has no Name");
  }

  public TomType setName(String _arg) {
    throw new UnsupportedOperationException("This TomType has no Name");
  }

  /**
   * Delegates to the constructor class, whose null result becomes IllegalArgumentException, so
   * this method never returns null.
   */
  public static TomType fromTerm(ATerm trm) {
    TomType tmp;
    if((tmp = tom.engine.adt.tomtype.types.tomtype.TomType.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TomType " + trm);
  }

  public static TomType fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomType reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

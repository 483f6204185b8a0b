/*
 * Defines the sort-level API for ZType: an isZType test that defaults to false, getName and
 * setName defaults that throw UnsupportedOperationException, list operations that throw, and
 * parsing entry points that all decode through fromTerm.
 */
package tom.engine.adt.zenon.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.zenon.ZenonAbstractType;

public abstract class ZType extends ZenonAbstractType {

  public boolean isZType() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This ZType has no Name");
  }

  public ZType setName(String _arg) {
    throw new UnsupportedOperationException("This ZType has no Name");
  }

  /**
   * Delegates to the constructor class and turns its null result into IllegalArgumentException, so
   * a caller never receives null.
   */
  public static ZType fromTerm(ATerm trm) {
    ZType tmp;
    if((tmp = tom.engine.adt.zenon.types.ztype.ZType.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ZType " + trm);
  }

  public static ZType fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ZType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ZType reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

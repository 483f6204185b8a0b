/*
 * Abstract base for a list sort of TAccess values, with static parsers that turn an ATerm, a
 * string or a stream into a matching subclass. fromString and fromStream only get an ATerm from
 * the inherited atermFactory and pass it to fromTerm. fromTerm asks each candidate variant in turn
 * and keeps the first non-null result. In this class every accessor throws and each is* test
 * returns false, so a value's shape can only come from a subclass that overrides them.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.taccesslist.AccessList;
import tom.library.adt.bytecode.types.taccesslist.ConsAccessList;
import tom.library.adt.bytecode.types.taccesslist.EmptyAccessList;

public abstract class TAccessList extends BytecodeAbstractType {

  public boolean isConsAccessList() {
    return false;
  }

  public boolean isEmptyAccessList() {
    return false;
  }

  public TAccess getHeadAccessList() {
    throw new UnsupportedOperationException("This TAccessList has no HeadAccessList");
  }

  public TAccessList setHeadAccessList(TAccess _arg) {
    throw new UnsupportedOperationException("This TAccessList has no HeadAccessList");
  }

  public TAccessList getTailAccessList() {
    throw new UnsupportedOperationException("This TAccessList has no TailAccessList");
  }

  public TAccessList setTailAccessList(TAccessList _arg) {
    throw new UnsupportedOperationException("This TAccessList has no TailAccessList");
  }

  public static TAccessList fromTerm(ATerm trm) {
    TAccessList tmp;
    // Candidates are tried in a fixed order, Cons first, then Empty, then AccessList; a term that
    // more than one would accept is built as the earlier one.
    if((tmp = ConsAccessList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyAccessList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = AccessList.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TAccessList " + trm);
  }

  public static TAccessList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TAccessList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    // length and reverse throw IllegalArgumentException, not the UnsupportedOperationException the
    // accessors use, so a handler for one misses the other.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TAccessList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

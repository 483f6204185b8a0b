/*
 * Abstract base for a list of TLabel values with Cons and Empty variants, a further candidate
 * named LabelList, and head and tail accessors that throw here. fromTerm returns the first
 * non-null result of the three candidates in that order and throws IllegalArgumentException when
 * none matches. fromString and fromStream only supply the ATerm.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tlabellist.ConsLabelList;
import tom.library.adt.bytecode.types.tlabellist.EmptyLabelList;
import tom.library.adt.bytecode.types.tlabellist.LabelList;

public abstract class TLabelList extends BytecodeAbstractType {

  public boolean isConsLabelList() {
    return false;
  }

  public boolean isEmptyLabelList() {
    return false;
  }

  /**
   * The head is a TLabel and the tail another TLabelList; on this base class either getter throws
   * UnsupportedOperationException.
   */
  public TLabel getHeadLabelList() {
    throw new UnsupportedOperationException("This TLabelList has no HeadLabelList");
  }

  public TLabelList setHeadLabelList(TLabel _arg) {
    throw new UnsupportedOperationException("This TLabelList has no HeadLabelList");
  }

  public TLabelList getTailLabelList() {
    throw new UnsupportedOperationException("This TLabelList has no TailLabelList");
  }

  public TLabelList setTailLabelList(TLabelList _arg) {
    throw new UnsupportedOperationException("This TLabelList has no TailLabelList");
  }

  public static TLabelList fromTerm(ATerm trm) {
    TLabelList tmp;
    if((tmp = ConsLabelList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyLabelList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = LabelList.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TLabelList " + trm);
  }

  public static TLabelList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TLabelList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * A label list has no length at this level; the call throws IllegalArgumentException naming the
   * runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TLabelList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

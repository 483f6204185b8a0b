/*
 * Abstract base for a list of TField values, shaped like the other list sorts: Cons and Empty
 * variants, head and tail accessors that throw here, and static parsers. fromString and fromStream
 * reduce their input to one ATerm and hand it to fromTerm. fromTerm returns the first non-null
 * result of three candidates and otherwise throws IllegalArgumentException.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tfieldlist.ConsFieldList;
import tom.library.adt.bytecode.types.tfieldlist.EmptyFieldList;
import tom.library.adt.bytecode.types.tfieldlist.FieldList;

public abstract class TFieldList extends BytecodeAbstractType {

  public boolean isConsFieldList() {
    return false;
  }

  public boolean isEmptyFieldList() {
    return false;
  }

  /**
   * The head is a single TField and the tail is again a TFieldList, so a traversal peels off one
   * element per step.
   */
  public TField getHeadFieldList() {
    throw new UnsupportedOperationException("This TFieldList has no HeadFieldList");
  }

  public TFieldList setHeadFieldList(TField _arg) {
    throw new UnsupportedOperationException("This TFieldList has no HeadFieldList");
  }

  public TFieldList getTailFieldList() {
    throw new UnsupportedOperationException("This TFieldList has no TailFieldList");
  }

  public TFieldList setTailFieldList(TFieldList _arg) {
    throw new UnsupportedOperationException("This TFieldList has no TailFieldList");
  }

  public static TFieldList fromTerm(ATerm trm) {
    TFieldList tmp;
    // Cons is asked first and FieldList last; any term none of the three accepts ends in the
    // exception below.
    if((tmp = ConsFieldList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyFieldList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = FieldList.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TFieldList " + trm);
  }

  public static TFieldList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TFieldList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse use IllegalArgumentException here, unlike the UnsupportedOperationException
   * of the accessors above.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TFieldList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract base for a list of TFieldDescriptor values, built from Cons and Empty variants plus a
 * third candidate named FieldDescriptorList. The head getter yields a TFieldDescriptor and the
 * tail getter another TFieldDescriptorList, so a traversal alternates head and tail calls; both
 * throw here. Parsing works as in the other sorts: text or a stream becomes an ATerm, and fromTerm
 * picks the first variant that accepts it.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tfielddescriptorlist.ConsFieldDescriptorList;
import tom.library.adt.bytecode.types.tfielddescriptorlist.EmptyFieldDescriptorList;
import tom.library.adt.bytecode.types.tfielddescriptorlist.FieldDescriptorList;

public abstract class TFieldDescriptorList extends BytecodeAbstractType {

  public boolean isConsFieldDescriptorList() {
    return false;
  }

  public boolean isEmptyFieldDescriptorList() {
    return false;
  }

  public TFieldDescriptor getHeadFieldDescriptorList() {
    throw new UnsupportedOperationException("This TFieldDescriptorList has no HeadFieldDescriptorList");
  }

  /**
   * Declared to return a TFieldDescriptorList rather than void, so calls can be chained; this base
   * version throws UnsupportedOperationException before anything is changed.
   */
  public TFieldDescriptorList setHeadFieldDescriptorList(TFieldDescriptor _arg) {
    throw new UnsupportedOperationException("This TFieldDescriptorList has no HeadFieldDescriptorList");
  }

  public TFieldDescriptorList getTailFieldDescriptorList() {
    throw new UnsupportedOperationException("This TFieldDescriptorList has no TailFieldDescriptorList");
  }

  public TFieldDescriptorList setTailFieldDescriptorList(TFieldDescriptorList _arg) {
    throw new UnsupportedOperationException("This TFieldDescriptorList has no TailFieldDescriptorList");
  }

  public static TFieldDescriptorList fromTerm(ATerm trm) {
    TFieldDescriptorList tmp;
    // The order is Cons, then Empty, then FieldDescriptorList; the third is asked only when both
    // list constructors have returned null.
    if((tmp = ConsFieldDescriptorList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyFieldDescriptorList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = FieldDescriptorList.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TFieldDescriptorList " + trm);
  }

  public static TFieldDescriptorList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TFieldDescriptorList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * No element count exists at this level; length throws IllegalArgumentException with the runtime
   * class name.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TFieldDescriptorList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

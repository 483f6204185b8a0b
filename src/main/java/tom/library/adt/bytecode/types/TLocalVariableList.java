/*
 * Defines the abstract sort for local-variable lists, where every query answers false and every
 * accessor or setter throws, so they only mean something once a concrete subclass overrides them.
 * fromString and fromStream turn text or a stream into an ATerm and pass it to fromTerm. fromTerm
 * then asks each concrete form in turn to recognise that term.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tlocalvariablelist.ConsLocalVariableList;
import tom.library.adt.bytecode.types.tlocalvariablelist.EmptyLocalVariableList;
import tom.library.adt.bytecode.types.tlocalvariablelist.LocalVariableList;

public abstract class TLocalVariableList extends BytecodeAbstractType {

  public boolean isConsLocalVariableList() {
    return false;
  }

  public boolean isEmptyLocalVariableList() {
    return false;
  }

  public TLocalVariable getHeadLocalVariableList() {
    throw new UnsupportedOperationException("This TLocalVariableList has no HeadLocalVariableList");
  }

  public TLocalVariableList setHeadLocalVariableList(TLocalVariable _arg) {
    throw new UnsupportedOperationException("This TLocalVariableList has no HeadLocalVariableList");
  }

  public TLocalVariableList getTailLocalVariableList() {
    throw new UnsupportedOperationException("This TLocalVariableList has no TailLocalVariableList");
  }

  public TLocalVariableList setTailLocalVariableList(TLocalVariableList _arg) {
    throw new UnsupportedOperationException("This TLocalVariableList has no TailLocalVariableList");
  }

  /**
   * Tries the Cons form, then the Empty form, then the flat LocalVariableList form, and the first
   * non-null result wins. A term that none of them accept raises IllegalArgumentException.
   */
  public static TLocalVariableList fromTerm(ATerm trm) {
    TLocalVariableList tmp;
    if((tmp = ConsLocalVariableList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyLocalVariableList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = LocalVariableList.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TLocalVariableList " + trm);
  }

  public static TLocalVariableList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TLocalVariableList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws unless a subclass overrides it, so calling length or reverse on an object that is not a
   * list fails at once.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TLocalVariableList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract base for the local-variable sort, whose accessors expose a name and a type descriptor
 * as Strings, a TSignature, start and end TLabel values and an int index. Each of these six fields
 * has a getter and a setter that throw UnsupportedOperationException in this class, and the
 * setters are declared to return a TLocalVariable. fromString and fromStream produce an ATerm, and
 * fromTerm accepts it only through LocalVariable.fromTerm, throwing IllegalArgumentException
 * otherwise.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tlocalvariable.LocalVariable;

public abstract class TLocalVariable extends BytecodeAbstractType {

  public boolean isLocalVariable() {
    return false;
  }

  public String getname() {
    throw new UnsupportedOperationException("This TLocalVariable has no name");
  }

  public TLocalVariable setname(String _arg) {
    throw new UnsupportedOperationException("This TLocalVariable has no name");
  }

  public String gettypeDesc() {
    throw new UnsupportedOperationException("This TLocalVariable has no typeDesc");
  }

  public TLocalVariable settypeDesc(String _arg) {
    throw new UnsupportedOperationException("This TLocalVariable has no typeDesc");
  }

  public TSignature getsignature() {
    throw new UnsupportedOperationException("This TLocalVariable has no signature");
  }

  public TLocalVariable setsignature(TSignature _arg) {
    throw new UnsupportedOperationException("This TLocalVariable has no signature");
  }

  /**
   * start and end are both TLabel values, the sort whose only accessor is an int id.
   */
  public TLabel getstart() {
    throw new UnsupportedOperationException("This TLocalVariable has no start");
  }

  public TLocalVariable setstart(TLabel _arg) {
    throw new UnsupportedOperationException("This TLocalVariable has no start");
  }

  public TLabel getend() {
    throw new UnsupportedOperationException("This TLocalVariable has no end");
  }

  public TLocalVariable setend(TLabel _arg) {
    throw new UnsupportedOperationException("This TLocalVariable has no end");
  }

  /**
   * The index is a bare int, and this declaration puts no bound on it.
   */
  public int getindex() {
    throw new UnsupportedOperationException("This TLocalVariable has no index");
  }

  public TLocalVariable setindex(int _arg) {
    throw new UnsupportedOperationException("This TLocalVariable has no index");
  }

  public static TLocalVariable fromTerm(ATerm trm) {
    TLocalVariable tmp;
    if((tmp = LocalVariable.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TLocalVariable " + trm);
  }

  public static TLocalVariable fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TLocalVariable fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TLocalVariable reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract base for the label sort, whose one variant carries an integer id that getid and setid
 * read and replace; both throw in this class. A term, string or stream is parsed by trying
 * Label.fromTerm and throwing IllegalArgumentException if it returns null.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tlabel.Label;

public abstract class TLabel extends BytecodeAbstractType {

  public boolean isLabel() {
    return false;
  }

  /**
   * TLabel is what TInstruction.getlabel returns and what TLocalVariable uses for its start and
   * end.
   */
  public int getid() {
    throw new UnsupportedOperationException("This TLabel has no id");
  }

  public TLabel setid(int _arg) {
    throw new UnsupportedOperationException("This TLabel has no id");
  }

  public static TLabel fromTerm(ATerm trm) {
    TLabel tmp;
    if((tmp = Label.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TLabel " + trm);
  }

  public static TLabel fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TLabel fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TLabel reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

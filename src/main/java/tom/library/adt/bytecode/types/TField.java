/*
 * Abstract base for a field sort with one name accessor pair, which can be parsed from an ATerm,
 * text or a stream. fromTerm has a single candidate, the same-named class in the tfield package.
 * It is written with its full name because the simple name TField here means this class itself.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;

public abstract class TField extends BytecodeAbstractType {

  public boolean isTField() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This TField has no Name");
  }

  public TField setName(String _arg) {
    throw new UnsupportedOperationException("This TField has no Name");
  }

  public static TField fromTerm(ATerm trm) {
    TField tmp;
    if((tmp = tom.library.adt.bytecode.types.tfield.TField.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached when that one candidate returns null; the message ends with the term's text.
    throw new IllegalArgumentException("This is not a TField " + trm);
  }

  public static TField fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TField fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TField reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

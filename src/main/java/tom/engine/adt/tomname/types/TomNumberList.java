/*
 * Declares the TomNumberList sort with defaults that return false or throw, which the list
 * constructors override. fromTerm tries the cons form, the empty form and the flat
 * concTomNumber(...) form in that order, returning the first non-null result. fromString and
 * fromStream parse text into an ATerm before calling fromTerm.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.tomnumberlist.ConsconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.EmptyconcTomNumber;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;

public abstract class TomNumberList extends TomNameAbstractType {

  public boolean isConsconcTomNumber() {
    return false;
  }

  public boolean isEmptyconcTomNumber() {
    return false;
  }

  public TomNumber getHeadconcTomNumber() {
    // Only a cons cell has a head, so this default always fails.
    throw new UnsupportedOperationException("This TomNumberList has no HeadconcTomNumber");
  }

  public TomNumberList setHeadconcTomNumber(TomNumber _arg) {
    throw new UnsupportedOperationException("This TomNumberList has no HeadconcTomNumber");
  }

  public TomNumberList getTailconcTomNumber() {
    throw new UnsupportedOperationException("This TomNumberList has no TailconcTomNumber");
  }

  public TomNumberList setTailconcTomNumber(TomNumberList _arg) {
    throw new UnsupportedOperationException("This TomNumberList has no TailconcTomNumber");
  }

  public static TomNumberList fromTerm(ATerm trm) {
    TomNumberList tmp;
    // A symbol mismatch yields null, so the next list form gets a chance.
    if((tmp = ConsconcTomNumber.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcTomNumber.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concTomNumber.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached when the term matches none of the three list forms.
    throw new IllegalArgumentException("This is not a TomNumberList " + trm);
  }

  public static TomNumberList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomNumberList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    // Throws unless a subclass overrides it.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomNumberList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

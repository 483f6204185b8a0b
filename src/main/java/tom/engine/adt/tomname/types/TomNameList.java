/*
 * Declares the TomNameList sort with defaults that return false or throw, which the list
 * constructors override. fromTerm tries each list form in turn and stops at the first non-null
 * result. A term may therefore be nested ConsconcTomName cells, EmptyconcTomName, or a flat
 * concTomName(...) application. fromString and fromStream parse text into an ATerm and then call
 * fromTerm.
 */
package tom.engine.adt.tomname.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.tomnamelist.ConsconcTomName;
import tom.engine.adt.tomname.types.tomnamelist.EmptyconcTomName;
import tom.engine.adt.tomname.types.tomnamelist.concTomName;

public abstract class TomNameList extends TomNameAbstractType {

  public boolean isConsconcTomName() {
    return false;
  }

  public boolean isEmptyconcTomName() {
    return false;
  }

  public TomName getHeadconcTomName() {
    // Only a cons cell has a head, so this default always fails.
    throw new UnsupportedOperationException("This TomNameList has no HeadconcTomName");
  }

  public TomNameList setHeadconcTomName(TomName _arg) {
    throw new UnsupportedOperationException("This TomNameList has no HeadconcTomName");
  }

  public TomNameList getTailconcTomName() {
    throw new UnsupportedOperationException("This TomNameList has no TailconcTomName");
  }

  public TomNameList setTailconcTomName(TomNameList _arg) {
    throw new UnsupportedOperationException("This TomNameList has no TailconcTomName");
  }

  public static TomNameList fromTerm(ATerm trm) {
    TomNameList tmp;
    // Each constructor's fromTerm returns null on a symbol mismatch, which lets the next form be
    // tried.
    if((tmp = ConsconcTomName.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcTomName.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concTomName.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached when no list form matched the term's symbol name.
    throw new IllegalArgumentException("This is not a TomNameList " + trm);
  }

  public static TomNameList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomNameList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    // Throws unless a subclass overrides it.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomNameList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Base type for lists of Option, whose nodes are a Cons cell, the empty list, or the concOption
 * form. Here the is-tests return false and the head and tail accessors throw, leaving each list
 * node to override its own.
 */
package tom.engine.adt.tomoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.optionlist.ConsconcOption;
import tom.engine.adt.tomoption.types.optionlist.EmptyconcOption;
import tom.engine.adt.tomoption.types.optionlist.concOption;

public abstract class OptionList extends TomOptionAbstractType {

  public boolean isConsconcOption() {
    return false;
  }

  public boolean isEmptyconcOption() {
    return false;
  }

  /**
   * The head and tail accessors throw unless overridden, so test isConsconcOption before calling
   * them.
   */
  public Option getHeadconcOption() {
    throw new UnsupportedOperationException("This OptionList has no HeadconcOption");
  }

  public OptionList setHeadconcOption(Option _arg) {
    throw new UnsupportedOperationException("This OptionList has no HeadconcOption");
  }

  public OptionList getTailconcOption() {
    throw new UnsupportedOperationException("This OptionList has no TailconcOption");
  }

  public OptionList setTailconcOption(OptionList _arg) {
    throw new UnsupportedOperationException("This OptionList has no TailconcOption");
  }

  /**
   * Tries the Cons reader, then the empty-list reader, then concOption, and takes the first
   * non-null result; a term that none accepts raises IllegalArgumentException.
   */
  public static OptionList fromTerm(ATerm trm) {
    OptionList tmp;
    if((tmp = ConsconcOption.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcOption.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concOption.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a OptionList " + trm);
  }

  public static OptionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static OptionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public OptionList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract sort for option lists, which are built from a cons cell and an empty marker. Head and
 * tail accessors throw here and are overridden by the cons class. Terms are decoded by trying
 * three recognisers, and text or streams are parsed into an ATerm first.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.platformoptionlist.ConsconcPlatformOption;
import tom.platform.adt.platformoption.types.platformoptionlist.EmptyconcPlatformOption;
import tom.platform.adt.platformoption.types.platformoptionlist.concPlatformOption;

public abstract class PlatformOptionList extends PlatformOptionAbstractType {

  public boolean isConsconcPlatformOption() {
    return false;
  }

  public boolean isEmptyconcPlatformOption() {
    return false;
  }

  /**
   * Only a cons cell has a head and a tail; any other list form throws.
   */
  public PlatformOption getHeadconcPlatformOption() {
    throw new UnsupportedOperationException("This PlatformOptionList has no HeadconcPlatformOption");
  }

  public PlatformOptionList setHeadconcPlatformOption(PlatformOption _arg) {
    throw new UnsupportedOperationException("This PlatformOptionList has no HeadconcPlatformOption");
  }

  public PlatformOptionList getTailconcPlatformOption() {
    throw new UnsupportedOperationException("This PlatformOptionList has no TailconcPlatformOption");
  }

  public PlatformOptionList setTailconcPlatformOption(PlatformOptionList _arg) {
    throw new UnsupportedOperationException("This PlatformOptionList has no TailconcPlatformOption");
  }

  /**
   * Each recogniser returns null when the name does not match, so the first match wins:
   * ConsconcPlatformOption(h,t), then EmptyconcPlatformOption, then the flat
   * concPlatformOption(x,y) form, which becomes Cons(x,Cons(y,Empty)). Anything else throws
   * IllegalArgumentException.
   */
  public static PlatformOptionList fromTerm(ATerm trm) {
    PlatformOptionList tmp;
    if((tmp = ConsconcPlatformOption.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcPlatformOption.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concPlatformOption.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a PlatformOptionList " + trm);
  }

  public static PlatformOptionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static PlatformOptionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * concPlatformOption overrides length and reverse; this default throws.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public PlatformOptionList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

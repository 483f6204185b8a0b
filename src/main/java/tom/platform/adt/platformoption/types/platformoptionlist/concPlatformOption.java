/*
 * Shared list behaviour for the cons and empty classes. length, reverse and printing walk the cons
 * chain through getTailconcPlatformOption. fromTerm decodes the flat variadic
 * concPlatformOption(...) encoding into that chain.
 */
package tom.platform.adt.platformoption.types.platformoptionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;

public abstract class concPlatformOption extends PlatformOptionList {

  /**
   * Counts cons cells recursively: Cons(a,Cons(b,Empty)) gives 1+1+0 = 2, and the empty list gives
   * 0.
   */
  public int length() {
    if(this instanceof ConsconcPlatformOption) {
      PlatformOptionList tl = ((ConsconcPlatformOption) this).getTailconcPlatformOption();
      if(tl instanceof concPlatformOption) {
        return 1 + ((concPlatformOption) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks forward and prepends each head onto an accumulator, so Cons(a,Cons(b,Empty)) becomes
   * Cons(b,Cons(a,Empty)). The empty list returns itself.
   */
  public PlatformOptionList reverse() {
    if(this instanceof ConsconcPlatformOption) {
      PlatformOptionList cur = this;
      PlatformOptionList rev = EmptyconcPlatformOption.make();
      while(cur instanceof ConsconcPlatformOption) {
        rev = ConsconcPlatformOption.make(((ConsconcPlatformOption) cur).getHeadconcPlatformOption(), rev);
        cur = ((ConsconcPlatformOption) cur).getTailconcPlatformOption();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concPlatformOption(");
    if(this instanceof ConsconcPlatformOption) {
      PlatformOptionList cur = this;
      // Writes a comma only when another cons cell follows, so a two-option list prints as
      // concPlatformOption(x,y) with no trailing comma.
      while(cur instanceof ConsconcPlatformOption) {
        ((ConsconcPlatformOption) cur).getHeadconcPlatformOption().toStringBuilder(buffer);
        cur = ((ConsconcPlatformOption) cur).getTailconcPlatformOption();
        if(cur instanceof ConsconcPlatformOption) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcPlatformOption)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static PlatformOptionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concPlatformOption".equals(appl.getName())) {
        PlatformOptionList res = EmptyconcPlatformOption.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments right to left, prepending each one, so concPlatformOption(x,y)
        // yields Cons(x,Cons(y,Empty)) in the original order. No arguments yields the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcPlatformOption.make(PlatformOption.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

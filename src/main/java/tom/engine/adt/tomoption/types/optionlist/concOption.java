/*
 * List behaviour shared by ConsconcOption and EmptyconcOption: length, reverse, printing, and
 * reading a flat concOption ATerm.
 */
package tom.engine.adt.tomoption.types.optionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomoption.types.OptionList;

public abstract class concOption extends OptionList {

  /**
   * Counts cells recursively, one stack frame per element. Cons(a, Cons(b, Empty)) gives 1 + 1 + 0
   * = 2. A tail that is not a concOption ends the count at 2.
   */
  public int length() {
    if(this instanceof ConsconcOption) {
      OptionList tl = ((ConsconcOption) this).getTailconcOption();
      if(tl instanceof concOption) {
        return 1 + ((concOption) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto a new list while walking forward. [a, b, c] becomes Cons(a, Empty),
   * then Cons(b, Cons(a, Empty)), then [c, b, a]. The empty list is returned as it is.
   */
  public OptionList reverse() {
    if(this instanceof ConsconcOption) {
      OptionList cur = this;
      OptionList rev = EmptyconcOption.make();
      while(cur instanceof ConsconcOption) {
        rev = ConsconcOption.make(((ConsconcOption) cur).getHeadconcOption(), rev);
        cur = ((ConsconcOption) cur).getTailconcOption();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concOption(");
    if(this instanceof ConsconcOption) {
      OptionList cur = this;
      // Prints heads separated by commas. After the loop, a final tail that is not EmptyconcOption
      // is printed after one more comma.
      while(cur instanceof ConsconcOption) {
        ((ConsconcOption) cur).getHeadconcOption().toStringBuilder(buffer);
        cur = ((ConsconcOption) cur).getTailconcOption();
        if(cur instanceof ConsconcOption) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcOption)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static OptionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concOption".equals(appl.getName())) {
        OptionList res = EmptyconcOption.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so that prepending keeps their order: arguments
        // (x, y) build Cons(y, Empty) first, then Cons(x, Cons(y, Empty)). With no arguments the
        // result is EmptyconcOption.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcOption.make(Option.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

/*
 * Shared list operations for TomName lists built from Cons cells that end in the empty list:
 * counting, reversing, printing, and reading the flat concTomName(...) term form into a Cons
 * chain. Each method walks the chain through getTailconcTomName until it leaves the Cons case.
 */
package tom.engine.adt.tomname.types.tomnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;

public abstract class concTomName extends TomNameList {

  /**
   * Counts recursively: for two names, Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2, and an empty
   * list returns 0.
   */
  public int length() {
    if(this instanceof ConsconcTomName) {
      TomNameList tl = ((ConsconcTomName) this).getTailconcTomName();
      if(tl instanceof concTomName) {
        return 1 + ((concTomName) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto an accumulator, so [a, b] becomes Cons(b, Cons(a, Empty)); an empty
   * list is returned as is.
   */
  public TomNameList reverse() {
    if(this instanceof ConsconcTomName) {
      TomNameList cur = this;
      TomNameList rev = EmptyconcTomName.make();
      while(cur instanceof ConsconcTomName) {
        rev = ConsconcTomName.make(((ConsconcTomName) cur).getHeadconcTomName(), rev);
        cur = ((ConsconcTomName) cur).getTailconcTomName();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomName(");
    if(this instanceof ConsconcTomName) {
      TomNameList cur = this;
      while(cur instanceof ConsconcTomName) {
        ((ConsconcTomName) cur).getHeadconcTomName().toStringBuilder(buffer);
        cur = ((ConsconcTomName) cur).getTailconcTomName();
        if(cur instanceof ConsconcTomName) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcTomName)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TomNameList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTomName".equals(appl.getName())) {
        TomNameList res = EmptyconcTomName.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments from last to first keeps their order: concTomName(x, y) gives
        // Cons(x, Cons(y, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcTomName.make(TomName.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

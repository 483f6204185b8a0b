/*
 * Provides list operations for both kinds of cell, walking ConsconcTerm chains until the first
 * non-ConsconcTerm.
 */
package tom.engine.adt.il.types.termlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.TermList;

public abstract class concTerm extends TermList {

  /**
   * Counts cells recursively: Cons(a, Empty) gives 1 + 0 = 1. A last cell whose tail is a TermList
   * outside concTerm returns 2 there, counting that tail as one element.
   */
  public int length() {
    if(this instanceof ConsconcTerm) {
      TermList tl = ((ConsconcTerm) this).getTailconcTerm();
      if(tl instanceof concTerm) {
        return 1 + ((concTerm) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto rev while walking forward, so Cons(a, Cons(b, Empty)) becomes Cons(b,
   * Cons(a, Empty)).
   */
  public TermList reverse() {
    if(this instanceof ConsconcTerm) {
      TermList cur = this;
      TermList rev = EmptyconcTerm.make();
      while(cur instanceof ConsconcTerm) {
        rev = ConsconcTerm.make(((ConsconcTerm) cur).getHeadconcTerm(), rev);
        cur = ((ConsconcTerm) cur).getTailconcTerm();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTerm(");
    if(this instanceof ConsconcTerm) {
      TermList cur = this;
      // Commas go between consecutive cells, and a tail other than EmptyconcTerm is printed after
      // one more comma, as in concTerm(a,b,t).
      while(cur instanceof ConsconcTerm) {
        ((ConsconcTerm) cur).getHeadconcTerm().toStringBuilder(buffer);
        cur = ((ConsconcTerm) cur).getTailconcTerm();
        if(cur instanceof ConsconcTerm) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcTerm)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TermList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTerm".equals(appl.getName())) {
        TermList res = EmptyconcTerm.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterating from the end lets each make prepend, so arguments x, y produce Cons(x, Cons(y,
        // Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcTerm.make(Term.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

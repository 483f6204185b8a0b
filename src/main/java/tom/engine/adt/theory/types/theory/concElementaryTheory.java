/*
 * The shared base of the two list cells. It supplies length, reverse, printing and a reader for
 * the variadic concElementaryTheory(...) term form. Each of these walks Cons cells through
 * getTailconcElementaryTheory until it reaches a tail that is not a Cons cell.
 */
package tom.engine.adt.theory.types.theory;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;

public abstract class concElementaryTheory extends Theory {

  /**
   * Recurses once per cell. For example, Cons(A, Cons(B, Empty)) gives 1 + (1 + 0) = 2.
   */
  public int length() {
    if(this instanceof ConsconcElementaryTheory) {
      Theory tl = ((ConsconcElementaryTheory) this).getTailconcElementaryTheory();
      if(tl instanceof concElementaryTheory) {
        return 1 + ((concElementaryTheory) tl).length();
      } else {
        // The tail is a Theory outside this list family, so it counts as one element beside the
        // head.
        return 2;
      }
    }
    return 0;
  }

  public Theory reverse() {
    if(this instanceof ConsconcElementaryTheory) {
      Theory cur = this;
      Theory rev = EmptyconcElementaryTheory.make();
      // Pushing each head onto rev reverses the order: (A, B) becomes Cons(B, Cons(A, Empty)). The
      // loop stops at the first tail that is not a Cons cell, and that tail does not appear in the
      // result.
      while(cur instanceof ConsconcElementaryTheory) {
        rev = ConsconcElementaryTheory.make(((ConsconcElementaryTheory) cur).getHeadconcElementaryTheory(), rev);
        cur = ((ConsconcElementaryTheory) cur).getTailconcElementaryTheory();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concElementaryTheory(");
    if(this instanceof ConsconcElementaryTheory) {
      Theory cur = this;
      while(cur instanceof ConsconcElementaryTheory) {
        ((ConsconcElementaryTheory) cur).getHeadconcElementaryTheory().toStringBuilder(buffer);
        cur = ((ConsconcElementaryTheory) cur).getTailconcElementaryTheory();
        if(cur instanceof ConsconcElementaryTheory) {
          buffer.append(",");
        }
      }
      // A tail that is neither Cons nor Empty is printed after a comma. Cons(A, Empty) prints as
      // concElementaryTheory(Associative()) when A is Associative.
      if(!(cur instanceof EmptyconcElementaryTheory)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Theory fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concElementaryTheory".equals(appl.getName())) {
        Theory res = EmptyconcElementaryTheory.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments backward so that prepending keeps their order. For [A, B], i = 1
        // gives Cons(B, Empty) and i = 0 gives Cons(A, Cons(B, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcElementaryTheory.make(ElementaryTheory.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

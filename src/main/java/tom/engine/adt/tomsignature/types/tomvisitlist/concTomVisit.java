/*
 * List operations shared by the two visit-list constructors, dispatching on whether this is a
 * ConsconcTomVisit. reverse and fromTerm build their results with the make methods.
 */
package tom.engine.adt.tomsignature.types.tomvisitlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;

public abstract class concTomVisit extends TomVisitList {

  /**
   * Adds one per cons cell down the tail chain; the empty list gives 0.
   */
  public int length() {
    if(this instanceof ConsconcTomVisit) {
      TomVisitList tl = ((ConsconcTomVisit) this).getTailconcTomVisit();
      if(tl instanceof concTomVisit) {
        return 1 + ((concTomVisit) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Single pass, no recursion: [v1,v2] becomes Cons(v2,Cons(v1,Empty)), and an empty list is
   * returned as is.
   */
  public TomVisitList reverse() {
    if(this instanceof ConsconcTomVisit) {
      TomVisitList cur = this;
      TomVisitList rev = EmptyconcTomVisit.make();
      while(cur instanceof ConsconcTomVisit) {
        rev = ConsconcTomVisit.make(((ConsconcTomVisit) cur).getHeadconcTomVisit(), rev);
        cur = ((ConsconcTomVisit) cur).getTailconcTomVisit();
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the flattened form, e.g. concTomVisit(v1,v2) for Cons(v1,Cons(v2,Empty)) and
   * concTomVisit() for the empty list.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomVisit(");
    if(this instanceof ConsconcTomVisit) {
      TomVisitList cur = this;
      while(cur instanceof ConsconcTomVisit) {
        ((ConsconcTomVisit) cur).getHeadconcTomVisit().toStringBuilder(buffer);
        cur = ((ConsconcTomVisit) cur).getTailconcTomVisit();
        if(cur instanceof ConsconcTomVisit) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcTomVisit)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TomVisitList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTomVisit".equals(appl.getName())) {
        TomVisitList res = EmptyconcTomVisit.make();
        ATerm[] array = appl.getArgumentArray();
        // Goes right to left so the first argument ends up as the head.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcTomVisit.make(TomVisit.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

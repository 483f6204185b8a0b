/*
 * Provides list operations for disjunctions stored as ConsCondOr cells whose chain ends in
 * EmptyCondOr or in a single non-list condition. length, reverse and toStringBuilder each walk
 * that chain, and fromTerm builds it from a flat ATerm application.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.rule.types.Condition;

public abstract class CondOr extends Condition {

  /**
   * A tail that is not a CondOr counts as one more element: Cons(a, c) gives 2. Anything other
   * than a ConsCondOr gives 0.
   */
  public int length() {
    if(this instanceof ConsCondOr) {
      Condition tl = ((ConsCondOr) this).getTailCondOr();
      if(tl instanceof CondOr) {
        return 1 + ((CondOr) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto an EmptyCondOr accumulator and adds a trailing non-empty tail last.
   * Cons(a, Cons(b, c)) becomes Cons(c, Cons(b, Cons(a, Empty))).
   */
  public Condition reverse() {
    if(this instanceof ConsCondOr) {
      Condition cur = this;
      Condition rev = EmptyCondOr.make();
      while(cur instanceof ConsCondOr) {
        rev = ConsCondOr.make(((ConsCondOr) cur).getHeadCondOr(), rev);
        cur = ((ConsCondOr) cur).getTailCondOr();
      }
      if(!(cur instanceof EmptyCondOr)) {
        rev = ConsCondOr.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Heads are comma-separated, and a non-empty final tail follows after one more comma; an empty
   * list prints CondOr().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondOr(");
    if(this instanceof ConsCondOr) {
      Condition cur = this;
      while(cur instanceof ConsCondOr) {
        ((ConsCondOr) cur).getHeadCondOr().toStringBuilder(buffer);
        cur = ((ConsCondOr) cur).getTailCondOr();
        if(cur instanceof ConsCondOr) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyCondOr)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Arguments are read last to first so that prepending keeps their order: CondOr(x,y) builds
   * Cons(y,Empty) and then Cons(x,...). With no arguments the result is EmptyCondOr.
   */
  public static Condition fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("CondOr".equals(appl.getName())) {
        Condition res = EmptyCondOr.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsCondOr.make(Condition.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

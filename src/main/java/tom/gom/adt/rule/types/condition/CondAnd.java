/*
 * Supplies the list behaviour shared by the CondAnd constructors, ConsCondAnd cells ending in
 * EmptyCondAnd, by walking the cells through instanceof tests. Length, reversal and printing
 * follow the tail chain, and fromTerm turns a flat CondAnd application of conditions into a chain
 * of cells.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.rule.types.Condition;

public abstract class CondAnd extends Condition {

  /**
   * Counts cells recursively; e.g. CondAnd(c1,c2) as Cons(c1, Cons(c2, Empty)) gives 1 + (1 + 0) =
   * 2. A tail that is some other Condition yields 2.
   */
  public int length() {
    if(this instanceof ConsCondAnd) {
      Condition tl = ((ConsCondAnd) this).getTailCondAnd();
      if(tl instanceof CondAnd) {
        return 1 + ((CondAnd) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes heads onto EmptyCondAnd in reverse; a tail that is neither a cell nor the empty list
   * becomes the first element, e.g. Cons(c1, c2) reverses to Cons(c2, Cons(c1, Empty)).
   */
  public Condition reverse() {
    if(this instanceof ConsCondAnd) {
      Condition cur = this;
      Condition rev = EmptyCondAnd.make();
      while(cur instanceof ConsCondAnd) {
        rev = ConsCondAnd.make(((ConsCondAnd) cur).getHeadCondAnd(), rev);
        cur = ((ConsCondAnd) cur).getTailCondAnd();
      }
      if(!(cur instanceof EmptyCondAnd)) {
        rev = ConsCondAnd.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondAnd(");
    if(this instanceof ConsCondAnd) {
      Condition cur = this;
      while(cur instanceof ConsCondAnd) {
        ((ConsCondAnd) cur).getHeadCondAnd().toStringBuilder(buffer);
        cur = ((ConsCondAnd) cur).getTailCondAnd();
        // A comma is written only when another cell follows, so the list has no trailing comma.
        if(cur instanceof ConsCondAnd) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyCondAnd)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Condition fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("CondAnd".equals(appl.getName())) {
        Condition res = EmptyCondAnd.make();
        ATerm[] array = appl.getArgumentArray();
        // Built from the last argument back so the first condition ends up at the head; each
        // argument is parsed as any Condition, so nested conditions are allowed.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsCondAnd.make(Condition.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

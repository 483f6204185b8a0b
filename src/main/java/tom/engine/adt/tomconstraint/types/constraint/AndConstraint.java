/*
 * Shared list behaviour for conjunctions stored as ConsAndConstraint cells ending in
 * EmptyAndConstraint, where a chain may also end in a plain non-list Constraint instead of the
 * empty cell. length, reverse and toStringBuilder walk the chain, and fromTerm builds it from a
 * flat AndConstraint(...) term.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomconstraint.types.Constraint;

public abstract class AndConstraint extends Constraint {

  /**
   * Recurses down the tail; a tail that is not an AndConstraint counts as one more element.
   * Example: Cons(a,Cons(b,Empty)) gives 1+1+0 = 2, and Cons(a,x) with x a plain constraint gives
   * 2.
   */
  public int length() {
    if(this instanceof ConsAndConstraint) {
      Constraint tl = ((ConsAndConstraint) this).getTailAndConstraint();
      if(tl instanceof AndConstraint) {
        return 1 + ((AndConstraint) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto an accumulator that starts empty, so Cons(a,Cons(b,Empty)) becomes
   * Cons(b,Cons(a,Empty)). A non-empty plain tail x is prepended last and becomes the first
   * element.
   */
  public Constraint reverse() {
    if(this instanceof ConsAndConstraint) {
      Constraint cur = this;
      Constraint rev = EmptyAndConstraint.make();
      while(cur instanceof ConsAndConstraint) {
        rev = ConsAndConstraint.make(((ConsAndConstraint) cur).getHeadAndConstraint(), rev);
        cur = ((ConsAndConstraint) cur).getTailAndConstraint();
      }
      if(!(cur instanceof EmptyAndConstraint)) {
        rev = ConsAndConstraint.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the chain flattened, so Cons(a,Cons(b,Empty)) appears as AndConstraint(a,b) and an
   * empty list as AndConstraint().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AndConstraint(");
    if(this instanceof ConsAndConstraint) {
      Constraint cur = this;
      while(cur instanceof ConsAndConstraint) {
        ((ConsAndConstraint) cur).getHeadAndConstraint().toStringBuilder(buffer);
        cur = ((ConsAndConstraint) cur).getTailAndConstraint();
        if(cur instanceof ConsAndConstraint) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyAndConstraint)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Arguments are consed from last to first so the list keeps their order: [a,b] becomes
   * Cons(a,Cons(b,Empty)). A term with another name gives null.
   */
  public static Constraint fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("AndConstraint".equals(appl.getName())) {
        Constraint res = EmptyAndConstraint.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsAndConstraint.make(Constraint.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

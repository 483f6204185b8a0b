/*
 * Adds list operations shared by the concConstraint nodes, which are Cons cells ending in
 * EmptyconcConstraint. length and reverse walk the Cons chain, toStringBuilder prints the
 * elements, and fromTerm builds a list from an ATerm application.
 */
package tom.engine.adt.tomconstraint.types.constraintlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;

public abstract class concConstraint extends ConstraintList {

  /**
   * Counts by recursion on the tail, e.g. Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2; a tail
   * that is some other ConstraintList counts as one more element, giving 2.
   */
  public int length() {
    if(this instanceof ConsconcConstraint) {
      ConstraintList tl = ((ConsconcConstraint) this).getTailconcConstraint();
      if(tl instanceof concConstraint) {
        return 1 + ((concConstraint) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a new list, so [a, b, c] becomes [c, b, a]; an empty list is returned as
   * is.
   */
  public ConstraintList reverse() {
    if(this instanceof ConsconcConstraint) {
      ConstraintList cur = this;
      ConstraintList rev = EmptyconcConstraint.make();
      while(cur instanceof ConsconcConstraint) {
        rev = ConsconcConstraint.make(((ConsconcConstraint) cur).getHeadconcConstraint(), rev);
        cur = ((ConsconcConstraint) cur).getTailconcConstraint();
      }
      return rev;
    }
    return this;
  }

  /**
   * Puts commas only between elements, e.g. concConstraint(a,b); a final tail that is not empty is
   * printed after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concConstraint(");
    if(this instanceof ConsconcConstraint) {
      ConstraintList cur = this;
      while(cur instanceof ConsconcConstraint) {
        ((ConsconcConstraint) cur).getHeadconcConstraint().toStringBuilder(buffer);
        cur = ((ConsconcConstraint) cur).getTailconcConstraint();
        if(cur instanceof ConsconcConstraint) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcConstraint)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Walks the arguments from last to first so that consing keeps their order: concConstraint(x, y)
   * becomes Cons(x, Cons(y, Empty)); any other term gives null.
   */
  public static ConstraintList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concConstraint".equals(appl.getName())) {
        ConstraintList res = EmptyconcConstraint.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcConstraint.make(Constraint.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

/*
 * Provides the list behaviour shared by the cells of disjunctions that use the OrConstraint
 * wrapper. A list is a chain of ConsOrConstraint cells that either ends in EmptyOrConstraint or
 * ends in a tail that is a single constraint, and every method here handles both endings.
 * Operations return new lists built through the factories and leave the receiver unchanged.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomconstraint.types.Constraint;

public abstract class OrConstraint extends Constraint {

  /**
   * Counts elements by recursing through the tails; the empty list gives 0. A tail that is not an
   * OrConstraint counts as one element, so a cell with such a tail gives 2. For example, a, then
   * b, then empty gives 1 + 1 + 0 = 2.
   */
  public int length() {
    if(this instanceof ConsOrConstraint) {
      Constraint tl = ((ConsOrConstraint) this).getTailOrConstraint();
      if(tl instanceof OrConstraint) {
        return 1 + ((OrConstraint) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a list that starts empty, then pushes a non-empty final tail as the last
   * element. For example, cells a and b with tail c give c, b, a, ending in empty, so the result
   * always ends in EmptyOrConstraint.
   */
  public Constraint reverse() {
    if(this instanceof ConsOrConstraint) {
      Constraint cur = this;
      Constraint rev = EmptyOrConstraint.make();
      while(cur instanceof ConsOrConstraint) {
        rev = ConsOrConstraint.make(((ConsOrConstraint) cur).getHeadOrConstraint(), rev);
        cur = ((ConsOrConstraint) cur).getTailOrConstraint();
      }
      if(!(cur instanceof EmptyOrConstraint)) {
        rev = ConsOrConstraint.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the elements separated by commas, with a comma and the final tail if the tail is not
   * empty, so the empty list prints as "OrConstraint()".
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrConstraint(");
    if(this instanceof ConsOrConstraint) {
      Constraint cur = this;
      while(cur instanceof ConsOrConstraint) {
        ((ConsOrConstraint) cur).getHeadOrConstraint().toStringBuilder(buffer);
        cur = ((ConsOrConstraint) cur).getTailOrConstraint();
        if(cur instanceof ConsOrConstraint) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyOrConstraint)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Reads a flat application with any number of arguments. Building from the last argument to the
   * first makes the first argument the head: for x, y, z the result is x, then y, then z, ending
   * in empty.
   */
  public static Constraint fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("OrConstraint".equals(appl.getName())) {
        Constraint res = EmptyOrConstraint.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsOrConstraint.make(Constraint.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

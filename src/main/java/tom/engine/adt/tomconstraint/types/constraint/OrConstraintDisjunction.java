/*
 * Provides the list behaviour shared by disjunction cells and the empty disjunction. A list is a
 * chain of ConsOrConstraintDisjunction cells, and since a cell's tail may be any Constraint, the
 * chain ends either in EmptyOrConstraintDisjunction or in one constraint that is not a list. Each
 * method handles both endings. Results are built through the factories, so the receiver is never
 * changed.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomconstraint.types.Constraint;

public abstract class OrConstraintDisjunction extends Constraint {

  /**
   * The empty list gives 0. A cell whose tail is itself a disjunction gives 1 plus the tail's
   * length, while a tail that is not a list counts as one element. So head a with tail c gives 2,
   * and a, b, then empty gives 2 as well.
   */
  public int length() {
    if(this instanceof ConsOrConstraintDisjunction) {
      Constraint tl = ((ConsOrConstraintDisjunction) this).getTailOrConstraintDisjunction();
      if(tl instanceof OrConstraintDisjunction) {
        return 1 + ((OrConstraintDisjunction) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Moves heads one by one onto a new list that starts empty. A final tail that is not empty
   * becomes the first element moved last, so a, b with tail c reverses to c, b, a, then empty. The
   * empty list returns itself.
   */
  public Constraint reverse() {
    if(this instanceof ConsOrConstraintDisjunction) {
      Constraint cur = this;
      Constraint rev = EmptyOrConstraintDisjunction.make();
      while(cur instanceof ConsOrConstraintDisjunction) {
        rev = ConsOrConstraintDisjunction.make(((ConsOrConstraintDisjunction) cur).getHeadOrConstraintDisjunction(), rev);
        cur = ((ConsOrConstraintDisjunction) cur).getTailOrConstraintDisjunction();
      }
      if(!(cur instanceof EmptyOrConstraintDisjunction)) {
        rev = ConsOrConstraintDisjunction.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * A comma goes between heads only while another cell follows; a non-empty final tail gets its
   * own comma, so a, b with tail c prints as a,b,c inside the wrapper.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrConstraintDisjunction(");
    if(this instanceof ConsOrConstraintDisjunction) {
      Constraint cur = this;
      while(cur instanceof ConsOrConstraintDisjunction) {
        ((ConsOrConstraintDisjunction) cur).getHeadOrConstraintDisjunction().toStringBuilder(buffer);
        cur = ((ConsOrConstraintDisjunction) cur).getTailOrConstraintDisjunction();
        if(cur instanceof ConsOrConstraintDisjunction) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyOrConstraintDisjunction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Iterates over the arguments from last to first, consing each decoded argument onto the front,
   * so the argument order is kept and the list ends in the empty disjunction; a term with no
   * arguments gives the empty list.
   */
  public static Constraint fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("OrConstraintDisjunction".equals(appl.getName())) {
        Constraint res = EmptyOrConstraintDisjunction.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsOrConstraintDisjunction.make(Constraint.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

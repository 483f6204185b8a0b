/*
 * Provides list operations shared by the field-list variants, working on a chain of ConsConcField
 * cells that normally ends in EmptyConcField. Length, reversal and printing all walk the chain by
 * type checks rather than recursion into subclasses. fromTerm turns a flat ATerm application named
 * ConcField into that chain, keeping the order of its arguments.
 */
package tom.gom.adt.gom.types.fieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Field;
import tom.gom.adt.gom.types.FieldList;

public abstract class ConcField extends FieldList {

  /**
   * Example: Cons(f1, Cons(f2, Empty)) gives 1 + (1 + 0) = 2. A tail that is not a ConcField is
   * counted as one more element, so Cons(f1, x) gives 2.
   */
  public int length() {
    if(this instanceof ConsConcField) {
      FieldList tl = ((ConsConcField) this).getTailConcField();
      if(tl instanceof ConcField) {
        return 1 + ((ConcField) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public FieldList reverse() {
    if(this instanceof ConsConcField) {
      // Builds the result by pushing each head onto an accumulator starting from EmptyConcField.
      // For example, f1,f2,f3 gives f3,f2,f1.
      FieldList cur = this;
      FieldList rev = EmptyConcField.make();
      while(cur instanceof ConsConcField) {
        rev = ConsConcField.make(((ConsConcField) cur).getHeadConcField(), rev);
        cur = ((ConsConcField) cur).getTailConcField();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcField(");
    if(this instanceof ConsConcField) {
      FieldList cur = this;
      while(cur instanceof ConsConcField) {
        ((ConsConcField) cur).getHeadConcField().toStringBuilder(buffer);
        cur = ((ConsConcField) cur).getTailConcField();
        // A comma is written only when another cell follows, so Cons(f1, Cons(f2, Empty)) prints
        // ConcField(f1,f2).
        if(cur instanceof ConsConcField) {
          buffer.append(",");
        }
      }
      // A tail that is neither a cell nor EmptyConcField is printed after a final comma.
      if(!(cur instanceof EmptyConcField)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static FieldList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcField".equals(appl.getName())) {
        FieldList res = EmptyConcField.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterates from the last argument so that prepending keeps the term's order. For example,
        // ConcField(a,b) becomes Cons(a, Cons(b, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcField.make(Field.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

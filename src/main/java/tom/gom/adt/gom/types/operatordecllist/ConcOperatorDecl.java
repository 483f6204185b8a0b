/*
 * List operations common to the empty and cons forms of an operator declaration list: counting,
 * reversing, printing in the flat ConcOperatorDecl(...) form, and reading that flat form back.
 * Each walks cons cells until it meets a tail that is not a cons.
 */
package tom.gom.adt.gom.types.operatordecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.OperatorDecl;
import tom.gom.adt.gom.types.OperatorDeclList;

public abstract class ConcOperatorDecl extends OperatorDeclList {

  /**
   * Counts one per cons cell: Cons(x, Cons(y, Empty)) gives 1 + 1 + 0 = 2; a tail outside
   * ConcOperatorDecl gives 2.
   */
  public int length() {
    if(this instanceof ConsConcOperatorDecl) {
      OperatorDeclList tl = ((ConsConcOperatorDecl) this).getTailConcOperatorDecl();
      if(tl instanceof ConcOperatorDecl) {
        return 1 + ((ConcOperatorDecl) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Returns this unchanged for an empty list; otherwise it prepends each head to a fresh list, so
   * x,y,z becomes z,y,x.
   */
  public OperatorDeclList reverse() {
    if(this instanceof ConsConcOperatorDecl) {
      OperatorDeclList cur = this;
      OperatorDeclList rev = EmptyConcOperatorDecl.make();
      while(cur instanceof ConsConcOperatorDecl) {
        rev = ConsConcOperatorDecl.make(((ConsConcOperatorDecl) cur).getHeadConcOperatorDecl(), rev);
        cur = ((ConsConcOperatorDecl) cur).getTailConcOperatorDecl();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcOperatorDecl(");
    if(this instanceof ConsConcOperatorDecl) {
      OperatorDeclList cur = this;
      while(cur instanceof ConsConcOperatorDecl) {
        ((ConsConcOperatorDecl) cur).getHeadConcOperatorDecl().toStringBuilder(buffer);
        cur = ((ConsConcOperatorDecl) cur).getTailConcOperatorDecl();
        // Adds commas only between heads, giving ConcOperatorDecl(x,y) with no trailing comma.
        if(cur instanceof ConsConcOperatorDecl) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcOperatorDecl)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static OperatorDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcOperatorDecl".equals(appl.getName())) {
        OperatorDeclList res = EmptyConcOperatorDecl.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterates from the last argument so that prepending keeps the original order.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcOperatorDecl.make(OperatorDecl.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

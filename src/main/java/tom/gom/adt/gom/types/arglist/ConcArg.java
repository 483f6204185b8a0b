/*
 * List behaviour shared by the ArgList cells. A list is a chain of ConsConcArg cells ending in
 * EmptyConcArg. length, reverse and toStringBuilder walk that chain, and fromTerm builds a chain
 * from the flat ConcArg application.
 */
package tom.gom.adt.gom.types.arglist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Arg;
import tom.gom.adt.gom.types.ArgList;

public abstract class ConcArg extends ArgList {

  /**
   * Counts the cons cells recursively, one per cell, and a non-cons receiver counts as 0. For [a,
   * b] the count is 1 + (1 + 0) = 2.
   */
  public int length() {
    if(this instanceof ConsConcArg) {
      ArgList tl = ((ConsConcArg) this).getTailConcArg();
      if(tl instanceof ConcArg) {
        return 1 + ((ConcArg) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks the cells iteratively, pushing each head onto an accumulator that starts empty, so [a,
   * b, c] becomes [c, b, a]. An empty list is returned as it is.
   */
  public ArgList reverse() {
    if(this instanceof ConsConcArg) {
      ArgList cur = this;
      ArgList rev = EmptyConcArg.make();
      while(cur instanceof ConsConcArg) {
        rev = ConsConcArg.make(((ConsConcArg) cur).getHeadConcArg(), rev);
        cur = ((ConsConcArg) cur).getTailConcArg();
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the heads comma-separated inside ConcArg( ), so [a, b] gives
   * ConcArg(Arg("a"),Arg("b")). A tail that is neither cons nor empty is printed after one more
   * comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcArg(");
    if(this instanceof ConsConcArg) {
      ArgList cur = this;
      while(cur instanceof ConsConcArg) {
        ((ConsConcArg) cur).getHeadConcArg().toStringBuilder(buffer);
        cur = ((ConsConcArg) cur).getTailConcArg();
        if(cur instanceof ConsConcArg) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcArg)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Reads the flat form ConcArg(x, y) from the last argument to the first, prepending each one, so
   * the original order comes out as Cons(x, Cons(y, Empty)). Any other symbol yields null.
   */
  public static ArgList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcArg".equals(appl.getName())) {
        ArgList res = EmptyConcArg.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcArg.make(Arg.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

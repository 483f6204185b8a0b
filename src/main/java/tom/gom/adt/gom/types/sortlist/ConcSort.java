/*
 * List operations shared by both ConcSort cells, walking the chain of cons cells toward the empty
 * end. length recurses along the tails, reverse rebuilds the chain by prepending, and
 * toStringBuilder prints the elements in a single flat ConcSort(...) form. fromTerm turns a flat
 * ConcSort application with any number of arguments back into that chain.
 */
package tom.gom.adt.gom.types.sortlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Sort;
import tom.gom.adt.gom.types.SortList;

public abstract class ConcSort extends SortList {

  /**
   * Counts one per cons cell, recursively: ConcSort(a,b), stored as Cons(a,Cons(b,Empty)), gives 1
   * + (1 + 0) = 2, and the empty list gives 0.
   */
  public int length() {
    if(this instanceof ConsConcSort) {
      SortList tl = ((ConsConcSort) this).getTailConcSort();
      if(tl instanceof ConcSort) {
        return 1 + ((ConcSort) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto rev while walking forward, so Cons(a,Cons(b,Empty)) becomes
   * Cons(b,Cons(a,Empty)); an empty list is returned as is.
   */
  public SortList reverse() {
    if(this instanceof ConsConcSort) {
      SortList cur = this;
      SortList rev = EmptyConcSort.make();
      while(cur instanceof ConsConcSort) {
        rev = ConsConcSort.make(((ConsConcSort) cur).getHeadConcSort(), rev);
        cur = ((ConsConcSort) cur).getTailConcSort();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcSort(");
    if(this instanceof ConsConcSort) {
      SortList cur = this;
      while(cur instanceof ConsConcSort) {
        ((ConsConcSort) cur).getHeadConcSort().toStringBuilder(buffer);
        cur = ((ConsConcSort) cur).getTailConcSort();
        if(cur instanceof ConsConcSort) {
          buffer.append(",");
        }
      }
      // If the chain ends in something other than the empty list, that last tail is printed after
      // a comma.
      if(!(cur instanceof EmptyConcSort)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static SortList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcSort".equals(appl.getName())) {
        SortList res = EmptyConcSort.make();
        ATerm[] array = appl.getArgumentArray();
        // Runs from the last argument back so that each prepend lands in front: arguments [a, b]
        // give Cons(b,Empty) and then Cons(a,Cons(b,Empty)), and zero arguments leave the empty
        // list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcSort.make(Sort.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

/*
 * Adds list operations shared by the empty and cons forms of a module list: length, reversal,
 * printing, and reading from a flat ATerm application whose arguments are the elements. Each one
 * walks the cons chain until it meets a tail that is not a cons.
 */
package tom.gom.adt.gom.types.modulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Module;
import tom.gom.adt.gom.types.ModuleList;

public abstract class ConcModule extends ModuleList {

  /**
   * Recurses on the tail: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2; a tail that is not a
   * ConcModule yields 2.
   */
  public int length() {
    if(this instanceof ConsConcModule) {
      ModuleList tl = ((ConsConcModule) this).getTailConcModule();
      if(tl instanceof ConcModule) {
        return 1 + ((ConcModule) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a new list, so a,b,c becomes c,b,a; a non-cons end of the original is
   * not carried over.
   */
  public ModuleList reverse() {
    if(this instanceof ConsConcModule) {
      ModuleList cur = this;
      ModuleList rev = EmptyConcModule.make();
      while(cur instanceof ConsConcModule) {
        rev = ConsConcModule.make(((ConsConcModule) cur).getHeadConcModule(), rev);
        cur = ((ConsConcModule) cur).getTailConcModule();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcModule(");
    if(this instanceof ConsConcModule) {
      ModuleList cur = this;
      while(cur instanceof ConsConcModule) {
        ((ConsConcModule) cur).getHeadConcModule().toStringBuilder(buffer);
        cur = ((ConsConcModule) cur).getTailConcModule();
        if(cur instanceof ConsConcModule) {
          buffer.append(",");
        }
      }
      // A list ending in something other than the empty list prints that tail after a comma.
      if(!(cur instanceof EmptyConcModule)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static ModuleList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcModule".equals(appl.getName())) {
        ModuleList res = EmptyConcModule.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument backwards so order is kept: ConcModule(a,b) becomes
        // Cons(b,Empty), then Cons(a, Cons(b,Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcModule.make(Module.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

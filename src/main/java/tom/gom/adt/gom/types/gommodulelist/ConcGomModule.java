/*
 * Shared list behaviour for module lists made of ConsConcGomModule cells ending in
 * EmptyConcGomModule: counting, reversing, printing, and reading the flat ATerm form
 * ConcGomModule(m1,...,mn). Each operation walks the chain of cells through getTailConcGomModule,
 * and the lists built here are assembled only through the two subclasses' make methods.
 */
package tom.gom.adt.gom.types.gommodulelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.GomModule;
import tom.gom.adt.gom.types.GomModuleList;

public abstract class ConcGomModule extends GomModuleList {

  /**
   * Counts cons cells recursively, one per call; the empty list gives 0.
   */
  public int length() {
    if(this instanceof ConsConcGomModule) {
      GomModuleList tl = ((ConsConcGomModule) this).getTailConcGomModule();
      if(tl instanceof ConcGomModule) {
        return 1 + ((ConcGomModule) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto an accumulator while walking forward, so [a,b,c] becomes [a], then
   * [b,a], then [c,b,a]; a list that is not a cons cell is returned unchanged.
   */
  public GomModuleList reverse() {
    if(this instanceof ConsConcGomModule) {
      GomModuleList cur = this;
      GomModuleList rev = EmptyConcGomModule.make();
      while(cur instanceof ConsConcGomModule) {
        rev = ConsConcGomModule.make(((ConsConcGomModule) cur).getHeadConcGomModule(), rev);
        cur = ((ConsConcGomModule) cur).getTailConcGomModule();
      }
      return rev;
    }
    return this;
  }

  /**
   * Writes heads separated by commas, so a two-module list prints as ConcGomModule(m1,m2) and the
   * empty list as ConcGomModule().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcGomModule(");
    if(this instanceof ConsConcGomModule) {
      GomModuleList cur = this;
      while(cur instanceof ConsConcGomModule) {
        ((ConsConcGomModule) cur).getHeadConcGomModule().toStringBuilder(buffer);
        cur = ((ConsConcGomModule) cur).getTailConcGomModule();
        if(cur instanceof ConsConcGomModule) {
          buffer.append(",");
        }
      }
      // If the walk stopped on a tail that is neither a cons cell nor the empty list, that tail is
      // printed after one more comma.
      if(!(cur instanceof EmptyConcGomModule)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Returns null unless the term is an application named ConcGomModule; each argument is converted
   * with GomModule.fromTerm.
   */
  public static GomModuleList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcGomModule".equals(appl.getName())) {
        GomModuleList res = EmptyConcGomModule.make();
        ATerm[] array = appl.getArgumentArray();
        // Consing from the last argument backwards keeps the original order: for
        // ConcGomModule(a,b,c) the list grows as [c], [b,c], [a,b,c].
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcGomModule.make(GomModule.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

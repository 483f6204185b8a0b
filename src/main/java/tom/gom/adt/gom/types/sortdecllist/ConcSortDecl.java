/*
 * List operations shared by the sort-declaration list constructors, where ConsConcSortDecl cells
 * chain to EmptyConcSortDecl; each method walks that chain by instanceof tests.
 */
package tom.gom.adt.gom.types.sortdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.SortDeclList;

public abstract class ConcSortDecl extends SortDeclList {

  /**
   * Empty counts 0, each cell adds 1; a cell whose tail lies outside ConcSortDecl counts as 2, its
   * head plus that tail.
   */
  public int length() {
    if(this instanceof ConsConcSortDecl) {
      SortDeclList tl = ((ConsConcSortDecl) this).getTailConcSortDecl();
      if(tl instanceof ConcSortDecl) {
        return 1 + ((ConcSortDecl) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public SortDeclList reverse() {
    if(this instanceof ConsConcSortDecl) {
      SortDeclList cur = this;
      SortDeclList rev = EmptyConcSortDecl.make();
      // Each head is pushed onto rev, so a,b,c yields c,b,a built through make.
      while(cur instanceof ConsConcSortDecl) {
        rev = ConsConcSortDecl.make(((ConsConcSortDecl) cur).getHeadConcSortDecl(), rev);
        cur = ((ConsConcSortDecl) cur).getTailConcSortDecl();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcSortDecl(");
    if(this instanceof ConsConcSortDecl) {
      SortDeclList cur = this;
      while(cur instanceof ConsConcSortDecl) {
        ((ConsConcSortDecl) cur).getHeadConcSortDecl().toStringBuilder(buffer);
        cur = ((ConsConcSortDecl) cur).getTailConcSortDecl();
        // Commas only between heads: a,b then Empty prints ConcSortDecl(a,b), an empty list
        // ConcSortDecl().
        if(cur instanceof ConsConcSortDecl) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcSortDecl)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static SortDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcSortDecl".equals(appl.getName())) {
        SortDeclList res = EmptyConcSortDecl.make();
        ATerm[] array = appl.getArgumentArray();
        // Built from the last argument backwards so argument order is kept: x,y gives Cons(x,
        // Cons(y, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcSortDecl.make(SortDecl.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

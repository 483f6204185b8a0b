/*
 * List operations shared by type lists made of ConsConcGomType cells closed by EmptyConcGomType:
 * length, reversal, printing, and reading the flat ATerm form ConcGomType(t1,...,tn). Each walks
 * the cells through getTailConcGomType, and new lists are built here only through the subclasses'
 * make methods.
 */
package tom.gom.adt.gom.types.gomtypelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.GomTypeList;

public abstract class ConcGomType extends GomTypeList {

  /**
   * Adds one per cons cell by recursion on the tail; the empty list gives 0.
   */
  public int length() {
    if(this instanceof ConsConcGomType) {
      GomTypeList tl = ((ConsConcGomType) this).getTailConcGomType();
      if(tl instanceof ConcGomType) {
        return 1 + ((ConcGomType) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks forward, consing each head onto the result, so [t1,t2] becomes [t1], then [t2,t1]; the
   * empty list returns itself.
   */
  public GomTypeList reverse() {
    if(this instanceof ConsConcGomType) {
      GomTypeList cur = this;
      GomTypeList rev = EmptyConcGomType.make();
      while(cur instanceof ConsConcGomType) {
        rev = ConsConcGomType.make(((ConsConcGomType) cur).getHeadConcGomType(), rev);
        cur = ((ConsConcGomType) cur).getTailConcGomType();
      }
      return rev;
    }
    return this;
  }

  /**
   * An empty list prints as ConcGomType() and three types as ConcGomType(t1,t2,t3).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcGomType(");
    if(this instanceof ConsConcGomType) {
      GomTypeList cur = this;
      while(cur instanceof ConsConcGomType) {
        ((ConsConcGomType) cur).getHeadConcGomType().toStringBuilder(buffer);
        cur = ((ConsConcGomType) cur).getTailConcGomType();
        if(cur instanceof ConsConcGomType) {
          buffer.append(",");
        }
      }
      // A tail that is neither a cell nor the empty list is appended after a comma.
      if(!(cur instanceof EmptyConcGomType)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Null unless the term is an application named ConcGomType; each argument goes through
   * GomType.fromTerm.
   */
  public static GomTypeList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcGomType".equals(appl.getName())) {
        GomTypeList res = EmptyConcGomType.make();
        ATerm[] array = appl.getArgumentArray();
        // Building from the last argument keeps order: ConcGomType(x,y) grows as [y], then [x,y].
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcGomType.make(GomType.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

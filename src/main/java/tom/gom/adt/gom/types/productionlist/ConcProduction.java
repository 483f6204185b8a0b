/*
 * Supplies the list operations shared by both forms of a production list: a nonempty cell holding
 * a head production and a tail list, and the single empty list. Length, reversal and printing walk
 * the chain of cells through the head and tail getters, and fromTerm rebuilds a chain from one
 * flat ATerm application.
 */
package tom.gom.adt.gom.types.productionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Production;
import tom.gom.adt.gom.types.ProductionList;

public abstract class ConcProduction extends ProductionList {

  /**
   * Counts cells recursively, with an empty tail adding nothing, so Cons(a,Cons(b,Empty)) gives
   * 1+1+0 = 2; a tail that is not a ConcProduction is counted as one more element, giving 2.
   */
  public int length() {
    if(this instanceof ConsConcProduction) {
      ProductionList tl = ((ConsConcProduction) this).getTailConcProduction();
      if(tl instanceof ConcProduction) {
        return 1 + ((ConcProduction) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public ProductionList reverse() {
    if(this instanceof ConsConcProduction) {
      ProductionList cur = this;
      ProductionList rev = EmptyConcProduction.make();
      while(cur instanceof ConsConcProduction) {
        // Prepending each head while walking forward yields the reversed order, so a,b becomes
        // b,a.
        rev = ConsConcProduction.make(((ConsConcProduction) cur).getHeadConcProduction(), rev);
        cur = ((ConsConcProduction) cur).getTailConcProduction();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcProduction(");
    if(this instanceof ConsConcProduction) {
      ProductionList cur = this;
      while(cur instanceof ConsConcProduction) {
        ((ConsConcProduction) cur).getHeadConcProduction().toStringBuilder(buffer);
        cur = ((ConsConcProduction) cur).getTailConcProduction();
        if(cur instanceof ConsConcProduction) {
          buffer.append(",");
        }
      }
      // A chain that ends in something other than the empty list prints that last tail after a
      // comma.
      if(!(cur instanceof EmptyConcProduction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static ProductionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcProduction".equals(appl.getName())) {
        ProductionList res = EmptyConcProduction.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments from last to first and prepending keeps their order:
        // ConcProduction(p1,p2) builds Cons(p2,Empty), then Cons(p1,Cons(p2,Empty)); zero
        // arguments give the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcProduction.make(Production.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

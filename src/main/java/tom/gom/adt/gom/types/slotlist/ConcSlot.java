/*
 * List operations shared by the slot-list constructors, where ConsConcSlot cells chain down to
 * EmptyConcSlot; each method walks that chain with instanceof tests.
 */
package tom.gom.adt.gom.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Slot;
import tom.gom.adt.gom.types.SlotList;

public abstract class ConcSlot extends SlotList {

  /**
   * Empty counts 0 and each cell adds 1, so a,b then Empty gives 1+(1+0)=2; a cell whose tail is
   * not a ConcSlot counts as 2, its head plus that tail.
   */
  public int length() {
    if(this instanceof ConsConcSlot) {
      SlotList tl = ((ConsConcSlot) this).getTailConcSlot();
      if(tl instanceof ConcSlot) {
        return 1 + ((ConcSlot) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public SlotList reverse() {
    if(this instanceof ConsConcSlot) {
      SlotList cur = this;
      SlotList rev = EmptyConcSlot.make();
      // Pushes each head onto rev in turn, so a,b,c becomes c,b,a, with every cell built through
      // make.
      while(cur instanceof ConsConcSlot) {
        rev = ConsConcSlot.make(((ConsConcSlot) cur).getHeadConcSlot(), rev);
        cur = ((ConsConcSlot) cur).getTailConcSlot();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcSlot(");
    if(this instanceof ConsConcSlot) {
      SlotList cur = this;
      while(cur instanceof ConsConcSlot) {
        ((ConsConcSlot) cur).getHeadConcSlot().toStringBuilder(buffer);
        cur = ((ConsConcSlot) cur).getTailConcSlot();
        // A comma goes only between heads: a,b then Empty prints ConcSlot(a,b), and Empty alone
        // prints ConcSlot().
        if(cur instanceof ConsConcSlot) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcSlot)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static SlotList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcSlot".equals(appl.getName())) {
        SlotList res = EmptyConcSlot.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks from the last argument back so the list keeps argument order: arguments x,y give
        // Cons(x, Cons(y, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcSlot.make(Slot.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

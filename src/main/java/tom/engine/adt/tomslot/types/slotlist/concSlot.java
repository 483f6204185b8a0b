/*
 * Provides the list operations for slot lists made of ConsconcSlot cells that end in
 * EmptyconcSlot: length, reversal, printing and reading from an ATerm. Each operation walks the
 * chain through getTailconcSlot until the tail is no longer a cons cell.
 */
package tom.engine.adt.tomslot.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;

public abstract class concSlot extends SlotList {

  /**
   * Counts cells recursively, so concSlot(a,b) gives 1 + 1 + 0 = 2. A tail that is a SlotList but
   * not a concSlot counts as one element beside its head, which gives 2 at that point.
   */
  public int length() {
    if(this instanceof ConsconcSlot) {
      SlotList tl = ((ConsconcSlot) this).getTailconcSlot();
      if(tl instanceof concSlot) {
        return 1 + ((concSlot) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public SlotList reverse() {
    if(this instanceof ConsconcSlot) {
      // Pushes each head onto a new list, so a,b,c yields c,b,a.
      SlotList cur = this;
      SlotList rev = EmptyconcSlot.make();
      while(cur instanceof ConsconcSlot) {
        rev = ConsconcSlot.make(((ConsconcSlot) cur).getHeadconcSlot(), rev);
        cur = ((ConsconcSlot) cur).getTailconcSlot();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concSlot(");
    if(this instanceof ConsconcSlot) {
      SlotList cur = this;
      while(cur instanceof ConsconcSlot) {
        ((ConsconcSlot) cur).getHeadconcSlot().toStringBuilder(buffer);
        cur = ((ConsconcSlot) cur).getTailconcSlot();
        if(cur instanceof ConsconcSlot) {
          buffer.append(",");
        }
      }
      // A tail that is neither a cons cell nor the empty list is printed after a comma, for
      // example concSlot(a,t).
      if(!(cur instanceof EmptyconcSlot)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static SlotList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concSlot".equals(appl.getName())) {
        SlotList res = EmptyconcSlot.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument backwards so the cells keep the argument order; zero
        // arguments give the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcSlot.make(Slot.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

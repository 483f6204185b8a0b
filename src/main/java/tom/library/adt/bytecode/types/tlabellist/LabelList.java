/*
 * Shared base of both label-list forms, holding the list operations that walk ConsLabelList cells
 * through their tails and the parser for the flat LabelList(...) ATerm form.
 */
package tom.library.adt.bytecode.types.tlabellist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;

public abstract class LabelList extends TLabelList {

  /**
   * Counts one per cell by recursing into the tail and gives 0 for the empty list, so a list of
   * Label(1) and Label(2) has length 2.
   */
  public int length() {
    if(this instanceof ConsLabelList) {
      TLabelList tl = ((ConsLabelList) this).getTailLabelList();
      if(tl instanceof LabelList) {
        return 1 + ((LabelList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a new list, so for 1,2,3 rev grows as (1), (2,1), (3,2,1).
   */
  public TLabelList reverse() {
    if(this instanceof ConsLabelList) {
      TLabelList cur = this;
      TLabelList rev = EmptyLabelList.make();
      while(cur instanceof ConsLabelList) {
        rev = ConsLabelList.make(((ConsLabelList) cur).getHeadLabelList(), rev);
        cur = ((ConsLabelList) cur).getTailLabelList();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("LabelList(");
    if(this instanceof ConsLabelList) {
      TLabelList cur = this;
      while(cur instanceof ConsLabelList) {
        ((ConsLabelList) cur).getHeadLabelList().toStringBuilder(buffer);
        cur = ((ConsLabelList) cur).getTailLabelList();
        if(cur instanceof ConsLabelList) {
          buffer.append(",");
        }
      }
      // A chain ending in something other than the empty list prints that tail after a comma.
      if(!(cur instanceof EmptyLabelList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TLabelList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("LabelList".equals(appl.getName())) {
        TLabelList res = EmptyLabelList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so that prepending keeps their original order.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsLabelList.make(TLabel.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

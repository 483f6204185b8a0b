/*
 * FieldDescriptorList is the base class of both field-descriptor list cells and adds list-wide
 * operations. These walk the cons cells through getTailFieldDescriptorList. reverse and the
 * flat-form fromTerm build their result through make. toStringBuilder prints a whole list as one
 * flat FieldDescriptorList(...) application instead of nested cells.
 */
package tom.library.adt.bytecode.types.tfielddescriptorlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TFieldDescriptorList;

public abstract class FieldDescriptorList extends TFieldDescriptorList {

  public int length() {
    // Recursion depth equals the list length. For a three-element list ending in the empty list,
    // the result is 1+1+1+0 = 3.
    if(this instanceof ConsFieldDescriptorList) {
      TFieldDescriptorList tl = ((ConsFieldDescriptorList) this).getTailFieldDescriptorList();
      if(tl instanceof FieldDescriptorList) {
        return 1 + ((FieldDescriptorList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public TFieldDescriptorList reverse() {
    if(this instanceof ConsFieldDescriptorList) {
      TFieldDescriptorList cur = this;
      // Each head is prepended to rev while the walk moves forward. For example, [a,b,c] gives
      // c·(b·(a·Empty)), which is [c,b,a].
      TFieldDescriptorList rev = EmptyFieldDescriptorList.make();
      while(cur instanceof ConsFieldDescriptorList) {
        rev = ConsFieldDescriptorList.make(((ConsFieldDescriptorList) cur).getHeadFieldDescriptorList(), rev);
        cur = ((ConsFieldDescriptorList) cur).getTailFieldDescriptorList();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FieldDescriptorList(");
    if(this instanceof ConsFieldDescriptorList) {
      TFieldDescriptorList cur = this;
      while(cur instanceof ConsFieldDescriptorList) {
        ((ConsFieldDescriptorList) cur).getHeadFieldDescriptorList().toStringBuilder(buffer);
        cur = ((ConsFieldDescriptorList) cur).getTailFieldDescriptorList();
        // A comma is written only when another cell follows, so [a,b] prints as
        // FieldDescriptorList(a,b).
        if(cur instanceof ConsFieldDescriptorList) {
          buffer.append(",");
        }
      }
      // A final tail that is not the empty list is printed after a comma.
      if(!(cur instanceof EmptyFieldDescriptorList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TFieldDescriptorList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("FieldDescriptorList".equals(appl.getName())) {
        TFieldDescriptorList res = EmptyFieldDescriptorList.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first, so prepending keeps their order.
        // FieldDescriptorList(x,y) becomes Cons(x, Cons(y, Empty)), and no arguments gives the
        // empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsFieldDescriptorList.make(TFieldDescriptor.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

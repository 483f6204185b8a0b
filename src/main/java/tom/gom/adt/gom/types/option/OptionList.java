/*
 * Provides list operations for option lists, written against the two concrete forms ConsOptionList
 * and EmptyOptionList. Each operation walks the tails with instanceof checks. A tail that is not
 * itself a list is treated as a final element.
 */
package tom.gom.adt.gom.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Option;

public abstract class OptionList extends Option {

  /**
   * Counts recursively: an empty list gives 0 and each cell adds 1. A cell whose tail is not a
   * list returns 2, so Cons(a, Origin(3)) has length 2.
   */
  public int length() {
    if(this instanceof ConsOptionList) {
      Option tl = ((ConsOptionList) this).getTailOptionList();
      if(tl instanceof OptionList) {
        return 1 + ((OptionList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public Option reverse() {
    if(this instanceof ConsOptionList) {
      Option cur = this;
      Option rev = EmptyOptionList.make();
      while(cur instanceof ConsOptionList) {
        rev = ConsOptionList.make(((ConsOptionList) cur).getHeadOptionList(), rev);
        cur = ((ConsOptionList) cur).getTailOptionList();
      }
      // A tail that is not a list becomes the first element of the result; for example, Cons(a, x)
      // reverses to Cons(x, Cons(a, Empty)).
      if(!(cur instanceof EmptyOptionList)) {
        rev = ConsOptionList.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the elements comma-separated inside OptionList(...). For example, Cons(a, Cons(b,
   * Empty)) gives OptionList(a,b), and an empty list prints OptionList().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OptionList(");
    if(this instanceof ConsOptionList) {
      Option cur = this;
      while(cur instanceof ConsOptionList) {
        ((ConsOptionList) cur).getHeadOptionList().toStringBuilder(buffer);
        cur = ((ConsOptionList) cur).getTailOptionList();
        if(cur instanceof ConsOptionList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyOptionList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("OptionList".equals(appl.getName())) {
        Option res = EmptyOptionList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments backwards so that consing onto Empty keeps their order;
        // OptionList(a, b) becomes Cons(a, Cons(b, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsOptionList.make(Option.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

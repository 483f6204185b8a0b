/*
 * Gives the access-list constructors, a cons cell and an empty list, their common list behaviour:
 * length, reverse, printing, and parsing of the flat AccessList(...) term. Each of these walks
 * cons cells until the tail stops being a cons.
 */
package tom.library.adt.bytecode.types.taccesslist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;

public abstract class AccessList extends TAccessList {

  /**
   * Counts recursively through the tails; for example, Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) =
   * 2.
   */
  public int length() {
    if(this instanceof ConsAccessList) {
      TAccessList tl = ((ConsAccessList) this).getTailAccessList();
      if(tl instanceof AccessList) {
        return 1 + ((AccessList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a new list while walking, so [a, b, c] becomes c, b, a. The empty list
   * returns itself.
   */
  public TAccessList reverse() {
    if(this instanceof ConsAccessList) {
      TAccessList cur = this;
      TAccessList rev = EmptyAccessList.make();
      while(cur instanceof ConsAccessList) {
        rev = ConsAccessList.make(((ConsAccessList) cur).getHeadAccessList(), rev);
        cur = ((ConsAccessList) cur).getTailAccessList();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AccessList(");
    if(this instanceof ConsAccessList) {
      TAccessList cur = this;
      while(cur instanceof ConsAccessList) {
        ((ConsAccessList) cur).getHeadAccessList().toStringBuilder(buffer);
        cur = ((ConsAccessList) cur).getTailAccessList();
        if(cur instanceof ConsAccessList) {
          buffer.append(",");
        }
      }
      // A final tail that is neither cons nor empty is printed after a comma as one more element.
      if(!(cur instanceof EmptyAccessList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TAccessList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("AccessList".equals(appl.getName())) {
        TAccessList res = EmptyAccessList.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument backwards so the first argument ends up at the head. For
        // [x, y] this gives Cons(y, Empty), then Cons(x, Cons(y, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsAccessList.make(TAccess.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

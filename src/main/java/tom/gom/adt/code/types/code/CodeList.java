/*
 * Shared list behaviour for the cons/empty encoding of Code sequences: counting, reversal, flat
 * printing and parsing of the flat form.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.code.types.Code;

public abstract class CodeList extends Code {

  /**
   * A chain ending in EmptyCodeList counts its cells, so Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 =
   * 2. When a tail is not a CodeList, the last cell counts both head and tail: Cons(a, c) gives 2
   * and Cons(w, Cons(a, c)) gives 3.
   */
  public int length() {
    if(this instanceof ConsCodeList) {
      Code tl = ((ConsCodeList) this).getTailCodeList();
      if(tl instanceof CodeList) {
        return 1 + ((CodeList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public Code reverse() {
    if(this instanceof ConsCodeList) {
      Code cur = this;
      Code rev = EmptyCodeList.make();
      while(cur instanceof ConsCodeList) {
        rev = ConsCodeList.make(((ConsCodeList) cur).getHeadCodeList(), rev);
        cur = ((ConsCodeList) cur).getTailCodeList();
      }
      // A tail other than EmptyCodeList is kept as an element, so Cons(a, c) becomes Cons(c,
      // Cons(a, Empty)).
      if(!(cur instanceof EmptyCodeList)) {
        rev = ConsCodeList.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  /**
   * Cons(a, Cons(b, Empty)) prints as CodeList(a,b), and an empty list prints as CodeList().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CodeList(");
    if(this instanceof ConsCodeList) {
      Code cur = this;
      while(cur instanceof ConsCodeList) {
        ((ConsCodeList) cur).getHeadCodeList().toStringBuilder(buffer);
        cur = ((ConsCodeList) cur).getTailCodeList();
        if(cur instanceof ConsCodeList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyCodeList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Code fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("CodeList".equals(appl.getName())) {
        Code res = EmptyCodeList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments backwards lets prepending keep their order: CodeList(a,b) builds
        // Cons(a, Cons(b, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsCodeList.make(Code.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

/*
 * Provides length, reverse, list-style printing and parsing of a variadic TermList application for
 * ConsTermList and EmptyTermList. Each method walks the ConsTermList cells through their tails.
 */
package tom.gom.adt.rule.types.termlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.rule.types.Term;

public abstract class TermList extends tom.gom.adt.rule.types.TermList {

  /**
   * Recurses once per cell: Cons(a, Cons(b, Empty)) gives 1 + 1 + 0 = 2, so stack depth grows with
   * the length.
   */
  public int length() {
    if(this instanceof ConsTermList) {
      tom.gom.adt.rule.types.TermList tl = ((ConsTermList) this).getTailTermList();
      if(tl instanceof TermList) {
        return 1 + ((TermList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public tom.gom.adt.rule.types.TermList reverse() {
    if(this instanceof ConsTermList) {
      tom.gom.adt.rule.types.TermList cur = this;
      // Pushes each head onto rev in one pass: for (a, b, c), rev becomes (a), then (b, a), then
      // (c, b, a).
      tom.gom.adt.rule.types.TermList rev = EmptyTermList.make();
      while(cur instanceof ConsTermList) {
        rev = ConsTermList.make(((ConsTermList) cur).getHeadTermList(), rev);
        cur = ((ConsTermList) cur).getTailTermList();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TermList(");
    if(this instanceof ConsTermList) {
      tom.gom.adt.rule.types.TermList cur = this;
      while(cur instanceof ConsTermList) {
        ((ConsTermList) cur).getHeadTermList().toStringBuilder(buffer);
        cur = ((ConsTermList) cur).getTailTermList();
        if(cur instanceof ConsTermList) {
          buffer.append(",");
        }
      }
      // A tail that is not EmptyTermList is printed after a comma instead of being dropped.
      if(!(cur instanceof EmptyTermList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static tom.gom.adt.rule.types.TermList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("TermList".equals(appl.getName())) {
        tom.gom.adt.rule.types.TermList res = EmptyTermList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks from the last argument back so consing keeps the original order: TermList(a, b)
        // yields Cons(a, Cons(b, Empty)), and with no arguments the result is the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsTermList.make(Term.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

/*
 * Holds the list operations shared by the empty and cons forms: length, reverse, printing, and
 * reading the flat LocalVariableList(...) term form. Each of them walks the chain of
 * ConsLocalVariableList cells until it reaches a tail that is not a cell.
 */
package tom.library.adt.bytecode.types.tlocalvariablelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.library.adt.bytecode.types.TLocalVariable;
import tom.library.adt.bytecode.types.TLocalVariableList;

public abstract class LocalVariableList extends TLocalVariableList {

  /**
   * Counts one per cell by recursing on the tail, so Cons(x, Cons(y, Empty)) gives 1 + 1 + 0 = 2;
   * recursion depth grows with list length.
   */
  public int length() {
    if(this instanceof ConsLocalVariableList) {
      TLocalVariableList tl = ((ConsLocalVariableList) this).getTailLocalVariableList();
      if(tl instanceof LocalVariableList) {
        return 1 + ((LocalVariableList) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public TLocalVariableList reverse() {
    if(this instanceof ConsLocalVariableList) {
      // Pushes each head onto a new list, so [a, b, c] becomes [a], then [b, a], then [c, b, a];
      // an empty list returns itself.
      TLocalVariableList cur = this;
      TLocalVariableList rev = EmptyLocalVariableList.make();
      while(cur instanceof ConsLocalVariableList) {
        rev = ConsLocalVariableList.make(((ConsLocalVariableList) cur).getHeadLocalVariableList(), rev);
        cur = ((ConsLocalVariableList) cur).getTailLocalVariableList();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("LocalVariableList(");
    if(this instanceof ConsLocalVariableList) {
      TLocalVariableList cur = this;
      while(cur instanceof ConsLocalVariableList) {
        ((ConsLocalVariableList) cur).getHeadLocalVariableList().toStringBuilder(buffer);
        cur = ((ConsLocalVariableList) cur).getTailLocalVariableList();
        // Writes a comma only between cells; a final tail that is not empty gets its own comma
        // below.
        if(cur instanceof ConsLocalVariableList) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyLocalVariableList)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TLocalVariableList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("LocalVariableList".equals(appl.getName())) {
        TLocalVariableList res = EmptyLocalVariableList.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks from the last argument back so that prepending keeps the order:
        // LocalVariableList(x, y) builds Cons(y, Empty), then Cons(x, Cons(y, Empty)). An
        // application with no arguments yields the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsLocalVariableList.make(TLocalVariable.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

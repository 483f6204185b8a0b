/*
 * Provides the list operations for TomTerm lists made of ConsconcTomTerm cells that end in
 * EmptyconcTomTerm: length, reversal, printing and reading from an ATerm. Each operation follows
 * getTailconcTomTerm until the tail is no longer a cons cell.
 */
package tom.engine.adt.tomterm.types.tomlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;

public abstract class concTomTerm extends TomList {

  /**
   * Recursive count, one call per cell: concTomTerm(a,b,c) gives 1 + 1 + 1 + 0 = 3. A tail that is
   * not a concTomTerm counts as one element beside its head, giving 2 there.
   */
  public int length() {
    if(this instanceof ConsconcTomTerm) {
      TomList tl = ((ConsconcTomTerm) this).getTailconcTomTerm();
      if(tl instanceof concTomTerm) {
        return 1 + ((concTomTerm) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public TomList reverse() {
    if(this instanceof ConsconcTomTerm) {
      // Moves heads one by one onto a fresh list, so a,b yields b,a.
      TomList cur = this;
      TomList rev = EmptyconcTomTerm.make();
      while(cur instanceof ConsconcTomTerm) {
        rev = ConsconcTomTerm.make(((ConsconcTomTerm) cur).getHeadconcTomTerm(), rev);
        cur = ((ConsconcTomTerm) cur).getTailconcTomTerm();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomTerm(");
    if(this instanceof ConsconcTomTerm) {
      TomList cur = this;
      while(cur instanceof ConsconcTomTerm) {
        ((ConsconcTomTerm) cur).getHeadconcTomTerm().toStringBuilder(buffer);
        cur = ((ConsconcTomTerm) cur).getTailconcTomTerm();
        if(cur instanceof ConsconcTomTerm) {
          buffer.append(",");
        }
      }
      // A tail that is neither a cons cell nor empty is printed after a comma, for example
      // concTomTerm(a,t).
      if(!(cur instanceof EmptyconcTomTerm)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TomList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTomTerm".equals(appl.getName())) {
        TomList res = EmptyconcTomTerm.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments from last to first keeps their order in the built list; with no
        // arguments the empty list is returned.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcTomTerm.make(TomTerm.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

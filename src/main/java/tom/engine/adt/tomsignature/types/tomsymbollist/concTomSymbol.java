/*
 * Shared list operations for the concTomSymbol sort, written against its two constructors:
 * ConsconcTomSymbol cells and EmptyconcTomSymbol. length recurses down the tails, and reverse
 * rebuilds a fresh list through the make calls. toStringBuilder prints the flattened variadic
 * form, and fromTerm reads that same variadic form back into nested cons cells.
 */
package tom.engine.adt.tomsignature.types.tomsymbollist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;

public abstract class concTomSymbol extends TomSymbolList {

  /**
   * Counts cons cells recursively, e.g. Cons(a,Cons(b,Empty)) gives 1+1+0 = 2.
   */
  public int length() {
    if(this instanceof ConsconcTomSymbol) {
      TomSymbolList tl = ((ConsconcTomSymbol) this).getTailconcTomSymbol();
      if(tl instanceof concTomSymbol) {
        return 1 + ((concTomSymbol) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto rev while walking the tail, so [a,b,c] yields
   * Cons(c,Cons(b,Cons(a,Empty))). An empty list is returned as is.
   */
  public TomSymbolList reverse() {
    if(this instanceof ConsconcTomSymbol) {
      TomSymbolList cur = this;
      TomSymbolList rev = EmptyconcTomSymbol.make();
      while(cur instanceof ConsconcTomSymbol) {
        rev = ConsconcTomSymbol.make(((ConsconcTomSymbol) cur).getHeadconcTomSymbol(), rev);
        cur = ((ConsconcTomSymbol) cur).getTailconcTomSymbol();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomSymbol(");
    if(this instanceof ConsconcTomSymbol) {
      TomSymbolList cur = this;
      while(cur instanceof ConsconcTomSymbol) {
        ((ConsconcTomSymbol) cur).getHeadconcTomSymbol().toStringBuilder(buffer);
        cur = ((ConsconcTomSymbol) cur).getTailconcTomSymbol();
        if(cur instanceof ConsconcTomSymbol) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcTomSymbol)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TomSymbolList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTomSymbol".equals(appl.getName())) {
        TomSymbolList res = EmptyconcTomSymbol.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so that consing builds the list in source order:
        // concTomSymbol(a,b) becomes Cons(a,Cons(b,Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcTomSymbol.make(TomSymbol.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

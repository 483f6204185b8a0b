/*
 * Gives both TomEntry list cells their shared list operations, walking the chain of
 * ConsconcTomEntry cells until a tail that is not a cons cell. fromTerm here reads the flat
 * concTomEntry(...) ATerm form and rebuilds it as nested cells ending in the empty list.
 */
package tom.engine.adt.tomsignature.types.tomentrylist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;

public abstract class concTomEntry extends TomEntryList {

  public int length() {
    if(this instanceof ConsconcTomEntry) {
      TomEntryList tl = ((ConsconcTomEntry) this).getTailconcTomEntry();
      if(tl instanceof concTomEntry) {
        return 1 + ((concTomEntry) tl).length();
      } else {
        // A tail outside this list family counts as one more element, so the head plus that tail
        // gives 2.
        return 2;
      }
    }
    return 0;
  }

  public TomEntryList reverse() {
    if(this instanceof ConsconcTomEntry) {
      TomEntryList cur = this;
      TomEntryList rev = EmptyconcTomEntry.make();
      while(cur instanceof ConsconcTomEntry) {
        // Prepending while walking forward reverses the order: a,b,c yields cell(c, cell(b,
        // cell(a, empty))).
        rev = ConsconcTomEntry.make(((ConsconcTomEntry) cur).getHeadconcTomEntry(), rev);
        cur = ((ConsconcTomEntry) cur).getTailconcTomEntry();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concTomEntry(");
    if(this instanceof ConsconcTomEntry) {
      TomEntryList cur = this;
      while(cur instanceof ConsconcTomEntry) {
        ((ConsconcTomEntry) cur).getHeadconcTomEntry().toStringBuilder(buffer);
        cur = ((ConsconcTomEntry) cur).getTailconcTomEntry();
        if(cur instanceof ConsconcTomEntry) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcTomEntry)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static TomEntryList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concTomEntry".equals(appl.getName())) {
        TomEntryList res = EmptyconcTomEntry.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument back so order is kept: arguments x,y give cell(y, empty),
        // then cell(x, cell(y, empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcTomEntry.make(TomEntry.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

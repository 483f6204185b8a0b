/*
 * Shared list operations for grammar lists made of ConsConcGrammar cells that end in an
 * EmptyConcGrammar. Length, reverse, printing and parsing from an ATerm all walk the chain with
 * instanceof tests, so the class of each cell decides the next step. Every operation builds new
 * cells through make instead of changing existing ones.
 */
package tom.gom.adt.gom.types.grammarlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Grammar;
import tom.gom.adt.gom.types.GrammarList;

public abstract class ConcGrammar extends GrammarList {

  /**
   * Adds one for each cons cell by recursing on the tail, and an empty list gives 0; for example,
   * Cons(a,Cons(b,Empty)) gives 1+1+0 = 2.
   */
  public int length() {
    if(this instanceof ConsConcGrammar) {
      GrammarList tl = ((ConsConcGrammar) this).getTailConcGrammar();
      if(tl instanceof ConcGrammar) {
        return 1 + ((ConcGrammar) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a new list while walking forward, so Cons(a,Cons(b,Empty)) becomes
   * Cons(b,Cons(a,Empty)); an empty list is returned as it is.
   */
  public GrammarList reverse() {
    if(this instanceof ConsConcGrammar) {
      GrammarList cur = this;
      GrammarList rev = EmptyConcGrammar.make();
      while(cur instanceof ConsConcGrammar) {
        rev = ConsConcGrammar.make(((ConsConcGrammar) cur).getHeadConcGrammar(), rev);
        cur = ((ConsConcGrammar) cur).getTailConcGrammar();
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the chain flat, as "ConcGrammar(a,b)", with a comma only between elements, instead of
   * printing the nested cells.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcGrammar(");
    if(this instanceof ConsConcGrammar) {
      GrammarList cur = this;
      while(cur instanceof ConsConcGrammar) {
        ((ConsConcGrammar) cur).getHeadConcGrammar().toStringBuilder(buffer);
        cur = ((ConsConcGrammar) cur).getTailConcGrammar();
        if(cur instanceof ConsConcGrammar) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcGrammar)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Reads the arguments from last to first so that prepending keeps their order: arguments [g1,g2]
   * give Cons(g1,Cons(g2,Empty)). Any term that is not a "ConcGrammar" application gives null.
   */
  public static GrammarList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcGrammar".equals(appl.getName())) {
        GrammarList res = EmptyConcGrammar.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcGrammar.make(Grammar.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

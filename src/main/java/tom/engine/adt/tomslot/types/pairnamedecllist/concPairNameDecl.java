/*
 * Shared list behaviour for PairNameDecl lists built from Cons cells that end in the empty list:
 * length, reverse, printing, and decoding of the variadic concPairNameDecl(...) term form.
 */
package tom.engine.adt.tomslot.types.pairnamedecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tomslot.types.PairNameDecl;
import tom.engine.adt.tomslot.types.PairNameDeclList;

public abstract class concPairNameDecl extends PairNameDeclList {

  /**
   * Counts one per Cons cell by recursing on the tail; concPairNameDecl(a,b), stored as
   * Cons(a,Cons(b,Empty)), gives 1+1+0 = 2.
   */
  public int length() {
    if(this instanceof ConsconcPairNameDecl) {
      PairNameDeclList tl = ((ConsconcPairNameDecl) this).getTailconcPairNameDecl();
      if(tl instanceof concPairNameDecl) {
        return 1 + ((concPairNameDecl) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks the chain once, pushing each head onto a new list, so Cons(a,Cons(b,Empty)) yields
   * Cons(b,Cons(a,Empty)); the empty list returns itself.
   */
  public PairNameDeclList reverse() {
    if(this instanceof ConsconcPairNameDecl) {
      PairNameDeclList cur = this;
      PairNameDeclList rev = EmptyconcPairNameDecl.make();
      while(cur instanceof ConsconcPairNameDecl) {
        rev = ConsconcPairNameDecl.make(((ConsconcPairNameDecl) cur).getHeadconcPairNameDecl(), rev);
        cur = ((ConsconcPairNameDecl) cur).getTailconcPairNameDecl();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concPairNameDecl(");
    if(this instanceof ConsconcPairNameDecl) {
      PairNameDeclList cur = this;
      // Heads are printed separated by commas, and a comma is written only when another Cons
      // follows, so the empty list prints as concPairNameDecl().
      while(cur instanceof ConsconcPairNameDecl) {
        ((ConsconcPairNameDecl) cur).getHeadconcPairNameDecl().toStringBuilder(buffer);
        cur = ((ConsconcPairNameDecl) cur).getTailconcPairNameDecl();
        if(cur instanceof ConsconcPairNameDecl) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcPairNameDecl)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static PairNameDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concPairNameDecl".equals(appl.getName())) {
        PairNameDeclList res = EmptyconcPairNameDecl.make();
        ATerm[] array = appl.getArgumentArray();
        // Arguments are read from last to first and each is prepended, so the list keeps their
        // order: arguments p, q give Cons(p,Cons(q,Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcPairNameDecl.make(PairNameDecl.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

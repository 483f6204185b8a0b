/*
 * Adds list operations shared by the cons and empty expression-list nodes: counting, reversing,
 * flat printing and decoding of a variadic concExpr ATerm. Each method branches on whether this is
 * a ConsconcExpr cell.
 */
package tom.engine.adt.il.types.exprlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;

public abstract class concExpr extends ExprList {

  /**
   * Recursive, with one call per cons cell: [a,b] gives 1 + (1 + 0) = 2. A tail that is not a
   * concExpr stops the recursion with 2.
   */
  public int length() {
    if(this instanceof ConsconcExpr) {
      ExprList tl = ((ConsconcExpr) this).getTailconcExpr();
      if(tl instanceof concExpr) {
        return 1 + ((concExpr) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepending each head to rev reverses the order, so [a,b,c] becomes [c,b,a]. The empty list
   * returns itself.
   */
  public ExprList reverse() {
    if(this instanceof ConsconcExpr) {
      ExprList cur = this;
      ExprList rev = EmptyconcExpr.make();
      while(cur instanceof ConsconcExpr) {
        rev = ConsconcExpr.make(((ConsconcExpr) cur).getHeadconcExpr(), rev);
        cur = ((ConsconcExpr) cur).getTailconcExpr();
      }
      return rev;
    }
    return this;
  }

  /**
   * Commas are written only between heads, so [a,b] prints as concExpr(a,b) and the empty list
   * prints as concExpr().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concExpr(");
    if(this instanceof ConsconcExpr) {
      ExprList cur = this;
      while(cur instanceof ConsconcExpr) {
        ((ConsconcExpr) cur).getHeadconcExpr().toStringBuilder(buffer);
        cur = ((ConsconcExpr) cur).getTailconcExpr();
        if(cur instanceof ConsconcExpr) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcExpr)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static ExprList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concExpr".equals(appl.getName())) {
        ExprList res = EmptyconcExpr.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking from the last argument down keeps the order: concExpr(x,y) becomes
        // ConsconcExpr(x, ConsconcExpr(y, EmptyconcExpr)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcExpr.make(Expr.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

/*
 * Exercises the il term module. The shared TermChecks round trips and strategy checks run over
 * every constructor. Hand-written cases then cover list length and reverse, the errors raised by
 * absent fields and mismatched text, and setChildAt on a constructor that mixes term and builtin
 * children.
 */
package tom.engine.adt.il;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import tom.TermChecks;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;
import tom.engine.adt.il.types.absterm.absvar;
import tom.engine.adt.il.types.absterm.st;
import tom.engine.adt.il.types.expr.ilfalse;
import tom.engine.adt.il.types.symbol.fsymbol;
import tom.engine.adt.il.types.variable.var_;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public class IlTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.il");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.il");
  }

  @Test
  public void listLengthAndReverse() {
    ExprList list = ExprList.fromString("concExpr(ilfalse(),ilnot(ilfalse()),iltrue(subs()))");
    assertEquals(3, list.length());
    // Reversal must return the very same shared term as parsing the reversed text, hence
    // assertSame.
    assertSame(ExprList.fromString("concExpr(iltrue(subs()),ilnot(ilfalse()),ilfalse())"), list.reverse());
    assertEquals(0, ExprList.fromString("concExpr()").length());
  }

  @Test
  public void missingFieldAndForeignText() {
    try {
      ilfalse.make().getLeft();
      fail("ilfalse has a Left");
    } catch(UnsupportedOperationException expected) {
    }
    try {
      // Text belonging to another sort is rejected by the Expr parser with
      // IllegalArgumentException.
      Expr.fromString("fsymbol(\"f\")");
      fail("a Symbol was read as an Expr");
    } catch(IllegalArgumentException expected) {
    }
    try {
      Expr.fromString("ilfalse()").length();
      fail("ilfalse is a list");
    } catch(IllegalArgumentException expected) {
    }
  }

  @Test
  public void stSetChildAtReplacesTheIndex() {
    AbsTerm t = st.make(fsymbol.make("f"), absvar.make(var_.make("x")), 2);
    // Index 2 is the int builtin after the two term children, so 2 becomes 5 and the other
    // children are kept.
    Visitable changed = t.setChildAt(2, new VisitableBuiltin<Integer>(5));
    assertSame(st.make(fsymbol.make("f"), absvar.make(var_.make("x")), 5), changed);
    assertEquals("st(fsymbol(\"f\"),absvar(var(\"x\")),5)", changed.toString());
  }
}

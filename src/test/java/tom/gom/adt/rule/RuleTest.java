/*
 * Runs the shared term and strategy checks on the rule package. It also checks that ConsCondAnd
 * keeps conjunctions as one flat list: an empty head drops away, and a nested list is spliced in.
 * Identity is compared with assertSame.
 */
package tom.gom.adt.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import tom.TermChecks;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.condition.CondEquals;
import tom.gom.adt.rule.types.condition.ConsCondAnd;
import tom.gom.adt.rule.types.condition.EmptyCondAnd;
import tom.gom.adt.rule.types.term.Var;

public class RuleTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.gom.adt.rule");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.gom.adt.rule");
  }

  @Test
  public void andListsStayFlat() {
    Condition a = CondEquals.make(Var.make("x"), Var.make("y"));
    Condition b = CondEquals.make(Var.make("y"), Var.make("z"));
    Condition c = CondEquals.make(Var.make("z"), Var.make("x"));
    // An empty CondAnd as the head contributes nothing, so the result must be b itself rather than
    // a one-element wrapper.
    assertSame(b, ConsCondAnd.make(EmptyCondAnd.make(), b));
    Condition ab = ConsCondAnd.make(a, b);
    // Consing a onto the bare condition b must equal consing a onto [b] with an explicit empty
    // tail.
    assertSame(ConsCondAnd.make(a, ConsCondAnd.make(b, EmptyCondAnd.make())), ab);
    Condition abc = ConsCondAnd.make(ab, c);
    // Consing ab onto c splices ab's elements in, so the result is the flat three-element
    // CondAnd(a,b,c).
    assertSame(Condition.fromString("CondAnd(" + a + "," + b + "," + c + ")"), abc);
    // The length counts a, b and c, not the two top-level arguments ab and c.
    assertEquals(3, abc.length());
  }
}

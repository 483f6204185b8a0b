/*
 * Checks the tomexpression module with the shared TermChecks. It then probes OrConnector lists
 * whose tail is a plain Expression rather than a list, and the Collection views of two list sorts.
 */
package tom.engine.adt.tomexpression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

import tom.TermChecks;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.Code;
import tom.engine.adt.tomexpression.types.expression.ConsOrConnector;
import tom.engine.adt.tomexpression.types.expression.EmptyOrConnector;
import tom.engine.adt.tomexpression.types.expression.OrConnector;
import tom.engine.adt.tomexpression.types.expression.OrExpressionDisjunction;

public class TomExpressionTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomexpression");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomexpression");
  }

  @Test
  public void orConnectorWithAPlainTail() {
    Expression a = Code.make("a");
    Expression b = Code.make("b");
    // The tail b is an Expression, not EmptyOrConnector, yet it counts as a second element: length
    // is 2 and the printed form is flat.
    OrConnector pair = (OrConnector) ConsOrConnector.make(a, b);
    assertEquals(2, pair.length());
    assertEquals("OrConnector(Code(\"a\"),Code(\"b\"))", pair.toString());
    assertSame(OrConnector.fromArray(new Expression[] {b, a}), pair.reverse());
    // Appending c to a pair whose tail is b nests b into a new cell ending in c.
    assertSame(ConsOrConnector.make(a, ConsOrConnector.make(b, Code.make("c"))), pair.append(Code.make("c")));
    assertTrue(pair.contains(b));
    assertEquals(Arrays.asList(a, b), Arrays.asList(pair.toArray()));
  }

  /**
   * The timeout fails the test if addAll does not return within ten seconds.
   */
  @Test(timeout = 10000)
  public void collectionAddAllAddsEveryElement() {
    Expression a = Code.make("a");
    Expression b = Code.make("b");
    Collection<Expression> or = ((OrConnector) EmptyOrConnector.make()).getCollection();
    // Adding to the collection view of an empty list reports a change and leaves both elements
    // present.
    assertTrue(or.addAll(Arrays.asList(a, b)));
    assertEquals(2, or.size());
    assertTrue(or.containsAll(Arrays.asList(a, b)));
    Collection<Expression> disjunction = ((OrExpressionDisjunction) Expression.fromString("OrExpressionDisjunction()")).getCollection();
    assertTrue(disjunction.addAll(Arrays.asList(a, b)));
    assertEquals(2, disjunction.size());
    assertTrue(disjunction.containsAll(Arrays.asList(a, b)));
  }
}

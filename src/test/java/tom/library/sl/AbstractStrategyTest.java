/*
 * Exercises AbstractStrategy through generated theory strategies. The first test checks that init
 * hands one Environment down to nested child strategies. It then checks that visiting through an
 * introspector returns a status code and leaves the built term as the subject. The second test
 * checks that a failing Is_ strategy throws VisitFailure both on a bare term and on an
 * environment, and that the root is left in place.
 */
package tom.library.sl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import tom.engine.adt.theory.strategy.elementarytheory.Is_Unitary;
import tom.engine.adt.theory.strategy.elementarytheory.Make_Associative;
import tom.engine.adt.theory.strategy.elementarytheory.Make_Syntactic;
import tom.engine.adt.theory.strategy.theory.Make_ConsconcElementaryTheory;
import tom.engine.adt.theory.strategy.theory.Make_EmptyconcElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.theory.types.elementarytheory.Syntactic;

public class AbstractStrategyTest {
  @Test
  public void initReachesEveryChildStrategy() {
    Strategy leaf = new Make_EmptyconcElementaryTheory();
    Strategy inner = new Make_ConsconcElementaryTheory(new Make_Associative(), leaf);
    Strategy outer = new Make_ConsconcElementaryTheory(new Make_Syntactic(), inner);
    Environment env = new Environment();
    env.setRoot(Syntactic.make());
    // Init is called only on outer, yet the assertions below expect the same Environment on inner
    // and on leaf, two levels down.
    AbstractStrategy.init(outer, env);
    assertSame(env, inner.getEnvironment());
    assertSame(env, leaf.getEnvironment());
    // The introspector form of visit reports success as an int status instead of returning a term.
    assertEquals(Environment.SUCCESS, outer.visit(VisitableIntrospector.getInstance()));
    // The root Syntactic() is replaced by the two-element list the Make_ strategies build,
    // Syntactic() first and then Associative().
    assertSame(Theory.fromString("concElementaryTheory(Syntactic(),Associative())"), env.getSubject());
  }

  @Test
  public void failingIsGivesVisitFailure() {
    Strategy is = new Is_Unitary();
    Environment env = new Environment();
    env.setRoot(Syntactic.make());
    try {
      is.visit(Syntactic.make());
      fail("Is_Unitary matched Syntactic()");
    } catch(VisitFailure expected) {
    }
    try {
      // The environment form of visit must also throw on a mismatch, not just return a failure
      // code.
      is.visit(env);
      fail("Is_Unitary matched Syntactic()");
    } catch(VisitFailure expected) {
    }
    // The failed visit must not have replaced the root term.
    assertSame(Syntactic.make(), env.getRoot());
  }
}

/*
 * Runs the shared term and strategy checks over every constructor of the theory module.
 */
package tom.engine.adt.theory;

import org.junit.Test;

import tom.TermChecks;

public class TheoryTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.theory");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.theory");
  }
}

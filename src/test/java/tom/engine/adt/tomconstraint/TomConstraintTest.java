/*
 * Runs the shared term and strategy checks over every constructor of the tomconstraint module.
 */
package tom.engine.adt.tomconstraint;

import org.junit.Test;

import tom.TermChecks;

public class TomConstraintTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomconstraint");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomconstraint");
  }
}

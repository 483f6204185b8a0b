/*
 * Runs the shared term and strategy checks over every constructor of the tominstruction module.
 */
package tom.engine.adt.tominstruction;

import org.junit.Test;

import tom.TermChecks;

public class TomInstructionTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tominstruction");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tominstruction");
  }
}

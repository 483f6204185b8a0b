/*
 * Passes the tomterm package name to both the term and the strategy checks in TermChecks.
 */
package tom.engine.adt.tomterm;

import org.junit.Test;

import tom.TermChecks;

public class TomTermTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomterm");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomterm");
  }
}

/*
 * Runs the shared TermChecks term and strategy checks against the tomsignature package, one test
 * for each.
 */
package tom.engine.adt.tomsignature;

import org.junit.Test;

import tom.TermChecks;

public class TomSignatureTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomsignature");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomsignature");
  }
}

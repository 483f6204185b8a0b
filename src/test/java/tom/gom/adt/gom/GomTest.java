/*
 * Passes the gom package name to both the term and the strategy checks in TermChecks.
 */
package tom.gom.adt.gom;

import org.junit.Test;

import tom.TermChecks;

public class GomTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.gom.adt.gom");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.gom.adt.gom");
  }
}

/*
 * Passes the tomoption package name to both the term and the strategy checks in TermChecks.
 */
package tom.engine.adt.tomoption;

import org.junit.Test;

import tom.TermChecks;

public class TomOptionTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomoption");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomoption");
  }
}

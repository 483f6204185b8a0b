/*
 * Passes the zenon package name to both the term and the strategy checks in TermChecks.
 */
package tom.engine.adt.zenon;

import org.junit.Test;

import tom.TermChecks;

public class ZenonTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.zenon");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.zenon");
  }
}

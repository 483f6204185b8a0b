/*
 * Passes the platformoption package name to both the term and the strategy checks in TermChecks.
 */
package tom.platform.adt.platformoption;

import org.junit.Test;

import tom.TermChecks;

public class PlatformOptionTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.platform.adt.platformoption");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.platform.adt.platformoption");
  }
}

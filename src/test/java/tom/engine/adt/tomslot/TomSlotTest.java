/*
 * Passes the tomslot package name to both the term and the strategy checks in TermChecks.
 */
package tom.engine.adt.tomslot;

import org.junit.Test;

import tom.TermChecks;

public class TomSlotTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomslot");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomslot");
  }
}

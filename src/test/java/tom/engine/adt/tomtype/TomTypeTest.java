/*
 * Runs only the TermChecks term check on the tomtype package.
 */
package tom.engine.adt.tomtype;

import org.junit.Test;

import tom.TermChecks;

public class TomTypeTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomtype");
  }
}

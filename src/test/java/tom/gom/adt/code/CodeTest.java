/*
 * Runs only the TermChecks term check on the gom code package.
 */
package tom.gom.adt.code;

import org.junit.Test;

import tom.TermChecks;

public class CodeTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.gom.adt.code");
  }
}

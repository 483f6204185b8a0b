/*
 * Passes the gom objects package name to both the term and the strategy checks in TermChecks.
 */
package tom.gom.adt.objects;

import org.junit.Test;

import tom.TermChecks;

public class ObjectsTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.gom.adt.objects");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.gom.adt.objects");
  }
}

/*
 * Runs the shared term and strategy checks over every constructor of the tomdeclaration module.
 */
package tom.engine.adt.tomdeclaration;

import org.junit.Test;

import tom.TermChecks;

public class TomDeclarationTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomdeclaration");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.engine.adt.tomdeclaration");
  }
}

/*
 * Passes the bytecode package name to both the term and the strategy checks in TermChecks.
 */
package tom.library.adt.bytecode;

import org.junit.Test;

import tom.TermChecks;

public class BytecodeTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.library.adt.bytecode");
  }

  @Test
  public void strategies() throws Exception {
    TermChecks.checkStrategies("tom.library.adt.bytecode");
  }
}

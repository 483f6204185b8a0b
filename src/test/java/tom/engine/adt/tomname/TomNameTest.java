/*
 * Tests the generated tomname terms: one test passes the package name to TermChecks.checkTerms,
 * and the other builds a concTomNumber list by hand. The list test checks that parsing and
 * reversing give back the identical shared instance, and that append leaves the original list
 * alone. It also checks that the Collection view grows when elements are added.
 */
package tom.engine.adt.tomname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

import tom.TermChecks;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.engine.adt.tomname.types.tomnumberlist.concTomNumber;

public class TomNameTest {
  @Test
  public void terms() throws Exception {
    TermChecks.checkTerms("tom.engine.adt.tomname");
  }

  /**
   * The fully qualified name is needed because the simple name TomNumber already refers to the
   * imported sort type, not to this operator class.
   */
  private static TomNumber number(int value) {
    return tom.engine.adt.tomname.types.tomnumber.TomNumber.make(value);
  }

  @Test
  public void numberListRules() {
    TomNumberList list = concTomNumber.fromArray(new TomNumber[] {number(1), number(2)});
    // assertSame requires parsing the printed form to return the very instance built from the
    // array, not just an equal one.
    assertSame(TomNumberList.fromString("concTomNumber(TomNumber(1),TomNumber(2))"), list);
    assertEquals(2, list.length());
    // Reversing [1, 2] must yield the same instance as building [2, 1] directly.
    assertSame(concTomNumber.fromArray(new TomNumber[] {number(2), number(1)}), list.reverse());
    TomNumberList longer = ((concTomNumber) list).append(number(3));
    assertEquals("concTomNumber(TomNumber(1),TomNumber(2),TomNumber(3))", longer.toString());
    assertTrue(((concTomNumber) longer).contains(number(3)));
    // After the append, the original two-element list still lacks 3.
    assertFalse(((concTomNumber) list).contains(number(3)));
    Collection<TomNumber> view = ((concTomNumber) list).getCollection();
    assertTrue(view.addAll(Arrays.asList(number(4), number(5))));
    // The two-element view plus the two added numbers gives 2 + 2 = 4.
    assertEquals(4, view.size());
    assertTrue(view.containsAll(Arrays.asList(number(1), number(4), number(5))));
  }
}

/*
 * Common base for slot-module terms. It declares what each subclass supplies (ATerm conversion,
 * symbol name, printing and two comparisons) and holds the shared-object and ATerm factories the
 * subclasses use.
 */
package tom.engine.adt.tomslot;

import aterm.ATerm;
import aterm.ATermFactory;
import aterm.pure.SingletonFactory;

import shared.SharedObjectFactory;
import shared.SharedObjectWithID;
import shared.SingletonSharedObjectFactory;

import tom.library.sl.Visitable;

public abstract class TomSlotAbstractType implements SharedObjectWithID, Visitable, Comparable {
  private int uniqueID;
  /**
   * Static and final, so every subclass builds through the same shared factory instance.
   */
  protected static final SharedObjectFactory factory = SingletonSharedObjectFactory.getInstance();
  protected static final ATermFactory atermFactory = SingletonFactory.getInstance();

  public abstract ATerm toATerm();

  public abstract String symbolName();

  /**
   * Builds the text through toStringBuilder, so nested terms append into one buffer.
   */
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    toStringBuilder(buffer);
    return buffer.toString();
  }

  public abstract void toStringBuilder(StringBuilder buffer);

  public abstract int compareTo(Object second);

  public abstract int compareToLPO(Object second);

  public int getUniqueIdentifier() {
    return uniqueID;
  }

  public void setUniqueIdentifier(int id) {
    this.uniqueID = id;
  }
}

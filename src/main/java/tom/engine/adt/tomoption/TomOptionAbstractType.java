/*
 * Common base for option terms: subclasses supply the ATerm form, the symbol name, the string
 * rendering and two orderings, while this class turns the buffer-based rendering into toString and
 * stores the integer identifier that the shared-object interface asks for. The two factories are
 * static, so all subclasses share one instance of each.
 */
package tom.engine.adt.tomoption;

import aterm.ATerm;
import aterm.ATermFactory;
import aterm.pure.SingletonFactory;

import shared.SharedObjectFactory;
import shared.SharedObjectWithID;
import shared.SingletonSharedObjectFactory;

import tom.library.sl.Visitable;

public abstract class TomOptionAbstractType
  implements SharedObjectWithID,Visitable,Comparable {

  public abstract ATerm toATerm();

  public abstract String symbolName();

  public String toString() {
    // A fresh builder per call, so subclasses only need to implement toStringBuilder.
    StringBuilder buffer = new StringBuilder();
    toStringBuilder(buffer);
    return buffer.toString();
  }

  public abstract void toStringBuilder(StringBuilder buffer);

  public abstract int compareTo(Object o);

  public abstract int compareToLPO(Object o);

	/** a uniqueID use to make the difference between objects at runtime */
  private int uniqueID;

  public int getUniqueIdentifier() {
    return uniqueID;
  }

  public void setUniqueIdentifier(int id) {
    uniqueID = id;
  }

  protected final static SharedObjectFactory factory = SingletonSharedObjectFactory.getInstance();
  protected final static ATermFactory atermFactory = SingletonFactory.getInstance();
}

/*
 * Base type for the theory terms. Each instance holds an integer identifier that is read and
 * written through the SharedObjectWithID methods. Subclasses supply ATerm conversion, a symbol
 * name, text rendering into a builder and two orderings.
 */
package tom.engine.adt.theory;

import aterm.ATerm;
import aterm.ATermFactory;
import aterm.pure.SingletonFactory;

import shared.SharedObjectFactory;
import shared.SharedObjectWithID;
import shared.SingletonSharedObjectFactory;

import tom.library.sl.Visitable;

public abstract class TheoryAbstractType implements SharedObjectWithID, Visitable, Comparable {
  private int uniqueID;
  protected static final SharedObjectFactory factory = SingletonSharedObjectFactory.getInstance();
  protected static final ATermFactory atermFactory = SingletonFactory.getInstance();

  public abstract ATerm toATerm();

	public abstract String symbolName();

	/**
	 * toString allocates a single buffer and lets the subclass append to it, so nested terms can
	 * write into the same builder instead of joining strings.
	 */
	public String toString()   {
    StringBuilder buffer = new StringBuilder();
    toStringBuilder(buffer);
    return buffer.toString();
  }

  public abstract void toStringBuilder(StringBuilder buffer);

  public abstract int compareTo(Object second);
  public abstract int compareToLPO(Object second);

  public int getUniqueIdentifier(){
    return uniqueID;
  }

  public void setUniqueIdentifier(int id) {
    this.uniqueID = id;
  }

}

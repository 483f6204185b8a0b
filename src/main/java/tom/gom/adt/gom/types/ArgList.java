/*
 * Abstract base for the ArgList sort, a list built from Arg heads and ArgList tails. Its defaults
 * answer false to both variant tests and throw for the head and tail accessors and for length and
 * reverse. fromTerm picks the concrete variant for an ATerm, and fromString and fromStream first
 * parse text or a stream with the shared atermFactory and then hand the term to fromTerm.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class ArgList extends GomAbstractType {

  public boolean isConsConcArg() { return false; }

  public boolean isEmptyConcArg() { return false; }

  public Arg getHeadConcArg() {
     throw new UnsupportedOperationException("This ArgList has no HeadConcArg");
  }

  public ArgList setHeadConcArg(Arg _arg) {
     throw new UnsupportedOperationException("This ArgList has no HeadConcArg");
  }

  public ArgList getTailConcArg() {
     throw new UnsupportedOperationException("This ArgList has no TailConcArg");
  }

  public ArgList setTailConcArg(ArgList _arg) {
     throw new UnsupportedOperationException("This ArgList has no TailConcArg");
  }

  /**
   * Tries ConsConcArg, then EmptyConcArg, then ConcArg, and returns the first non-null result. A
   * term none of them accepts raises IllegalArgumentException, and reordering the calls could
   * change which variant wins.
   */
  public static ArgList fromTerm(aterm.ATerm trm) {
    ArgList tmp;
    tmp = tom.gom.adt.gom.types.arglist.ConsConcArg.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.arglist.EmptyConcArg.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.arglist.ConcArg.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a ArgList " + trm);
  }

  public static ArgList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ArgList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ArgList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

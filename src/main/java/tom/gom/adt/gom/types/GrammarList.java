/*
 * Abstract base for the GrammarList sort, a list with Grammar heads and GrammarList tails. Both
 * variant tests are false here, and the head and tail accessors, length and reverse all throw in
 * this base, so a caller must check the variant first. Text and streams go through the shared
 * atermFactory before fromTerm picks the variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class GrammarList extends GomAbstractType {

  public boolean isConsConcGrammar() { return false; }

  public boolean isEmptyConcGrammar() { return false; }

  public Grammar getHeadConcGrammar() {
     throw new UnsupportedOperationException("This GrammarList has no HeadConcGrammar");
  }

  public GrammarList setHeadConcGrammar(Grammar _arg) {
     throw new UnsupportedOperationException("This GrammarList has no HeadConcGrammar");
  }

  public GrammarList getTailConcGrammar() {
     throw new UnsupportedOperationException("This GrammarList has no TailConcGrammar");
  }

  public GrammarList setTailConcGrammar(GrammarList _arg) {
     throw new UnsupportedOperationException("This GrammarList has no TailConcGrammar");
  }

  /**
   * Tries ConsConcGrammar, EmptyConcGrammar and then ConcGrammar, and returns the first non-null
   * answer. A term all three reject ends in IllegalArgumentException, and changing the order could
   * change which variant a term maps to.
   */
  public static GrammarList fromTerm(aterm.ATerm trm) {
    GrammarList tmp;
    tmp = tom.gom.adt.gom.types.grammarlist.ConsConcGrammar.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.grammarlist.EmptyConcGrammar.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.grammarlist.ConcGrammar.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a GrammarList " + trm);
  }

  public static GrammarList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GrammarList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GrammarList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

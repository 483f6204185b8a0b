/*
 * Abstract base for the Grammar sort, with two variant tests, isGrammar and isSorts, both false
 * here. The TypeList and ProductionList accessors throw UnsupportedOperationException unless a
 * variant overrides them. fromString and fromStream build the term with the shared atermFactory
 * and then rely on fromTerm.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class Grammar extends GomAbstractType {

  public boolean isGrammar() { return false; }

  public boolean isSorts() { return false; }

  public GomTypeList getTypeList() {
     throw new UnsupportedOperationException("This Grammar has no TypeList");
  }

  public Grammar setTypeList(GomTypeList _arg) {
     throw new UnsupportedOperationException("This Grammar has no TypeList");
  }

  public ProductionList getProductionList() {
     throw new UnsupportedOperationException("This Grammar has no ProductionList");
  }

  public Grammar setProductionList(ProductionList _arg) {
     throw new UnsupportedOperationException("This Grammar has no ProductionList");
  }

  /**
   * Tries the grammar.Grammar variant, whose simple name matches this class and so needs full
   * qualification, before Sorts, and returns the first non-null result. If both reject the term,
   * it throws IllegalArgumentException.
   */
  public static Grammar fromTerm(aterm.ATerm trm) {
    Grammar tmp;
    tmp = tom.gom.adt.gom.types.grammar.Grammar.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.grammar.Sorts.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a Grammar " + trm);
  }

  public static Grammar fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Grammar fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Grammar reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

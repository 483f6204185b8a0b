/*
 * Gives a cons-style list of Production its base, in which the emptiness queries are false and
 * head and tail access throw. A non-empty node overrides the head and tail accessors, and the
 * empty node overrides neither. Parsing and stream reading yield an ATerm that fromTerm decodes.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class ProductionList extends GomAbstractType {

  public boolean isConsConcProduction() { return false; }
  public boolean isEmptyConcProduction() { return false; }

  /**
   * The head is a single Production, and the tail below is another ProductionList, which makes the
   * list recursive.
   */
  public Production getHeadConcProduction() {
    throw new UnsupportedOperationException("This ProductionList has no HeadConcProduction");
  }

  /**
   * The head and tail setters are declared to return a ProductionList, so an override yields the
   * resulting list node.
   */
  public ProductionList setHeadConcProduction(Production _arg) {
    throw new UnsupportedOperationException("This ProductionList has no HeadConcProduction");
  }

  public ProductionList getTailConcProduction() {
    throw new UnsupportedOperationException("This ProductionList has no TailConcProduction");
  }

  public ProductionList setTailConcProduction(ProductionList _arg) {
    throw new UnsupportedOperationException("This ProductionList has no TailConcProduction");
  }

  /**
   * The cons form is tried first, then the empty form, then ConcProduction. The first non-null
   * result wins; otherwise IllegalArgumentException is thrown with the term.
   */
  public static ProductionList fromTerm(ATerm trm) {
  ProductionList tmp;
    tmp = tom.gom.adt.gom.types.productionlist.ConsConcProduction.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.productionlist.EmptyConcProduction.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.productionlist.ConcProduction.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a ProductionList " + trm);
  }

  public static ProductionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ProductionList fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Only a subclass that overrides length or reverse gives it a result; here both throw
   * IllegalArgumentException.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ProductionList reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

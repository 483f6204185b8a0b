package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * Sort with the constructors seq, dedexpr and dedterm. exprs is an ExprList and terms is a
 * TermList.
 */
public abstract class Seq extends IlAbstractType {

   public boolean isseq() {return false;}
   public boolean isdedexpr() {return false;}
   public boolean isdedterm() {return false;}




  /**
  * Gets the field named exprs of the node
  * @return the value of the field named exprs if it is defined in this node
  */

  public ExprList getExprs() {
    // Throws UnsupportedOperationException on nodes without the field, and getTerms behaves the
    // same way.
    throw new UnsupportedOperationException("This Seq has no Exprs");
  }

  /**
  * Sets the field named exprs
  * @return a node similar to this node where the field named exprs is set with the argument _arg
  * @param _arg the ExprList used to set the field exprs
  */

  public Seq setExprs(ExprList _arg) {
    throw new UnsupportedOperationException("This Seq has no Exprs");
  }

  /**
  * Gets the field named terms of the node
  * @return the value of the field named terms if it is defined in this node
  */

  public TermList getTerms() {
    throw new UnsupportedOperationException("This Seq has no Terms");
  }

  /**
  * Sets the field named terms
  * @return a node similar to this node where the field named terms is set with the argument _arg
  * @param _arg the TermList used to set the field terms
  */

  public Seq setTerms(TermList _arg) {
    throw new UnsupportedOperationException("This Seq has no Terms");
  }


  /**
  * Creates a Seq from a ATerm
  * @param trm the ATerm to be transformed in Seq
  * @return a  Seq
  */


  public static Seq fromTerm(aterm.ATerm trm) {
    Seq tmp;

    // seq, dedexpr and dedterm are tried in that order, and the first non-null match is returned.
    if ((tmp = tom.engine.adt.il.types.seq.seq.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.seq.dedexpr.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.seq.dedterm.fromTerm(trm)) != null) {
      return tmp;
    }

    // Reached only when all three attempts returned null.
    throw new IllegalArgumentException("This is not a Seq " + trm);
  }

  /**
  * Creates a Seq from a String
  * @param s the String to be transformed in Seq
  * @return a  Seq
  */
  public static Seq fromString(String s) {
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a Seq from a InputStream
  * @param stream the InputStream to be transformed in Seq
  * @return a  Seq
  */
  public static Seq fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public Seq reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

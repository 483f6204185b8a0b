package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * Sort with the single constructor ebs. isebs is the only variant test, and it is false unless
 * overridden.
 */
public abstract class Deriv extends IlAbstractType {

   public boolean isebs() {return false;}




  /**
  * Gets the field named lhs of the node
  * @return the value of the field named lhs if it is defined in this node
  */

  public Environment getLhs() {
    // lhs and rhs both hold an Environment. On a node without them these accessors throw
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("This Deriv has no Lhs");
  }

  /**
  * Sets the field named lhs
  * @return a node similar to this node where the field named lhs is set with the argument _arg
  * @param _arg the Environment used to set the field lhs
  */

  public Deriv setLhs(Environment _arg) {
    throw new UnsupportedOperationException("This Deriv has no Lhs");
  }

  /**
  * Gets the field named rhs of the node
  * @return the value of the field named rhs if it is defined in this node
  */

  public Environment getRhs() {
    throw new UnsupportedOperationException("This Deriv has no Rhs");
  }

  /**
  * Sets the field named rhs
  * @return a node similar to this node where the field named rhs is set with the argument _arg
  * @param _arg the Environment used to set the field rhs
  */

  public Deriv setRhs(Environment _arg) {
    throw new UnsupportedOperationException("This Deriv has no Rhs");
  }


  /**
  * Creates a Deriv from a ATerm
  * @param trm the ATerm to be transformed in Deriv
  * @return a  Deriv
  */


  public static Deriv fromTerm(aterm.ATerm trm) {
    // Only ebs is tried, so any other term ends in IllegalArgumentException rather than a null
    // return.
    Deriv tmp;

    if ((tmp = tom.engine.adt.il.types.deriv.ebs.fromTerm(trm)) != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a Deriv " + trm);
  }

  /**
  * Creates a Deriv from a String
  * @param s the String to be transformed in Deriv
  * @return a  Deriv
  */
  public static Deriv fromString(String s) {
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a Deriv from a InputStream
  * @param stream the InputStream to be transformed in Deriv
  * @return a  Deriv
  */
  public static Deriv fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public Deriv reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * Sort with the single constructor env, whose fields are a SubstitutionList named subs and an
 * Instr named i.
 */
public abstract class Environment extends IlAbstractType {

   public boolean isenv() {return false;}




  /**
  * Gets the field named subs of the node
  * @return the value of the field named subs if it is defined in this node
  */

  public SubstitutionList getSubs() {
    throw new UnsupportedOperationException("This Environment has no Subs");
  }

  /**
  * Sets the field named subs
  * @return a node similar to this node where the field named subs is set with the argument _arg
  * @param _arg the SubstitutionList used to set the field subs
  */

  public Environment setSubs(SubstitutionList _arg) {
    throw new UnsupportedOperationException("This Environment has no Subs");
  }

  /**
  * Gets the field named i of the node
  * @return the value of the field named i if it is defined in this node
  */

  public Instr getI() {
    // The field is named i. The getter throws UnsupportedOperationException on any node that does
    // not define it.
    throw new UnsupportedOperationException("This Environment has no I");
  }

  /**
  * Sets the field named i
  * @return a node similar to this node where the field named i is set with the argument _arg
  * @param _arg the Instr used to set the field i
  */

  public Environment setI(Instr _arg) {
    throw new UnsupportedOperationException("This Environment has no I");
  }


  /**
  * Creates a Environment from a ATerm
  * @param trm the ATerm to be transformed in Environment
  * @return a  Environment
  */


  public static Environment fromTerm(aterm.ATerm trm) {
    Environment tmp;

    // env is the only constructor tried, so anything else ends in IllegalArgumentException.
    if ((tmp = tom.engine.adt.il.types.environment.env.fromTerm(trm)) != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a Environment " + trm);
  }

  /**
  * Creates a Environment from a String
  * @param s the String to be transformed in Environment
  * @return a  Environment
  */
  public static Environment fromString(String s) {
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a Environment from a InputStream
  * @param stream the InputStream to be transformed in Environment
  * @return a  Environment
  */
  public static Environment fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * length and reverse fail with IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public Environment reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

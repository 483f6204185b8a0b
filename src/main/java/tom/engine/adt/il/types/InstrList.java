package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * List sort of Instr. Conssemicolon and Emptysemicolon are the two forms distinguished by the is*
 * tests.
 */
public abstract class InstrList extends IlAbstractType {

   public boolean isConssemicolon() {return false;}
   public boolean isEmptysemicolon() {return false;}




  /**
  * Gets the field named headsemicolon of the node
  * @return the value of the field named headsemicolon if it is defined in this node
  */

  public Instr getHeadsemicolon() {
    // Throws UnsupportedOperationException unless overridden, so test isConssemicolon before
    // reading the head or tail.
    throw new UnsupportedOperationException("This InstrList has no Headsemicolon");
  }

  /**
  * Sets the field named headsemicolon
  * @return a node similar to this node where the field named headsemicolon is set with the argument _arg
  * @param _arg the Instr used to set the field headsemicolon
  */

  public InstrList setHeadsemicolon(Instr _arg) {
    throw new UnsupportedOperationException("This InstrList has no Headsemicolon");
  }

  /**
  * Gets the field named tailsemicolon of the node
  * @return the value of the field named tailsemicolon if it is defined in this node
  */

  public InstrList getTailsemicolon() {
    throw new UnsupportedOperationException("This InstrList has no Tailsemicolon");
  }

  /**
  * Sets the field named tailsemicolon
  * @return a node similar to this node where the field named tailsemicolon is set with the argument _arg
  * @param _arg the InstrList used to set the field tailsemicolon
  */

  public InstrList setTailsemicolon(InstrList _arg) {
    throw new UnsupportedOperationException("This InstrList has no Tailsemicolon");
  }


  /**
  * Creates a InstrList from a ATerm
  * @param trm the ATerm to be transformed in InstrList
  * @return a  InstrList
  */


  public static InstrList fromTerm(aterm.ATerm trm) {
    InstrList tmp;

    // The cons and empty forms are tried before semicolon, so semicolon sees only terms the first
    // two rejected.
    if ((tmp = tom.engine.adt.il.types.instrlist.Conssemicolon.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.instrlist.Emptysemicolon.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.instrlist.semicolon.fromTerm(trm)) != null) {
      return tmp;
    }

    // Reached only when all three attempts returned null.
    throw new IllegalArgumentException("This is not a InstrList " + trm);
  }

  /**
  * Creates a InstrList from a String
  * @param s the String to be transformed in InstrList
  * @return a  InstrList
  */
  public static InstrList fromString(String s) {
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a InstrList from a InputStream
  * @param stream the InputStream to be transformed in InstrList
  * @return a  InstrList
  */
  public static InstrList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * The base version throws IllegalArgumentException. Only an overriding subclass gives a length
   * or a reversal.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public InstrList reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

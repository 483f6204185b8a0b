package tom.engine.adt.il.types;

import aterm.ATerm;

import tom.engine.adt.il.IlAbstractType;

/**
 * Instruction sort with the constructors accept, refuse, ITE, ILLet and sequence. positive and
 * negative are typed as raw ATerm rather than a sort of this signature, so values read from them
 * need their own conversion.
 */
public abstract class Instr extends IlAbstractType {

   public boolean isaccept() {return false;}
   public boolean isrefuse() {return false;}
   public boolean isITE() {return false;}
   public boolean isILLet() {return false;}
   public boolean issequence() {return false;}




  /**
  * Gets the field named negative of the node
  * @return the value of the field named negative if it is defined in this node
  */

  public ATerm getNegative() {
    // Returns a plain ATerm, and this sort does not check its shape.
    throw new UnsupportedOperationException("This Instr has no Negative");
  }

  /**
  * Sets the field named negative
  * @return a node similar to this node where the field named negative is set with the argument _arg
  * @param _arg the ATerm used to set the field negative
  */

  public Instr setNegative(ATerm _arg) {
    throw new UnsupportedOperationException("This Instr has no Negative");
  }

  /**
  * Gets the field named var of the node
  * @return the value of the field named var if it is defined in this node
  */

  public Variable getVar() {
    // var is a Variable and t is a Term. Both throw UnsupportedOperationException unless the node
    // defines them.
    throw new UnsupportedOperationException("This Instr has no Var");
  }

  /**
  * Sets the field named var
  * @return a node similar to this node where the field named var is set with the argument _arg
  * @param _arg the Variable used to set the field var
  */

  public Instr setVar(Variable _arg) {
    throw new UnsupportedOperationException("This Instr has no Var");
  }

  /**
  * Gets the field named t of the node
  * @return the value of the field named t if it is defined in this node
  */

  public Term getT() {
    throw new UnsupportedOperationException("This Instr has no T");
  }

  /**
  * Sets the field named t
  * @return a node similar to this node where the field named t is set with the argument _arg
  * @param _arg the Term used to set the field t
  */

  public Instr setT(Term _arg) {
    throw new UnsupportedOperationException("This Instr has no T");
  }

  /**
  * Gets the field named ift of the node
  * @return the value of the field named ift if it is defined in this node
  */

  public Instr getIft() {
    // ift and iff are both Instr and are separate accessors. Reading either one on a node without
    // it throws.
    throw new UnsupportedOperationException("This Instr has no Ift");
  }

  /**
  * Sets the field named ift
  * @return a node similar to this node where the field named ift is set with the argument _arg
  * @param _arg the Instr used to set the field ift
  */

  public Instr setIft(Instr _arg) {
    throw new UnsupportedOperationException("This Instr has no Ift");
  }

  /**
  * Gets the field named e of the node
  * @return the value of the field named e if it is defined in this node
  */

  public Expr getE() {
    throw new UnsupportedOperationException("This Instr has no E");
  }

  /**
  * Sets the field named e
  * @return a node similar to this node where the field named e is set with the argument _arg
  * @param _arg the Expr used to set the field e
  */

  public Instr setE(Expr _arg) {
    throw new UnsupportedOperationException("This Instr has no E");
  }

  /**
  * Gets the field named body of the node
  * @return the value of the field named body if it is defined in this node
  */

  public Instr getBody() {
    // body is a single Instr, while instrlist is an InstrList. The two are separate accessors.
    throw new UnsupportedOperationException("This Instr has no Body");
  }

  /**
  * Sets the field named body
  * @return a node similar to this node where the field named body is set with the argument _arg
  * @param _arg the Instr used to set the field body
  */

  public Instr setBody(Instr _arg) {
    throw new UnsupportedOperationException("This Instr has no Body");
  }

  /**
  * Gets the field named positive of the node
  * @return the value of the field named positive if it is defined in this node
  */

  public ATerm getPositive() {
    throw new UnsupportedOperationException("This Instr has no Positive");
  }

  /**
  * Sets the field named positive
  * @return a node similar to this node where the field named positive is set with the argument _arg
  * @param _arg the ATerm used to set the field positive
  */

  public Instr setPositive(ATerm _arg) {
    throw new UnsupportedOperationException("This Instr has no Positive");
  }

  /**
  * Gets the field named iff of the node
  * @return the value of the field named iff if it is defined in this node
  */

  public Instr getIff() {
    throw new UnsupportedOperationException("This Instr has no Iff");
  }

  /**
  * Sets the field named iff
  * @return a node similar to this node where the field named iff is set with the argument _arg
  * @param _arg the Instr used to set the field iff
  */

  public Instr setIff(Instr _arg) {
    throw new UnsupportedOperationException("This Instr has no Iff");
  }

  /**
  * Gets the field named instrlist of the node
  * @return the value of the field named instrlist if it is defined in this node
  */

  public InstrList getInstrlist() {
    // Returns the list sort, not an Instr, so walk it with the InstrList head and tail accessors.
    throw new UnsupportedOperationException("This Instr has no Instrlist");
  }

  /**
  * Sets the field named instrlist
  * @return a node similar to this node where the field named instrlist is set with the argument _arg
  * @param _arg the InstrList used to set the field instrlist
  */

  public Instr setInstrlist(InstrList _arg) {
    throw new UnsupportedOperationException("This Instr has no Instrlist");
  }


  /**
  * Creates a Instr from a ATerm
  * @param trm the ATerm to be transformed in Instr
  * @return a  Instr
  */


  public static Instr fromTerm(aterm.ATerm trm) {
    // Tried in the order accept, refuse, ITE, ILLet, sequence. The first non-null result wins.
    Instr tmp;

    if ((tmp = tom.engine.adt.il.types.instr.accept.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.instr.refuse.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.instr.ITE.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.instr.ILLet.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.instr.sequence.fromTerm(trm)) != null) {
      return tmp;
    }

    // Reached only when all five attempts returned null.
    throw new IllegalArgumentException("This is not a Instr " + trm);
  }

  /**
  * Creates a Instr from a String
  * @param s the String to be transformed in Instr
  * @return a  Instr
  */
  public static Instr fromString(String s) {
    // A string that parses but is not an Instr fails in fromTerm with IllegalArgumentException.
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a Instr from a InputStream
  * @param stream the InputStream to be transformed in Instr
  * @return a  Instr
  */
  public static Instr fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public Instr reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

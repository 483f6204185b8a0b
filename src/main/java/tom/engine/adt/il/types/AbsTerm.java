package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * Abstract sort for the absvar, st and sl constructors. Each is* test answers false here, so a
 * test is true only on a constructor class that overrides it.
 */
public abstract class AbsTerm extends IlAbstractType {

   public boolean isabsvar() {return false;}
   public boolean isst() {return false;}
   public boolean issl() {return false;}




  /**
  * Gets the field named varname of the node
  * @return the value of the field named varname if it is defined in this node
  */

  public Variable getVarname() {
    // Accessors here throw UnsupportedOperationException, and only a constructor that carries the
    // field overrides them. Check the matching is* test before calling.
    throw new UnsupportedOperationException("This AbsTerm has no Varname");
  }

  /**
  * Sets the field named varname
  * @return a node similar to this node where the field named varname is set with the argument _arg
  * @param _arg the Variable used to set the field varname
  */

  public AbsTerm setVarname(Variable _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Varname");
  }

  /**
  * Gets the field named index of the node
  * @return the value of the field named index if it is defined in this node
  */

  public int getIndex() {
    throw new UnsupportedOperationException("This AbsTerm has no Index");
  }

  /**
  * Sets the field named index
  * @return a node similar to this node where the field named index is set with the argument _arg
  * @param _arg the int used to set the field index
  */

  public AbsTerm setIndex(int _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Index");
  }

  /**
  * Gets the field named symbol of the node
  * @return the value of the field named symbol if it is defined in this node
  */

  public Symbol getSymbol() {
    throw new UnsupportedOperationException("This AbsTerm has no Symbol");
  }

  /**
  * Sets the field named symbol
  * @return a node similar to this node where the field named symbol is set with the argument _arg
  * @param _arg the Symbol used to set the field symbol
  */

  public AbsTerm setSymbol(Symbol _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Symbol");
  }

  /**
  * Gets the field named name of the node
  * @return the value of the field named name if it is defined in this node
  */

  public String getName() {
    throw new UnsupportedOperationException("This AbsTerm has no Name");
  }

  /**
  * Sets the field named name
  * @return a node similar to this node where the field named name is set with the argument _arg
  * @param _arg the String used to set the field name
  */

  public AbsTerm setName(String _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Name");
  }

  /**
  * Gets the field named abst of the node
  * @return the value of the field named abst if it is defined in this node
  */

  public AbsTerm getAbst() {
    throw new UnsupportedOperationException("This AbsTerm has no Abst");
  }

  /**
  * Sets the field named abst
  * @return a node similar to this node where the field named abst is set with the argument _arg
  * @param _arg the AbsTerm used to set the field abst
  */

  public AbsTerm setAbst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This AbsTerm has no Abst");
  }


  /**
  * Creates a AbsTerm from a ATerm
  * @param trm the ATerm to be transformed in AbsTerm
  * @return a  AbsTerm
  */


  public static AbsTerm fromTerm(aterm.ATerm trm) {
    // Constructors are tried in a fixed order and the first non-null result wins. A null result
    // means that constructor did not match the term's shape.
    AbsTerm tmp;

    if ((tmp = tom.engine.adt.il.types.absterm.absvar.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.absterm.st.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.absterm.sl.fromTerm(trm)) != null) {
      return tmp;
    }

    // Reached only when no constructor matched. The message includes the term's text.
    throw new IllegalArgumentException("This is not a AbsTerm " + trm);
  }

  /**
  * Creates a AbsTerm from a String
  * @param s the String to be transformed in AbsTerm
  * @return a  AbsTerm
  */
  public static AbsTerm fromString(String s) {
    // Uses the factory shared by all sorts here. A string that parses but belongs to another sort
    // still fails in fromTerm with IllegalArgumentException.
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a AbsTerm from a InputStream
  * @param stream the InputStream to be transformed in AbsTerm
  * @return a  AbsTerm
  */
  public static AbsTerm fromStream(java.io.InputStream stream) throws java.io.IOException {
    // I/O failures propagate as IOException. A term of the wrong sort fails afterwards in
    // fromTerm.
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * Throws IllegalArgumentException, not the UnsupportedOperationException used by the accessors,
   * so a caller catching one will not catch the other.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  /**
   * Fails the same way as length, and the message names the runtime class.
   */
  public AbsTerm reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

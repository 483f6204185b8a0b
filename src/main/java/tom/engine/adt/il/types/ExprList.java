package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * List sort of Expr. isConsconcExpr and isEmptyconcExpr tell the two forms apart. The head and
 * tail accessors throw on a node that does not define them.
 */
public abstract class ExprList extends IlAbstractType {

   public boolean isConsconcExpr() {return false;}
   public boolean isEmptyconcExpr() {return false;}




  /**
  * Gets the field named headconcExpr of the node
  * @return the value of the field named headconcExpr if it is defined in this node
  */

  public Expr getHeadconcExpr() {
    // Throws UnsupportedOperationException unless overridden, so test isConsconcExpr before
    // reading the head or tail.
    throw new UnsupportedOperationException("This ExprList has no HeadconcExpr");
  }

  /**
  * Sets the field named headconcExpr
  * @return a node similar to this node where the field named headconcExpr is set with the argument _arg
  * @param _arg the Expr used to set the field headconcExpr
  */

  public ExprList setHeadconcExpr(Expr _arg) {
    throw new UnsupportedOperationException("This ExprList has no HeadconcExpr");
  }

  /**
  * Gets the field named tailconcExpr of the node
  * @return the value of the field named tailconcExpr if it is defined in this node
  */

  public ExprList getTailconcExpr() {
    throw new UnsupportedOperationException("This ExprList has no TailconcExpr");
  }

  /**
  * Sets the field named tailconcExpr
  * @return a node similar to this node where the field named tailconcExpr is set with the argument _arg
  * @param _arg the ExprList used to set the field tailconcExpr
  */

  public ExprList setTailconcExpr(ExprList _arg) {
    throw new UnsupportedOperationException("This ExprList has no TailconcExpr");
  }


  /**
  * Creates a ExprList from a ATerm
  * @param trm the ATerm to be transformed in ExprList
  * @return a  ExprList
  */


  public static ExprList fromTerm(aterm.ATerm trm) {
    ExprList tmp;

    // The cons and empty forms are tried before concExpr, so concExpr sees only terms that neither
    // of them accepted.
    if ((tmp = tom.engine.adt.il.types.exprlist.ConsconcExpr.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.exprlist.EmptyconcExpr.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.exprlist.concExpr.fromTerm(trm)) != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a ExprList " + trm);
  }

  /**
  * Creates a ExprList from a String
  * @param s the String to be transformed in ExprList
  * @return a  ExprList
  */
  public static ExprList fromString(String s) {
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a ExprList from a InputStream
  * @param stream the InputStream to be transformed in ExprList
  * @return a  ExprList
  */
  public static ExprList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * The base version throws IllegalArgumentException. A list node must override length and reverse
   * for them to work.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public ExprList reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

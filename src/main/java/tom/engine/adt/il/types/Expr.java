package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * Expression sort with ten constructors. Each is* test returns false here and is true only where
 * the same-named constructor overrides it. Several fields share a type but differ by name: subst
 * and subs are SubstitutionList; t, lt and rt are Term; abst, labst and rabst are AbsTerm.
 */
public abstract class Expr extends IlAbstractType {

   public boolean isiltrue() {return false;}
   public boolean isilfalse() {return false;}
   public boolean isisfsym() {return false;}
   public boolean iseq() {return false;}
   public boolean istisfsym() {return false;}
   public boolean isteq() {return false;}
   public boolean isiland() {return false;}
   public boolean isilor() {return false;}
   public boolean isilnot() {return false;}
   public boolean isappSubsE() {return false;}




  /**
  * Gets the field named subst of the node
  * @return the value of the field named subst if it is defined in this node
  */

  public SubstitutionList getSubst() {
    // subst and subs are separate accessor pairs, and each throws UnsupportedOperationException
    // here until a constructor overrides that exact pair.
    throw new UnsupportedOperationException("This Expr has no Subst");
  }

  /**
  * Sets the field named subst
  * @return a node similar to this node where the field named subst is set with the argument _arg
  * @param _arg the SubstitutionList used to set the field subst
  */

  public Expr setSubst(SubstitutionList _arg) {
    throw new UnsupportedOperationException("This Expr has no Subst");
  }

  /**
  * Gets the field named t of the node
  * @return the value of the field named t if it is defined in this node
  */

  public Term getT() {
    throw new UnsupportedOperationException("This Expr has no T");
  }

  /**
  * Sets the field named t
  * @return a node similar to this node where the field named t is set with the argument _arg
  * @param _arg the Term used to set the field t
  */

  public Expr setT(Term _arg) {
    throw new UnsupportedOperationException("This Expr has no T");
  }

  /**
  * Gets the field named left of the node
  * @return the value of the field named left if it is defined in this node
  */

  public Expr getLeft() {
    // left, right, exp and e are all Expr-valued but separate accessors. Only those the node's
    // constructor defines will work; the rest throw UnsupportedOperationException.
    throw new UnsupportedOperationException("This Expr has no Left");
  }

  /**
  * Sets the field named left
  * @return a node similar to this node where the field named left is set with the argument _arg
  * @param _arg the Expr used to set the field left
  */

  public Expr setLeft(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no Left");
  }

  /**
  * Gets the field named rabst of the node
  * @return the value of the field named rabst if it is defined in this node
  */

  public AbsTerm getRabst() {
    // rabst and labst are AbsTerm, unlike rt and lt, which are Term.
    throw new UnsupportedOperationException("This Expr has no Rabst");
  }

  /**
  * Sets the field named rabst
  * @return a node similar to this node where the field named rabst is set with the argument _arg
  * @param _arg the AbsTerm used to set the field rabst
  */

  public Expr setRabst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Expr has no Rabst");
  }

  /**
  * Gets the field named labst of the node
  * @return the value of the field named labst if it is defined in this node
  */

  public AbsTerm getLabst() {
    throw new UnsupportedOperationException("This Expr has no Labst");
  }

  /**
  * Sets the field named labst
  * @return a node similar to this node where the field named labst is set with the argument _arg
  * @param _arg the AbsTerm used to set the field labst
  */

  public Expr setLabst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Expr has no Labst");
  }

  /**
  * Gets the field named exp of the node
  * @return the value of the field named exp if it is defined in this node
  */

  public Expr getExp() {
    throw new UnsupportedOperationException("This Expr has no Exp");
  }

  /**
  * Sets the field named exp
  * @return a node similar to this node where the field named exp is set with the argument _arg
  * @param _arg the Expr used to set the field exp
  */

  public Expr setExp(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no Exp");
  }

  /**
  * Gets the field named right of the node
  * @return the value of the field named right if it is defined in this node
  */

  public Expr getRight() {
    throw new UnsupportedOperationException("This Expr has no Right");
  }

  /**
  * Sets the field named right
  * @return a node similar to this node where the field named right is set with the argument _arg
  * @param _arg the Expr used to set the field right
  */

  public Expr setRight(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no Right");
  }

  /**
  * Gets the field named subs of the node
  * @return the value of the field named subs if it is defined in this node
  */

  public SubstitutionList getSubs() {
    throw new UnsupportedOperationException("This Expr has no Subs");
  }

  /**
  * Sets the field named subs
  * @return a node similar to this node where the field named subs is set with the argument _arg
  * @param _arg the SubstitutionList used to set the field subs
  */

  public Expr setSubs(SubstitutionList _arg) {
    throw new UnsupportedOperationException("This Expr has no Subs");
  }

  /**
  * Gets the field named e of the node
  * @return the value of the field named e if it is defined in this node
  */

  public Expr getE() {
    throw new UnsupportedOperationException("This Expr has no E");
  }

  /**
  * Sets the field named e
  * @return a node similar to this node where the field named e is set with the argument _arg
  * @param _arg the Expr used to set the field e
  */

  public Expr setE(Expr _arg) {
    throw new UnsupportedOperationException("This Expr has no E");
  }

  /**
  * Gets the field named rt of the node
  * @return the value of the field named rt if it is defined in this node
  */

  public Term getRt() {
    // rt and lt are Term-valued and are distinct from the AbsTerm fields rabst and labst.
    throw new UnsupportedOperationException("This Expr has no Rt");
  }

  /**
  * Sets the field named rt
  * @return a node similar to this node where the field named rt is set with the argument _arg
  * @param _arg the Term used to set the field rt
  */

  public Expr setRt(Term _arg) {
    throw new UnsupportedOperationException("This Expr has no Rt");
  }

  /**
  * Gets the field named symbol of the node
  * @return the value of the field named symbol if it is defined in this node
  */

  public Symbol getSymbol() {
    throw new UnsupportedOperationException("This Expr has no Symbol");
  }

  /**
  * Sets the field named symbol
  * @return a node similar to this node where the field named symbol is set with the argument _arg
  * @param _arg the Symbol used to set the field symbol
  */

  public Expr setSymbol(Symbol _arg) {
    throw new UnsupportedOperationException("This Expr has no Symbol");
  }

  /**
  * Gets the field named lt of the node
  * @return the value of the field named lt if it is defined in this node
  */

  public Term getLt() {
    throw new UnsupportedOperationException("This Expr has no Lt");
  }

  /**
  * Sets the field named lt
  * @return a node similar to this node where the field named lt is set with the argument _arg
  * @param _arg the Term used to set the field lt
  */

  public Expr setLt(Term _arg) {
    throw new UnsupportedOperationException("This Expr has no Lt");
  }

  /**
  * Gets the field named abst of the node
  * @return the value of the field named abst if it is defined in this node
  */

  public AbsTerm getAbst() {
    throw new UnsupportedOperationException("This Expr has no Abst");
  }

  /**
  * Sets the field named abst
  * @return a node similar to this node where the field named abst is set with the argument _arg
  * @param _arg the AbsTerm used to set the field abst
  */

  public Expr setAbst(AbsTerm _arg) {
    throw new UnsupportedOperationException("This Expr has no Abst");
  }


  /**
  * Creates a Expr from a ATerm
  * @param trm the ATerm to be transformed in Expr
  * @return a  Expr
  */


  public static Expr fromTerm(aterm.ATerm trm) {
    // The ten constructors are tried in declaration order, iltrue first and appSubsE last. The
    // first non-null result wins, so a term matching two shapes takes the earlier one.
    Expr tmp;

    if ((tmp = tom.engine.adt.il.types.expr.iltrue.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.ilfalse.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.isfsym.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.eq.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.tisfsym.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.teq.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.iland.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.ilor.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.ilnot.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.expr.appSubsE.fromTerm(trm)) != null) {
      return tmp;
    }

    // Reached only when all ten attempts returned null.
    throw new IllegalArgumentException("This is not a Expr " + trm);
  }

  /**
  * Creates a Expr from a String
  * @param s the String to be transformed in Expr
  * @return a  Expr
  */
  public static Expr fromString(String s) {
    // A string that parses but is not an Expr fails in fromTerm with IllegalArgumentException.
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a Expr from a InputStream
  * @param stream the InputStream to be transformed in Expr
  * @return a  Expr
  */
  public static Expr fromStream(java.io.InputStream stream) throws java.io.IOException {
    // I/O failures propagate as IOException before any constructor is tried.
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public Expr reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

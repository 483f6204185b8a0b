package tom.engine.adt.il.types;

import tom.engine.adt.il.IlAbstractType;

/**
 * Sort with the constructors endderiv, derivrule and derivrule2. pre and pre2 are typed DerivTree,
 * so a node can nest further trees.
 */
public abstract class DerivTree extends IlAbstractType {

   public boolean isendderiv() {return false;}
   public boolean isderivrule() {return false;}
   public boolean isderivrule2() {return false;}




  /**
  * Gets the field named cond of the node
  * @return the value of the field named cond if it is defined in this node
  */

  public Seq getCond() {
    // cond is a Seq. Like every accessor here it throws UnsupportedOperationException unless the
    // constructor defines it.
    throw new UnsupportedOperationException("This DerivTree has no Cond");
  }

  /**
  * Sets the field named cond
  * @return a node similar to this node where the field named cond is set with the argument _arg
  * @param _arg the Seq used to set the field cond
  */

  public DerivTree setCond(Seq _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Cond");
  }

  /**
  * Gets the field named post of the node
  * @return the value of the field named post if it is defined in this node
  */

  public Deriv getPost() {
    throw new UnsupportedOperationException("This DerivTree has no Post");
  }

  /**
  * Sets the field named post
  * @return a node similar to this node where the field named post is set with the argument _arg
  * @param _arg the Deriv used to set the field post
  */

  public DerivTree setPost(Deriv _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Post");
  }

  /**
  * Gets the field named pre of the node
  * @return the value of the field named pre if it is defined in this node
  */

  public DerivTree getPre() {
    // This is a recursive field: the returned tree may carry pre or pre2 of its own, so walking it
    // needs recursion or an explicit stack.
    throw new UnsupportedOperationException("This DerivTree has no Pre");
  }

  /**
  * Sets the field named pre
  * @return a node similar to this node where the field named pre is set with the argument _arg
  * @param _arg the DerivTree used to set the field pre
  */

  public DerivTree setPre(DerivTree _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Pre");
  }

  /**
  * Gets the field named pre2 of the node
  * @return the value of the field named pre2 if it is defined in this node
  */

  public DerivTree getPre2() {
    // pre2 is a separate accessor from pre, and each one throws independently when its field is
    // absent.
    throw new UnsupportedOperationException("This DerivTree has no Pre2");
  }

  /**
  * Sets the field named pre2
  * @return a node similar to this node where the field named pre2 is set with the argument _arg
  * @param _arg the DerivTree used to set the field pre2
  */

  public DerivTree setPre2(DerivTree _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Pre2");
  }

  /**
  * Gets the field named name of the node
  * @return the value of the field named name if it is defined in this node
  */

  public String getName() {
    throw new UnsupportedOperationException("This DerivTree has no Name");
  }

  /**
  * Sets the field named name
  * @return a node similar to this node where the field named name is set with the argument _arg
  * @param _arg the String used to set the field name
  */

  public DerivTree setName(String _arg) {
    throw new UnsupportedOperationException("This DerivTree has no Name");
  }


  /**
  * Creates a DerivTree from a ATerm
  * @param trm the ATerm to be transformed in DerivTree
  * @return a  DerivTree
  */


  public static DerivTree fromTerm(aterm.ATerm trm) {
    // The order of attempts is endderiv, then derivrule, then derivrule2. The first non-null match
    // is returned, so a term fitting two shapes becomes the earlier one.
    DerivTree tmp;

    if ((tmp = tom.engine.adt.il.types.derivtree.endderiv.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.derivtree.derivrule.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = tom.engine.adt.il.types.derivtree.derivrule2.fromTerm(trm)) != null) {
      return tmp;
    }

    // Reached only when all three attempts returned null.
    throw new IllegalArgumentException("This is not a DerivTree " + trm);
  }

  /**
  * Creates a DerivTree from a String
  * @param s the String to be transformed in DerivTree
  * @return a  DerivTree
  */
  public static DerivTree fromString(String s) {
    return fromTerm(IlAbstractType.atermFactory.parse(s));
  }

  /**
  * Creates a DerivTree from a InputStream
  * @param stream the InputStream to be transformed in DerivTree
  * @return a  DerivTree
  */
  public static DerivTree fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(IlAbstractType.atermFactory.readFromFile(stream));
  }




  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

  public DerivTree reverse() {
    throw new IllegalArgumentException("This "+getClass().getName()+" is not a list");
  }

}

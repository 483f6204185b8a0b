/*
 * Represents a term node that wraps one Expression and is built only through make, so equal nodes
 * are shared. make loads the expression and its hash into the static proto and asks factory.build
 * for the stored match, which is found with hashCode and equivalent and copied with duplicate.
 * Setters and the Visitable child methods rebuild through make. The node converts to a
 * one-argument ATerm application and back through toATerm and fromTerm, with Expression handling
 * the child.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class ExpressionToTomTerm extends TomTerm implements Visitable {
  private ExpressionToTomTerm() {}
  private int hashCode;
  /**
   * Scratch instance that every make call rewrites and hands to the factory as the search key.
   */
  private static ExpressionToTomTerm proto = new ExpressionToTomTerm();
  private Expression _AstExpression;

  /**
   * A null expression throws NullPointerException in hashFunction before factory.build is called.
   */
  public static ExpressionToTomTerm make(Expression _AstExpression) {
    proto.initHashCode(_AstExpression);
    return (ExpressionToTomTerm) factory.build(proto);
  }

  /**
   * Used by duplicate only; it copies the hash instead of recomputing it.
   */
  private void init(Expression _AstExpression, int hashCode) {
    this._AstExpression = _AstExpression;
    this.hashCode = hashCode;
  }

  /**
   * The expression is stored first because hashFunction reads its hash.
   */
  private void initHashCode(Expression _AstExpression) {
    this._AstExpression = _AstExpression;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ExpressionToTomTerm";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy is separate from proto, so rewriting proto during the next make call cannot change
   * it.
   */
  public SharedObject duplicate() {
    ExpressionToTomTerm clone = new ExpressionToTomTerm();
    clone.init(_AstExpression, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ExpressionToTomTerm(");
    _AstExpression.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names decide first. On equal names the cast is valid, and the expressions are compared
   * with their compareToLPO. It throws only for two distinct objects with equal expressions.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ExpressionToTomTerm tco = (ExpressionToTomTerm) ao;
    int _AstExpressionCmp = _AstExpression.compareToLPO(tco._AstExpression);
    if(_AstExpressionCmp != 0) {
      return _AstExpressionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes are compared before anything else, so the result follows hash values and not term
   * structure.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ExpressionToTomTerm tco = (ExpressionToTomTerm) ao;
    int _AstExpressionCmp = _AstExpression.compareTo(tco._AstExpression);
    if(_AstExpressionCmp != 0) {
      return _AstExpressionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the expression by reference, so nodes match only when they share the same Expression
   * object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ExpressionToTomTerm) {
      ExpressionToTomTerm peer = (ExpressionToTomTerm) obj;
      return _AstExpression == peer._AstExpression;
    }
    return false;
  }

  public boolean isExpressionToTomTerm() {
    return true;
  }

  public Expression getAstExpression() {
    return _AstExpression;
  }

  public TomTerm setAstExpression(Expression set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstExpression.toATerm()});
  }

  /**
   * Returns null unless trm is an application with this symbol name; argument 0 is decoded by
   * Expression.fromTerm.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstExpression;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 builds a new node from v, which must be an Expression; any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly one child.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Expression) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstExpression};
  }

  /**
   * The expression hash goes into a, the arity into c, and a constant specific to this class into
   * b, so equal child hashes under different classes end in different values after mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbfbacd00;
    c = getArity();
    a += _AstExpression.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}

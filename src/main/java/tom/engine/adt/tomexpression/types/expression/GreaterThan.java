/*
 * Models a node holding two Expression operands, with the same shape as its sibling node types but
 * its own symbol name and hash constant. Instances come from make, which rewrites the static
 * prototype and hands it to the inherited factory, so every change produces a new node through
 * make. The node can be printed, compared in two different orders, converted to and from an ATerm,
 * and walked as two Visitable children.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class GreaterThan extends Expression implements Visitable {
  private GreaterThan() {}
  private int hashCode;
  /**
   * Scratch instance overwritten by every make call; its fields are only meaningful while that
   * call runs.
   */
  private static GreaterThan proto = new GreaterThan();
  private Expression _Arg1;
  private Expression _Arg2;

  public static GreaterThan make(Expression _Arg1, Expression _Arg2) {
    proto.initHashCode(_Arg1, _Arg2);
    return (GreaterThan) factory.build(proto);
  }

  private void init(Expression _Arg1, Expression _Arg2, int hashCode) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _Arg1, Expression _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    // Runs after both operands are stored, because hashFunction reads them.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GreaterThan";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    GreaterThan clone = new GreaterThan();
    clone.init(_Arg1, _Arg2, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GreaterThan(");
    _Arg1.toStringBuilder(buffer);
    buffer.append(",");
    _Arg2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders alphabetically by symbol name and then by the operands. For example, "GreaterThan"
   * versus "IfExpression" differ at 'G' versus 'I', so this node sorts first.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    GreaterThan tco = (GreaterThan) ao;
    int _Arg1Cmp = _Arg1.compareToLPO(tco._Arg1);
    if(_Arg1Cmp != 0) {
      return _Arg1Cmp;
    }
    int _Arg2Cmp = _Arg2.compareToLPO(tco._Arg2);
    if(_Arg2Cmp != 0) {
      return _Arg2Cmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Two nodes with different hashes are ordered by comparing the hash ints alone, whatever their
    // contents.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    GreaterThan tco = (GreaterThan) ao;
    int _Arg1Cmp = _Arg1.compareTo(tco._Arg1);
    if(_Arg1Cmp != 0) {
      return _Arg1Cmp;
    }
    int _Arg2Cmp = _Arg2.compareTo(tco._Arg2);
    if(_Arg2Cmp != 0) {
      return _Arg2Cmp;
    }
    // Thrown when the operands tie but the nodes are distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * A GreaterThan with the same operand references counts as equivalent; any other type, or null,
   * returns false.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GreaterThan) {
      GreaterThan peer = (GreaterThan) obj;
      return _Arg1 == peer._Arg1 && _Arg2 == peer._Arg2;
    }
    return false;
  }

  public boolean isGreaterThan() {
    return true;
  }

  public Expression getArg1() {
    return _Arg1;
  }

  public Expression setArg1(Expression set_arg) {
    return make(set_arg, _Arg2);
  }

  public Expression getArg2() {
    return _Arg2;
  }

  public Expression setArg2(Expression set_arg) {
    return make(_Arg1, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Arg1.toATerm(), _Arg2.toATerm()});
  }

  /**
   * Yields null for a non-application or for a different name. A matching name is trusted without
   * checking the arity, and both arguments are rebuilt recursively through Expression.fromTerm.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Arg1;
      case 1: return _Arg2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the first operand and index 1 the second. Other indices throw
   * IndexOutOfBoundsException, and a child that is not an Expression fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v, _Arg2);
      case 1: return make(_Arg1, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expression) childs[0], (Expression) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Arg1, _Arg2};
  }

  /**
   * Mixes as its sibling nodes do, with the first operand's hash shifted left by 8 and the second
   * added unshifted. Only the constant in b separates this hash from that of a node with the same
   * operands under another symbol.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbecd8e00;
    c = getArity();
    a += (_Arg1.hashCode() << 8);
    a += _Arg2.hashCode();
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

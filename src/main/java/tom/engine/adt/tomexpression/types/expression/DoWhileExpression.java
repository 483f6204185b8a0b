/*
 * Represents a two-child node holding an end expression and a loop condition, both of them
 * Expression values. Instances come only from make, which writes both children and their hash into
 * the static proto and returns the node the factory's build gives back. Setters and setChildAt
 * produce new nodes through make. Output, ordering, ATerm form and visitor access all use the
 * order end expression, then loop condition.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class DoWhileExpression extends Expression implements Visitable {
  private DoWhileExpression() {}
  private int hashCode;
  /**
   * Scratch prototype; every make call overwrites its two children and hash.
   */
  private static DoWhileExpression proto = new DoWhileExpression();
  private Expression _EndExpression;
  private Expression _LoopCondition;

  /**
   * Both children and the hash go into proto before build reads them.
   */
  public static DoWhileExpression make(Expression _EndExpression, Expression _LoopCondition) {
    proto.initHashCode(_EndExpression, _LoopCondition);
    return (DoWhileExpression) factory.build(proto);
  }

  private void init(Expression _EndExpression, Expression _LoopCondition, int hashCode) {
    this._EndExpression = _EndExpression;
    this._LoopCondition = _LoopCondition;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _EndExpression, Expression _LoopCondition) {
    this._EndExpression = _EndExpression;
    this._LoopCondition = _LoopCondition;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "DoWhileExpression";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The clone copies proto's children and precomputed hash, so the node the factory keeps is not
   * the prototype the next make rewrites.
   */
  public SharedObject duplicate() {
    DoWhileExpression clone = new DoWhileExpression();
    clone.init(_EndExpression, _LoopCondition, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("DoWhileExpression(");
    // Children print themselves into the shared buffer, separated by a comma.
    _EndExpression.toStringBuilder(buffer);
    buffer.append(",");
    _LoopCondition.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names first, then _EndExpression, then _LoopCondition, each with compareToLPO. If the
   * end expressions differ, the loop conditions are never compared.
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
    DoWhileExpression tco = (DoWhileExpression) ao;
    int _EndExpressionCmp = _EndExpression.compareToLPO(tco._EndExpression);
    if(_EndExpressionCmp != 0) {
      return _EndExpressionCmp;
    }
    int _LoopConditionCmp = _LoopCondition.compareToLPO(tco._LoopCondition);
    if(_LoopConditionCmp != 0) {
      return _LoopConditionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unlike compareToLPO, this compares hashes before anything else, so its order differs from
    // the lexicographic one.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    DoWhileExpression tco = (DoWhileExpression) ao;
    int _EndExpressionCmp = _EndExpression.compareTo(tco._EndExpression);
    if(_EndExpressionCmp != 0) {
      return _EndExpressionCmp;
    }
    int _LoopConditionCmp = _LoopCondition.compareTo(tco._LoopCondition);
    if(_LoopConditionCmp != 0) {
      return _LoopConditionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof DoWhileExpression) {
      DoWhileExpression peer = (DoWhileExpression) obj;
      // Identity comparison on both children: equal-looking but separate child objects make this
      // false.
      return _EndExpression == peer._EndExpression && _LoopCondition == peer._LoopCondition;
    }
    return false;
  }

  public boolean isDoWhileExpression() {
    return true;
  }

  public Expression getEndExpression() {
    return _EndExpression;
  }

  /**
   * Returns a new node built with the new end expression and the current loop condition.
   */
  public Expression setEndExpression(Expression set_arg) {
    return make(set_arg, _LoopCondition);
  }

  public Expression getLoopCondition() {
    return _LoopCondition;
  }

  /**
   * Returns a new node built with the current end expression and the new loop condition.
   */
  public Expression setLoopCondition(Expression set_arg) {
    return make(_EndExpression, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_EndExpression.toATerm(), _LoopCondition.toATerm()});
  }

  /**
   * Argument 0 becomes the end expression and argument 1 the loop condition, each decoded with
   * Expression.fromTerm. A term with another name, or one that is not an application, gives null.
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
      case 0: return _EndExpression;
      case 1: return _LoopCondition;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the end expression and index 1 the loop condition; out-of-range indexes throw
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v, _LoopCondition);
      case 1: return make(_EndExpression, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two entries, in the order end expression then loop condition; any other
   * length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expression) childs[0], (Expression) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_EndExpression, _LoopCondition};
  }

  /**
   * The end expression's hash is shifted left 8 bits and the loop condition's hash is added
   * unshifted, so swapping the two usually changes the result. With hashes 1 and 0, a gains 256. c
   * is seeded with the arity 2, and int overflow wraps throughout.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x524fc800;
    c = getArity();
    a += (_EndExpression.hashCode() << 8);
    a += _LoopCondition.hashCode();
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

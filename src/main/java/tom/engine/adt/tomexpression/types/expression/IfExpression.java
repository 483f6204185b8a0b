/*
 * Models a three-part node of a condition, a then expression and an else expression, all of type
 * Expression. make writes the three parts into the static prototype, computes the hash from them
 * and passes the prototype to the inherited factory. Every setter, setChildAt and setChildren goes
 * back through make rather than editing fields. Each part is kept in the fixed order condition,
 * then, else, and that order is used for printing, comparison, ATerm conversion, hashing and child
 * access.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class IfExpression extends Expression implements Visitable {
  private IfExpression() {}
  private int hashCode;
  /**
   * Reused by every make call; its three fields are overwritten each time before building.
   */
  private static IfExpression proto = new IfExpression();
  private Expression _Condition;
  private Expression _ThenExpression;
  private Expression _ElseExpression;

  public static IfExpression make(Expression _Condition, Expression _ThenExpression, Expression _ElseExpression) {
    proto.initHashCode(_Condition, _ThenExpression, _ElseExpression);
    return (IfExpression) factory.build(proto);
  }

  private void init(Expression _Condition, Expression _ThenExpression, Expression _ElseExpression, int hashCode) {
    this._Condition = _Condition;
    this._ThenExpression = _ThenExpression;
    this._ElseExpression = _ElseExpression;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _Condition, Expression _ThenExpression, Expression _ElseExpression) {
    this._Condition = _Condition;
    this._ThenExpression = _ThenExpression;
    this._ElseExpression = _ElseExpression;
    // Computed last, because hashFunction reads all three parts just assigned.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IfExpression";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Carries over the stored hash instead of recomputing it; the parts themselves are shared, not
   * cloned.
   */
  public SharedObject duplicate() {
    IfExpression clone = new IfExpression();
    clone.init(_Condition, _ThenExpression, _ElseExpression, hashCode);
    return clone;
  }

  /**
   * Writes the three parts in condition, then, else order, separated by commas and wrapped in
   * IfExpression( and ).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IfExpression(");
    _Condition.toStringBuilder(buffer);
    buffer.append(",");
    _ThenExpression.toStringBuilder(buffer);
    buffer.append(",");
    _ElseExpression.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name and then by condition, then branch and else branch. For example, against
   * an Integer node "If" and "In" differ at 'f' versus 'n', so this returns a negative value.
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
    IfExpression tco = (IfExpression) ao;
    int _ConditionCmp = _Condition.compareToLPO(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _ThenExpressionCmp = _ThenExpression.compareToLPO(tco._ThenExpression);
    if(_ThenExpressionCmp != 0) {
      return _ThenExpressionCmp;
    }
    int _ElseExpressionCmp = _ElseExpression.compareToLPO(tco._ElseExpression);
    if(_ElseExpressionCmp != 0) {
      return _ElseExpressionCmp;
    }
    // Reached only when all three parts tie while the nodes are different objects.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash first, so the three parts are compared only when two nodes share a hash and a
   * symbol name.
   */
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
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
    IfExpression tco = (IfExpression) ao;
    int _ConditionCmp = _Condition.compareTo(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _ThenExpressionCmp = _ThenExpression.compareTo(tco._ThenExpression);
    if(_ThenExpressionCmp != 0) {
      return _ThenExpressionCmp;
    }
    int _ElseExpressionCmp = _ElseExpression.compareTo(tco._ElseExpression);
    if(_ElseExpressionCmp != 0) {
      return _ElseExpressionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Equivalent only when all three parts are the identical instances, checked by reference.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof IfExpression) {
      IfExpression peer = (IfExpression) obj;
      return _Condition == peer._Condition && _ThenExpression == peer._ThenExpression && _ElseExpression == peer._ElseExpression;
    }
    return false;
  }

  public boolean isIfExpression() {
    return true;
  }

  public Expression getCondition() {
    return _Condition;
  }

  public Expression setCondition(Expression set_arg) {
    return make(set_arg, _ThenExpression, _ElseExpression);
  }

  public Expression getThenExpression() {
    return _ThenExpression;
  }

  /**
   * Returns a new node that keeps the condition and else part and swaps in the given then part.
   */
  public Expression setThenExpression(Expression set_arg) {
    return make(_Condition, set_arg, _ElseExpression);
  }

  public Expression getElseExpression() {
    return _ElseExpression;
  }

  public Expression setElseExpression(Expression set_arg) {
    return make(_Condition, _ThenExpression, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Condition.toATerm(), _ThenExpression.toATerm(), _ElseExpression.toATerm()});
  }

  /**
   * Returns null for anything that is not an application named IfExpression. Arguments 0, 1 and 2
   * become the condition, then part and else part, each decoded by Expression.fromTerm.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)),
            Expression.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Condition;
      case 1: return _ThenExpression;
      case 2: return _ElseExpression;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the condition, 1 the then part and 2 the else part; any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v, _ThenExpression, _ElseExpression);
      case 1: return make(_Condition, (Expression) v, _ElseExpression);
      case 2: return make(_Condition, _ThenExpression, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Expression) childs[0], (Expression) childs[1], (Expression) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Condition, _ThenExpression, _ElseExpression};
  }

  /**
   * Shifts the three part hashes by 16, 8 and 0 bits so that their positions matter. For example,
   * with every part hashing to 1, a starts at 0x9e3779b9 + 0x10000 + 0x100 + 1 = 0x9e387aba, while
   * c starts at the arity 3. Nine subtract and xor rounds then mix a, b and c, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xcc8af200;
    c = getArity();
    a += (_Condition.hashCode() << 16);
    a += (_ThenExpression.hashCode() << 8);
    a += _ElseExpression.hashCode();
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

/*
 * Represents a three-way node with condition, then and else expressions, each of them an
 * Expression. make loads the static proto, hashes it from the three children's hashes, and returns
 * whatever the factory's build yields. Setters and setChildAt never change the receiver; they call
 * make again with one child replaced. Every view of the children uses the same order: cond, then,
 * else. This holds for the getters, the ATerm arguments, getChildren and the hash weighting.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class Conditional extends Expression implements Visitable {
  private Conditional() {}
  private int hashCode;
  /**
   * Reused by every make call as a scratch object; its fields are overwritten each time.
   */
  private static Conditional proto = new Conditional();
  private Expression _Cond;
  private Expression _Then;
  private Expression _Else;

  /**
   * The three children and the hash must be assigned to proto before build, since the factory
   * reads them from it.
   */
  public static Conditional make(Expression _Cond, Expression _Then, Expression _Else) {
    proto.initHashCode(_Cond, _Then, _Else);
    return (Conditional) factory.build(proto);
  }

  private void init(Expression _Cond, Expression _Then, Expression _Else, int hashCode) {
    this._Cond = _Cond;
    this._Then = _Then;
    this._Else = _Else;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _Cond, Expression _Then, Expression _Else) {
    this._Cond = _Cond;
    this._Then = _Then;
    this._Else = _Else;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Conditional";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    Conditional clone = new Conditional();
    // Reuses the hash already computed for proto instead of calling hashFunction again.
    clone.init(_Cond, _Then, _Else, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Conditional(");
    // Each child appends into the same buffer, so the whole nested text is built in one pass.
    _Cond.toStringBuilder(buffer);
    buffer.append(",");
    _Then.toStringBuilder(buffer);
    buffer.append(",");
    _Else.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first, then Cond, Then and Else in that order with their own
   * compareToLPO; the first nonzero result wins. For example, with equal conditions and differing
   * then branches, the result is the then branches' comparison.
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
    Conditional tco = (Conditional) ao;
    int _CondCmp = _Cond.compareToLPO(tco._Cond);
    if(_CondCmp != 0) {
      return _CondCmp;
    }
    int _ThenCmp = _Then.compareToLPO(tco._Then);
    if(_ThenCmp != 0) {
      return _ThenCmp;
    }
    int _ElseCmp = _Else.compareToLPO(tco._Else);
    if(_ElseCmp != 0) {
      return _ElseCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A lower hash always sorts first, whatever the children; the children decide only on equal
    // hashes and equal names.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Conditional tco = (Conditional) ao;
    int _CondCmp = _Cond.compareTo(tco._Cond);
    if(_CondCmp != 0) {
      return _CondCmp;
    }
    int _ThenCmp = _Then.compareTo(tco._Then);
    if(_ThenCmp != 0) {
      return _ThenCmp;
    }
    int _ElseCmp = _Else.compareTo(tco._Else);
    if(_ElseCmp != 0) {
      return _ElseCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Conditional) {
      Conditional peer = (Conditional) obj;
      // Children are compared with ==, not equals, so two nodes count as equivalent only when they
      // hold the very same child objects.
      return _Cond == peer._Cond && _Then == peer._Then && _Else == peer._Else;
    }
    return false;
  }

  public boolean isConditional() {
    return true;
  }

  public Expression getCond() {
    return _Cond;
  }

  /**
   * Returns a new node with the new condition and the current branches; this node keeps its old
   * condition.
   */
  public Expression setCond(Expression set_arg) {
    return make(set_arg, _Then, _Else);
  }

  public Expression getThen() {
    return _Then;
  }

  public Expression setThen(Expression set_arg) {
    return make(_Cond, set_arg, _Else);
  }

  public Expression getElse() {
    return _Else;
  }

  public Expression setElse(Expression set_arg) {
    return make(_Cond, _Then, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Cond.toATerm(), _Then.toATerm(), _Else.toATerm()});
  }

  /**
   * Each argument goes through Expression.fromTerm in position order. If one of those calls
   * returns null, the null reaches make, and hashFunction then throws NullPointerException when it
   * calls hashCode on it.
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
      case 0: return _Cond;
      case 1: return _Then;
      case 2: return _Else;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The cast throws ClassCastException when v is not an Expression.
      case 0: return make((Expression) v, _Then, _Else);
      case 1: return make(_Cond, (Expression) v, _Else);
      case 2: return make(_Cond, _Then, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      // Requires exactly three entries, in the order cond, then, else; any other length throws
      // IndexOutOfBoundsException.
      return make((Expression) childs[0], (Expression) childs[1], (Expression) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Cond, _Then, _Else};
  }

  /**
   * Each position is weighted by a shift: Cond by 16 bits, Then by 8, Else by none. Swapping the
   * branches therefore usually changes the sum in a. For example, child hashes 1, 1 and 2 add
   * 65536 + 256 + 2 = 65794 to the seed. The seed in b differs from the other constructors, so
   * identical children under another symbol usually hash differently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x02eb8f00;
    c = getArity();
    a += (_Cond.hashCode() << 16);
    a += (_Then.hashCode() << 8);
    a += _Else.hashCode();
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

/*
 * Wraps one Constraint so that it can be used where an Expression is expected. make stores the
 * constraint and its derived hash on the static proto before the factory's build returns the node.
 * The constraint is the only child. Printing, ordering, ATerm conversion and visitor access all go
 * straight to it, and fromTerm decodes it with Constraint.fromTerm.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class ConstraintToExpression extends Expression implements Visitable {
  private ConstraintToExpression() {}
  private int hashCode;
  /**
   * Prototype shared by all make calls; its constraint and hash are overwritten on each call.
   */
  private static ConstraintToExpression proto = new ConstraintToExpression();
  private Constraint _cons;

  /**
   * The constraint and hash must be on proto before build reads them.
   */
  public static ConstraintToExpression make(Constraint _cons) {
    proto.initHashCode(_cons);
    return (ConstraintToExpression) factory.build(proto);
  }

  private void init(Constraint _cons, int hashCode) {
    this._cons = _cons;
    this.hashCode = hashCode;
  }

  private void initHashCode(Constraint _cons) {
    this._cons = _cons;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConstraintToExpression";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy takes proto's hash as is, so the factory gets a separate node without rehashing.
   */
  public SharedObject duplicate() {
    ConstraintToExpression clone = new ConstraintToExpression();
    clone.init(_cons, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConstraintToExpression(");
    // The constraint appends its own text into the same buffer.
    _cons.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names decide first; between two wrappers the result is the constraints' own
   * compareToLPO. An equal result between distinct nodes throws.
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
    ConstraintToExpression tco = (ConstraintToExpression) ao;
    int _consCmp = _cons.compareToLPO(tco._cons);
    if(_consCmp != 0) {
      return _consCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first, then names, then Constraint.compareTo on the wrapped constraints.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConstraintToExpression tco = (ConstraintToExpression) ao;
    int _consCmp = _cons.compareTo(tco._cons);
    if(_consCmp != 0) {
      return _consCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConstraintToExpression) {
      ConstraintToExpression peer = (ConstraintToExpression) obj;
      // The wrapped constraints are compared by reference, so two separate but equal-looking
      // constraint objects make this false.
      return _cons == peer._cons;
    }
    return false;
  }

  public boolean isConstraintToExpression() {
    return true;
  }

  public Constraint getcons() {
    return _cons;
  }

  /**
   * Returns a new wrapper around the given constraint; this one keeps its own.
   */
  public Expression setcons(Constraint set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_cons.toATerm()});
  }

  /**
   * Only an application named ConstraintToExpression is decoded, from its first argument through
   * Constraint.fromTerm; anything else gives null.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Constraint.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _cons;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a Constraint, not any Expression, or the cast throws ClassCastException.
      case 0: return make((Constraint) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly one entry is accepted; other lengths throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Constraint) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_cons};
  }

  /**
   * The constraint's hash is added to a unshifted, since there is only one child, and c starts at
   * the arity 1 before the nine mixing steps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc5ae1e00;
    c = getArity();
    a += _cons.hashCode();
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

/*
 * Immutable, hash-consed constraint with a single Constraint child. Every instance comes from
 * make, which loads the shared prototype and lets the factory return a shared object, so equality
 * can compare children by reference. It supports the generic child interface, conversion to and
 * from ATerms, and two orderings.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.sl.Visitable;

public final class AntiMatchConstraint extends Constraint implements Visitable {
  private AntiMatchConstraint() {}
  private int hashCode;
  /**
   * Scratch instance that make overwrites on every call; it is never handed out directly.
   */
  private static AntiMatchConstraint proto = new AntiMatchConstraint();
  private Constraint _Constraint;

  /**
   * Sets the prototype's field and hash first, because factory.build is given proto and returns
   * the instance it keeps for an equivalent term.
   */
  public static AntiMatchConstraint make(Constraint _Constraint) {
    proto.initHashCode(_Constraint);
    return (AntiMatchConstraint) factory.build(proto);
  }

  private void init(Constraint _Constraint, int hashCode) {
    this._Constraint = _Constraint;
    this.hashCode = hashCode;
  }

  /**
   * Must assign the child before hashFunction runs, since the hash is read from _Constraint.
   */
  private void initHashCode(Constraint _Constraint) {
    this._Constraint = _Constraint;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "AntiMatchConstraint";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the stored hash instead of recomputing it, so the copy hashes exactly like the source.
   */
  public SharedObject duplicate() {
    AntiMatchConstraint clone = new AntiMatchConstraint();
    clone.init(_Constraint, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AntiMatchConstraint(");
    _Constraint.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name and then recursively by the child; two distinct instances with equal
   * parts end in RuntimeException instead of 0.
   */
  public int compareToLPO(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    AntiMatchConstraint tco = (AntiMatchConstraint) ao;
    int _ConstraintCmp = _Constraint.compareToLPO(tco._Constraint);
    if(_ConstraintCmp != 0) {
      return _ConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash first, using the symbol name and child only to break hash ties, so the order is
   * not alphabetical; equal parts in distinct instances also throw.
   */
  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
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
    AntiMatchConstraint tco = (AntiMatchConstraint) ao;
    int _ConstraintCmp = _Constraint.compareTo(tco._Constraint);
    if(_ConstraintCmp != 0) {
      return _ConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the child by reference, so a structurally equal child that is a different object does
   * not count as equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof AntiMatchConstraint) {
      AntiMatchConstraint peer = (AntiMatchConstraint) obj;
      return _Constraint == peer._Constraint;
    }
    return false;
  }

  public boolean isAntiMatchConstraint() {
    return true;
  }

  public Constraint getConstraint() {
    return _Constraint;
  }

  /**
   * Returns a new constraint through make; this one is left unchanged.
   */
  public Constraint setConstraint(Constraint set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Constraint.toATerm()});
  }

  /**
   * Reads argument 0 as a Constraint; a term whose name differs gives null so a caller can try
   * other readers.
   */
  public static Constraint fromTerm(ATerm trm) {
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
      case 0: return _Constraint;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 exists; the result is a fresh instance built by make, and a child that is not a
   * Constraint throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Constraint) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Constraint};
  }

  /**
   * c starts at the arity 1 and a takes the child's hash; the subtract, shift and xor rounds then
   * mix a, b and c, and c is the result. The constant in b differs between constraint classes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xcbe11e00;
    c = getArity();
    a += _Constraint.hashCode();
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

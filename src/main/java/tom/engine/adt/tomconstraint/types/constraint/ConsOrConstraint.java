/*
 * Immutable, hash-consed cons cell of a disjunction, holding a head Constraint and a tail
 * Constraint. make fills a shared prototype and the factory returns its shared instance, so
 * equivalent compares head and tail by reference. The class supplies generic two-child access, a
 * nested two-argument ATerm form, an LPO ordering and a hash-first ordering.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.sl.Visitable;

public final class ConsOrConstraint extends OrConstraint implements Visitable {
  private ConsOrConstraint() {}
  private int hashCode;
  /**
   * Mutable prototype reused by every make call; only the factory's result is given to callers.
   */
  private static ConsOrConstraint proto = new ConsOrConstraint();
  private Constraint _HeadOrConstraint;
  private Constraint _TailOrConstraint;

  /**
   * Head and tail go into the prototype before factory.build, which answers with the shared
   * instance for an equivalent cell.
   */
  public static ConsOrConstraint make(Constraint _HeadOrConstraint, Constraint _TailOrConstraint) {
    proto.initHashCode(_HeadOrConstraint, _TailOrConstraint);
    return (ConsOrConstraint) factory.build(proto);
  }

  private void init(Constraint _HeadOrConstraint, Constraint _TailOrConstraint, int hashCode) {
    this._HeadOrConstraint = _HeadOrConstraint;
    this._TailOrConstraint = _TailOrConstraint;
    this.hashCode = hashCode;
  }

  /**
   * Head and tail are assigned before hashing because hashFunction reads both.
   */
  private void initHashCode(Constraint _HeadOrConstraint, Constraint _TailOrConstraint) {
    this._HeadOrConstraint = _HeadOrConstraint;
    this._TailOrConstraint = _TailOrConstraint;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOrConstraint";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies head, tail and the stored hash as they are, so the copy hashes identically.
   */
  public SharedObject duplicate() {
    ConsOrConstraint clone = new ConsOrConstraint();
    clone.init(_HeadOrConstraint, _TailOrConstraint, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail; if all three compare equal for distinct objects a
   * RuntimeException is thrown.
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
    ConsOrConstraint tco = (ConsOrConstraint) ao;
    int _HeadOrConstraintCmp = _HeadOrConstraint.compareToLPO(tco._HeadOrConstraint);
    if(_HeadOrConstraintCmp != 0) {
      return _HeadOrConstraintCmp;
    }
    int _TailOrConstraintCmp = _TailOrConstraint.compareToLPO(tco._TailOrConstraint);
    if(_TailOrConstraintCmp != 0) {
      return _TailOrConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash decides first and the symbol name, head and tail only break hash ties, so the order does
   * not follow the elements; equal parts in distinct objects throw.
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
    ConsOrConstraint tco = (ConsOrConstraint) ao;
    int _HeadOrConstraintCmp = _HeadOrConstraint.compareTo(tco._HeadOrConstraint);
    if(_HeadOrConstraintCmp != 0) {
      return _HeadOrConstraintCmp;
    }
    int _TailOrConstraintCmp = _TailOrConstraint.compareTo(tco._TailOrConstraint);
    if(_TailOrConstraintCmp != 0) {
      return _TailOrConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Equivalent only when both head and tail are the very same objects as in the other cell.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOrConstraint) {
      ConsOrConstraint peer = (ConsOrConstraint) obj;
      return _HeadOrConstraint == peer._HeadOrConstraint && _TailOrConstraint == peer._TailOrConstraint;
    }
    return false;
  }

  public boolean isConsOrConstraint() {
    return true;
  }

  public Constraint getHeadOrConstraint() {
    return _HeadOrConstraint;
  }

  /**
   * Builds a new cell with the given head and this tail; this cell is unchanged.
   */
  public Constraint setHeadOrConstraint(Constraint set_arg) {
    return make(set_arg, _TailOrConstraint);
  }

  public Constraint getTailOrConstraint() {
    return _TailOrConstraint;
  }

  /**
   * Builds a new cell with this head and the given tail, which need not be another cell.
   */
  public Constraint setTailOrConstraint(Constraint set_arg) {
    return make(_HeadOrConstraint, set_arg);
  }

  /**
   * Converts head and tail recursively, so a chain of cells becomes a nested term of two-argument
   * ConsOrConstraint nodes.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadOrConstraint.toATerm(), _TailOrConstraint.toATerm()});
  }

  /**
   * Reads argument 0 as the head and argument 1 as the tail; another symbol name returns null.
   */
  public static Constraint fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Constraint.fromTerm(appl.getArgument(0)),
            Constraint.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadOrConstraint;
      case 1: return _TailOrConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 swaps the head, index 1 the tail, each by making a new cell; other indexes throw
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v, _TailOrConstraint);
      case 1: return make(_HeadOrConstraint, (Constraint) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Constraint) childs[0], (Constraint) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadOrConstraint, _TailOrConstraint};
  }

  /**
   * c starts at the arity 2; the head hash, shifted left 8, and the tail hash are added to a so
   * head and tail weigh differently. The rounds then mix a, b and c and c is returned; b holds
   * this class's own constant.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x0b741e00;
    c = getArity();
    a += (_HeadOrConstraint.hashCode() << 8);
    a += _TailOrConstraint.hashCode();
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

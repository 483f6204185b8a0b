/*
 * Immutable, hash-consed cons cell of a conjunction list, pairing a head Constraint with a tail
 * Constraint, where the tail is normally another cell or EmptyAndConstraint. make loads a shared
 * prototype and the factory returns its shared instance, so equivalent compares head and tail by
 * reference. It has no toStringBuilder of its own, so the flattened AndConstraint(...) printing
 * comes from AndConstraint, while toATerm and fromTerm use the nested two-argument
 * ConsAndConstraint form instead of the flat list.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.sl.Visitable;

public final class ConsAndConstraint extends AndConstraint implements Visitable {
  private ConsAndConstraint() {}
  private int hashCode;
  /**
   * Prototype overwritten by each make call and used only as the factory's lookup key.
   */
  private static ConsAndConstraint proto = new ConsAndConstraint();
  private Constraint _HeadAndConstraint;
  private Constraint _TailAndConstraint;

  /**
   * Head and tail are written into the prototype before factory.build, which returns the instance
   * it keeps for an equivalent cell.
   */
  public static ConsAndConstraint make(Constraint _HeadAndConstraint, Constraint _TailAndConstraint) {
    proto.initHashCode(_HeadAndConstraint, _TailAndConstraint);
    return (ConsAndConstraint) factory.build(proto);
  }

  private void init(Constraint _HeadAndConstraint, Constraint _TailAndConstraint, int hashCode) {
    this._HeadAndConstraint = _HeadAndConstraint;
    this._TailAndConstraint = _TailAndConstraint;
    this.hashCode = hashCode;
  }

  /**
   * Both fields must be set before hashFunction because the hash reads head and tail.
   */
  private void initHashCode(Constraint _HeadAndConstraint, Constraint _TailAndConstraint) {
    this._HeadAndConstraint = _HeadAndConstraint;
    this._TailAndConstraint = _TailAndConstraint;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsAndConstraint";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both children and the stored hash without recomputing.
   */
  public SharedObject duplicate() {
    ConsAndConstraint clone = new ConsAndConstraint();
    clone.init(_HeadAndConstraint, _TailAndConstraint, hashCode);
    return clone;
  }

  /**
   * Compares symbol names, then head, then tail recursively, so two cells are ordered by the first
   * differing element; distinct cells with equal parts throw RuntimeException.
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
    ConsAndConstraint tco = (ConsAndConstraint) ao;
    int _HeadAndConstraintCmp = _HeadAndConstraint.compareToLPO(tco._HeadAndConstraint);
    if(_HeadAndConstraintCmp != 0) {
      return _HeadAndConstraintCmp;
    }
    int _TailAndConstraintCmp = _TailAndConstraint.compareToLPO(tco._TailAndConstraint);
    if(_TailAndConstraintCmp != 0) {
      return _TailAndConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash first, then symbol name, head and tail; this order depends on hash values, not on list
   * contents, and equal parts in distinct cells throw.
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
    ConsAndConstraint tco = (ConsAndConstraint) ao;
    int _HeadAndConstraintCmp = _HeadAndConstraint.compareTo(tco._HeadAndConstraint);
    if(_HeadAndConstraintCmp != 0) {
      return _HeadAndConstraintCmp;
    }
    int _TailAndConstraintCmp = _TailAndConstraint.compareTo(tco._TailAndConstraint);
    if(_TailAndConstraintCmp != 0) {
      return _TailAndConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of both children: a cell is equivalent only if head and tail are the same
   * objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsAndConstraint) {
      ConsAndConstraint peer = (ConsAndConstraint) obj;
      return _HeadAndConstraint == peer._HeadAndConstraint && _TailAndConstraint == peer._TailAndConstraint;
    }
    return false;
  }

  public boolean isConsAndConstraint() {
    return true;
  }

  public Constraint getHeadAndConstraint() {
    return _HeadAndConstraint;
  }

  /**
   * Returns a new cell with the replaced head and the same tail; the list this cell belongs to is
   * unchanged.
   */
  public Constraint setHeadAndConstraint(Constraint set_arg) {
    return make(set_arg, _TailAndConstraint);
  }

  public Constraint getTailAndConstraint() {
    return _TailAndConstraint;
  }

  /**
   * Returns a new cell keeping the head; setting a non-list tail here produces the open-ended
   * chain that AndConstraint.length counts as one extra element.
   */
  public Constraint setTailAndConstraint(Constraint set_arg) {
    return make(_HeadAndConstraint, set_arg);
  }

  /**
   * Writes the nested two-argument form, so a list of n elements becomes n nested
   * ConsAndConstraint terms ending in the empty cell's term.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadAndConstraint.toATerm(), _TailAndConstraint.toATerm()});
  }

  /**
   * Reads the nested two-argument form written by toATerm; the flat AndConstraint(...) list syntax
   * is read by AndConstraint.fromTerm.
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
      case 0: return _HeadAndConstraint;
      case 1: return _TailAndConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail, each through make so a new cell results.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v, _TailAndConstraint);
      case 1: return make(_HeadAndConstraint, (Constraint) v);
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
    return new Visitable[] {_HeadAndConstraint, _TailAndConstraint};
  }

  /**
   * The head hash is shifted left 8 before the tail hash is added, so swapping head and tail
   * usually changes the result; c starts at the arity 2 and the fixed rounds mix a, b and c before
   * c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe345f600;
    c = getArity();
    a += (_HeadAndConstraint.hashCode() << 8);
    a += _TailAndConstraint.hashCode();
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

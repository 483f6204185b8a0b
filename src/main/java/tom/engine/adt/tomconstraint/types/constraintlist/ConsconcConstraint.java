/*
 * Holds one cell of a constraint list: a constraint head and a tail that is itself a
 * ConstraintList, so unlike the disjunction cells the tail is always a list. Nodes are not changed
 * after they are built. Every make call overwrites a static prototype and passes it to
 * factory.build, which gets a stored node from duplicate when it keeps a new one. Setters and
 * child replacement build nodes through make rather than changing the receiver. Hashing,
 * equivalence, both orderings and ATerm conversion take the head first, then the tail.
 */
package tom.engine.adt.tomconstraint.types.constraintlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.library.sl.Visitable;

public final class ConsconcConstraint extends concConstraint implements Visitable {
  /**
   * The private constructor limits creation to make, duplicate and the methods that call make.
   */
  private ConsconcConstraint() {}
  /**
   * Computed once from the children in initHashCode and copied as is by init, so hashCode() costs
   * nothing after construction.
   */
  private int hashCode;
  /**
   * A single scratch object that each make call refills with the requested children before handing
   * it to the factory.
   */
  private static ConsconcConstraint proto = new ConsconcConstraint();
  private Constraint _HeadconcConstraint;
  private ConstraintList _TailconcConstraint;

  public static ConsconcConstraint make(Constraint _HeadconcConstraint, ConstraintList _TailconcConstraint) {
    // The fields are stored before the hash is computed, because hashFunction reads the children's
    // hash codes.
    proto.initHashCode(_HeadconcConstraint, _TailconcConstraint);
    return (ConsconcConstraint) factory.build(proto);
  }

  /**
   * Reuses a hash that was already computed, so duplicate does not repeat the mixing for identical
   * children.
   */
  private void init(Constraint _HeadconcConstraint, ConstraintList _TailconcConstraint, int hashCode) {
    this._HeadconcConstraint = _HeadconcConstraint;
    this._TailconcConstraint = _TailconcConstraint;
    this.hashCode = hashCode;
  }

  private void initHashCode(Constraint _HeadconcConstraint, ConstraintList _TailconcConstraint) {
    this._HeadconcConstraint = _HeadconcConstraint;
    this._TailconcConstraint = _TailconcConstraint;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcConstraint";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Makes a separate node with the prototype's current children and hash, so later make calls can
   * overwrite proto without changing nodes the factory already holds.
   */
  public SharedObject duplicate() {
    ConsconcConstraint clone = new ConsconcConstraint();
    clone.init(_HeadconcConstraint, _TailconcConstraint, hashCode);
    return clone;
  }

  /**
   * Compares symbol names first, then the head and the tail with compareToLPO. The cast is safe
   * once the names match, because the name identifies this constructor. If both children compare
   * as 0 while the objects differ, the method throws.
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
    ConsconcConstraint tco = (ConsconcConstraint) ao;
    int _HeadconcConstraintCmp = _HeadconcConstraint.compareToLPO(tco._HeadconcConstraint);
    if(_HeadconcConstraintCmp != 0) {
      return _HeadconcConstraintCmp;
    }
    int _TailconcConstraintCmp = _TailconcConstraint.compareToLPO(tco._TailconcConstraint);
    if(_TailconcConstraintCmp != 0) {
      return _TailconcConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes are compared first, so this is an order by hash value with structure used only on a
    // collision. Hash 7 against hash 2 gives 1 without looking at the children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcConstraint tco = (ConsconcConstraint) ao;
    int _HeadconcConstraintCmp = _HeadconcConstraint.compareTo(tco._HeadconcConstraint);
    if(_HeadconcConstraintCmp != 0) {
      return _HeadconcConstraintCmp;
    }
    int _TailconcConstraintCmp = _TailconcConstraint.compareTo(tco._TailconcConstraint);
    if(_TailconcConstraintCmp != 0) {
      return _TailconcConstraintCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, which depends on them being shared nodes in which equal
   * subterms are the same object. This is the check that lets the factory match a candidate
   * against stored nodes.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcConstraint) {
      ConsconcConstraint peer = (ConsconcConstraint) obj;
      return _HeadconcConstraint == peer._HeadconcConstraint && _TailconcConstraint == peer._TailconcConstraint;
    }
    return false;
  }

  public boolean isConsconcConstraint() {
    return true;
  }

  public Constraint getHeadconcConstraint() {
    return _HeadconcConstraint;
  }

  /**
   * Builds a cell with the new head and the current tail; the receiver is unchanged.
   */
  public ConstraintList setHeadconcConstraint(Constraint set_arg) {
    return make(set_arg, _TailconcConstraint);
  }

  public ConstraintList getTailconcConstraint() {
    return _TailconcConstraint;
  }

  /**
   * The replacement must be a ConstraintList, which keeps the rule that a cell's tail is always a
   * list.
   */
  public ConstraintList setTailconcConstraint(ConstraintList set_arg) {
    return make(_HeadconcConstraint, set_arg);
  }

  /**
   * Produces a two-argument application named by symbolName, with the head and the tail converted
   * recursively, in the order fromTerm reads them back.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcConstraint.toATerm(), _TailconcConstraint.toATerm()});
  }

  /**
   * Decodes argument 0 as a Constraint and argument 1 as a ConstraintList after checking only the
   * name; the argument count is not checked. Non-applications and other names give null.
   */
  public static ConstraintList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Constraint.fromTerm(appl.getArgument(0)),
            ConstraintList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and index 1 is the tail; other indexes throw.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcConstraint;
      case 1: return _TailconcConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the replacement to the type of the target slot, so a visitable of the wrong kind fails
   * with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v, _TailconcConstraint);
      case 1: return make(_HeadconcConstraint, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are accepted, in head then tail order; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Constraint) childs[0], (ConstraintList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcConstraint, _TailconcConstraint};
  }

  /**
   * Adds the head hash shifted left by 8 and the tail hash into a, so head hash 1 adds 256 and
   * tail hash 1 adds 1, which keeps swapped children apart in most cases. The arity 2 starts c,
   * and the seed in b is specific to this constructor. Nine steps of subtract, xor and shift mix
   * the words, and c is the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe57a5400;
    c = getArity();
    a += (_HeadconcConstraint.hashCode() << 8);
    a += _TailconcConstraint.hashCode();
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

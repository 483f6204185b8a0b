/*
 * Holds one cell of a disjunction list: a head constraint and a tail whose declared type is any
 * Constraint, so the tail may be another cell, the empty disjunction or a single constraint. Nodes
 * are not changed after they are built. Every make call overwrites one static prototype and passes
 * it to factory.build, which gets a stored node from duplicate when it keeps a new one. Setters
 * and setChildAt never modify the receiver; they build a node through make. Hashing, equivalence,
 * both orderings and ATerm conversion all take the children head first, then tail.
 */
package tom.engine.adt.tomconstraint.types.constraint;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.Constraint;
import tom.library.sl.Visitable;

public final class ConsOrConstraintDisjunction extends OrConstraintDisjunction implements Visitable {
  /**
   * The constructor is private, so code outside the class gets nodes only through make, fromTerm,
   * the setters or duplicate.
   */
  private ConsOrConstraintDisjunction() {}
  /**
   * Cached hash, computed once from the children by initHashCode or copied unchanged by init;
   * hashCode() returns it without recomputing.
   */
  private int hashCode;
  /**
   * Scratch instance that each make call refills before handing it to the factory, so its fields
   * always reflect the most recent make.
   */
  private static ConsOrConstraintDisjunction proto = new ConsOrConstraintDisjunction();
  private Constraint _HeadOrConstraintDisjunction;
  private Constraint _TailOrConstraintDisjunction;

  public static ConsOrConstraintDisjunction make(Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction) {
    // initHashCode must store both children before hashing, because hashFunction reads their hash
    // codes.
    proto.initHashCode(_HeadOrConstraintDisjunction, _TailOrConstraintDisjunction);
    return (ConsOrConstraintDisjunction) factory.build(proto);
  }

  /**
   * Copies an already computed hash instead of calling hashFunction, so duplicate does not redo
   * the mixing for children that are unchanged.
   */
  private void init(Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction, int hashCode) {
    this._HeadOrConstraintDisjunction = _HeadOrConstraintDisjunction;
    this._TailOrConstraintDisjunction = _TailOrConstraintDisjunction;
    this.hashCode = hashCode;
  }

  private void initHashCode(Constraint _HeadOrConstraintDisjunction, Constraint _TailOrConstraintDisjunction) {
    this._HeadOrConstraintDisjunction = _HeadOrConstraintDisjunction;
    this._TailOrConstraintDisjunction = _TailOrConstraintDisjunction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOrConstraintDisjunction";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory a separate node holding the prototype's children and hash, so the next make
   * can overwrite proto without changing nodes already built.
   */
  public SharedObject duplicate() {
    ConsOrConstraintDisjunction clone = new ConsOrConstraintDisjunction();
    clone.init(_HeadOrConstraintDisjunction, _TailOrConstraintDisjunction, hashCode);
    return clone;
  }

  /**
   * Orders first by symbol name, then by head, then by tail, each with compareToLPO. The cast to
   * this class only happens after the names match, because equal names mean the same constructor.
   * The exception is reached only when the objects are distinct but both children compare as 0.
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
    ConsOrConstraintDisjunction tco = (ConsOrConstraintDisjunction) ao;
    int _HeadOrConstraintDisjunctionCmp = _HeadOrConstraintDisjunction.compareToLPO(tco._HeadOrConstraintDisjunction);
    if(_HeadOrConstraintDisjunctionCmp != 0) {
      return _HeadOrConstraintDisjunctionCmp;
    }
    int _TailOrConstraintDisjunctionCmp = _TailOrConstraintDisjunction.compareToLPO(tco._TailOrConstraintDisjunction);
    if(_TailOrConstraintDisjunctionCmp != 0) {
      return _TailOrConstraintDisjunctionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomConstraintAbstractType ao = (TomConstraintAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash is compared first, so this order follows hash values rather than structure. With
    // hashes -5 and 3 the result is -1, whatever the symbols. Symbols and children decide only
    // when the hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsOrConstraintDisjunction tco = (ConsOrConstraintDisjunction) ao;
    int _HeadOrConstraintDisjunctionCmp = _HeadOrConstraintDisjunction.compareTo(tco._HeadOrConstraintDisjunction);
    if(_HeadOrConstraintDisjunctionCmp != 0) {
      return _HeadOrConstraintDisjunctionCmp;
    }
    int _TailOrConstraintDisjunctionCmp = _TailOrConstraintDisjunction.compareTo(tco._TailOrConstraintDisjunction);
    if(_TailOrConstraintDisjunctionCmp != 0) {
      return _TailOrConstraintDisjunctionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares children by reference, not by structure. This depends on the children being shared
   * nodes, where equal subterms are the same object, and it is the check the factory uses to match
   * a candidate against stored nodes.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOrConstraintDisjunction) {
      ConsOrConstraintDisjunction peer = (ConsOrConstraintDisjunction) obj;
      return _HeadOrConstraintDisjunction == peer._HeadOrConstraintDisjunction && _TailOrConstraintDisjunction == peer._TailOrConstraintDisjunction;
    }
    return false;
  }

  public boolean isConsOrConstraintDisjunction() {
    return true;
  }

  public Constraint getHeadOrConstraintDisjunction() {
    return _HeadOrConstraintDisjunction;
  }

  /**
   * Returns a node with the new head and the old tail; the receiver keeps its head.
   */
  public Constraint setHeadOrConstraintDisjunction(Constraint set_arg) {
    return make(set_arg, _TailOrConstraintDisjunction);
  }

  public Constraint getTailOrConstraintDisjunction() {
    return _TailOrConstraintDisjunction;
  }

  public Constraint setTailOrConstraintDisjunction(Constraint set_arg) {
    return make(_HeadOrConstraintDisjunction, set_arg);
  }

  /**
   * Encodes the node as an application named by symbolName with arity 2 and converts the children
   * recursively, head first, which is the order fromTerm reads them back.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadOrConstraintDisjunction.toATerm(), _TailOrConstraintDisjunction.toATerm()});
  }

  /**
   * Matches on the application name only; the argument count is not checked before argument 0 and
   * argument 1 are read. Returns null when the term is not an application or has another name.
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

  /**
   * Index 0 is the head and index 1 is the tail; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadOrConstraintDisjunction;
      case 1: return _TailOrConstraintDisjunction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the replacement to Constraint, so a visitable of another kind fails with
   * ClassCastException; the result is built through make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v, _TailOrConstraintDisjunction);
      case 1: return make(_HeadOrConstraintDisjunction, (Constraint) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly two children, in head then tail order; any other array length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Constraint) childs[0], (Constraint) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadOrConstraintDisjunction, _TailOrConstraintDisjunction};
  }

  /**
   * Folds the head hash shifted left by 8 and the tail hash into a, so head hash 1 adds 256 while
   * tail hash 1 adds 1, and swapping the children usually changes the result. The arity 2 starts
   * c. The seed in b is specific to this class, so nodes of other constructors with the same
   * children usually hash differently. Nine subtract, xor and shift steps mix the three words, and
   * c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbc983f00;
    c = getArity();
    a += (_HeadOrConstraintDisjunction.hashCode() << 8);
    a += _TailOrConstraintDisjunction.hashCode();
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

/*
 * Represents one non-empty cell of a list of constraint instructions: a head element and a tail
 * list that can itself be another cell. make fills the static prototype, hashes it and passes it
 * to the shared-object factory, which copies it with duplicate and matches it with equivalent.
 * Because each cell's hash mixes in its tail's hash, the hash of a cell depends on every cell
 * after it. Comparison, ATerm conversion and fromTerm all move from the head to the tail,
 * recursing once per cell.
 */
package tom.engine.adt.tominstruction.types.constraintinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.library.sl.Visitable;

/**
 * In this file the imported ConstraintInstruction is the element sort, not the concrete class of
 * the same name in the other package.
 */
public final class ConsconcConstraintInstruction extends concConstraintInstruction implements Visitable {
  private ConsconcConstraintInstruction() {}
  private int hashCode;
  /**
   * Prototype shared by every make call; its head, tail and hash are overwritten on each call.
   */
  private static ConsconcConstraintInstruction proto = new ConsconcConstraintInstruction();
  private ConstraintInstruction _HeadconcConstraintInstruction;
  private ConstraintInstructionList _TailconcConstraintInstruction;

  public static ConsconcConstraintInstruction make(ConstraintInstruction _HeadconcConstraintInstruction, ConstraintInstructionList _TailconcConstraintInstruction) {
    // Head and tail are stored and the hash is computed before build receives proto; the cast
    // expects build to return this cell class.
    proto.initHashCode(_HeadconcConstraintInstruction, _TailconcConstraintInstruction);
    return (ConsconcConstraintInstruction) factory.build(proto);
  }

  /**
   * Keeps a hash computed earlier; duplicate calls it so a copied cell need not rehash its whole
   * list.
   */
  private void init(ConstraintInstruction _HeadconcConstraintInstruction, ConstraintInstructionList _TailconcConstraintInstruction, int hashCode) {
    this._HeadconcConstraintInstruction = _HeadconcConstraintInstruction;
    this._TailconcConstraintInstruction = _TailconcConstraintInstruction;
    this.hashCode = hashCode;
  }

  private void initHashCode(ConstraintInstruction _HeadconcConstraintInstruction, ConstraintInstructionList _TailconcConstraintInstruction) {
    this._HeadconcConstraintInstruction = _HeadconcConstraintInstruction;
    this._TailconcConstraintInstruction = _TailconcConstraintInstruction;
    // Must follow both assignments since hashFunction reads the head's and tail's hashCode; a null
    // head or tail throws NullPointerException.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcConstraintInstruction";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcConstraintInstruction clone = new ConsconcConstraintInstruction();
    // The clone points at the same head and tail objects, so the rest of the list is shared and
    // not copied.
    clone.init(_HeadconcConstraintInstruction, _TailconcConstraintInstruction, hashCode);
    return clone;
  }

  /**
   * Orders cells by symbol name, then by head, then by the tail's compareToLPO, which recurses
   * into the next cell; two lists are compared element by element from the front.
   */
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcConstraintInstruction tco = (ConsconcConstraintInstruction) ao;
    int _HeadconcConstraintInstructionCmp = _HeadconcConstraintInstruction.compareToLPO(tco._HeadconcConstraintInstruction);
    if(_HeadconcConstraintInstructionCmp != 0) {
      return _HeadconcConstraintInstructionCmp;
    }
    // Reached only when the heads tie; the recursion goes one level deeper for each equal leading
    // element.
    int _TailconcConstraintInstructionCmp = _TailconcConstraintInstruction.compareToLPO(tco._TailconcConstraintInstruction);
    if(_TailconcConstraintInstructionCmp != 0) {
      return _TailconcConstraintInstructionCmp;
    }
    // Throws when head and tail both tie but ao is a distinct object, rather than returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Lists with different hashes are ordered at once by hash; the recursive walk over heads and
    // tails happens only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcConstraintInstruction tco = (ConsconcConstraintInstruction) ao;
    int _HeadconcConstraintInstructionCmp = _HeadconcConstraintInstruction.compareTo(tco._HeadconcConstraintInstruction);
    if(_HeadconcConstraintInstructionCmp != 0) {
      return _HeadconcConstraintInstructionCmp;
    }
    int _TailconcConstraintInstructionCmp = _TailconcConstraintInstruction.compareTo(tco._TailconcConstraintInstruction);
    if(_TailconcConstraintInstructionCmp != 0) {
      return _TailconcConstraintInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcConstraintInstruction) {
      ConsconcConstraintInstruction peer = (ConsconcConstraintInstruction) obj;
      // The head and tail are compared by reference, so two cells match only when they share the
      // identical head and the identical tail object.
      return _HeadconcConstraintInstruction == peer._HeadconcConstraintInstruction && _TailconcConstraintInstruction == peer._TailconcConstraintInstruction;
    }
    return false;
  }

  public boolean isConsconcConstraintInstruction() {
    return true;
  }

  public ConstraintInstruction getHeadconcConstraintInstruction() {
    return _HeadconcConstraintInstruction;
  }

  /**
   * Returns a new cell that reuses the existing tail; only the first element differs from this
   * list.
   */
  public ConstraintInstructionList setHeadconcConstraintInstruction(ConstraintInstruction set_arg) {
    return make(set_arg, _TailconcConstraintInstruction);
  }

  public ConstraintInstructionList getTailconcConstraintInstruction() {
    return _TailconcConstraintInstruction;
  }

  /**
   * Returns a new cell that keeps this head in front of the given list.
   */
  public ConstraintInstructionList setTailconcConstraintInstruction(ConstraintInstructionList set_arg) {
    return make(_HeadconcConstraintInstruction, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcConstraintInstruction.toATerm(), _TailconcConstraintInstruction.toATerm()});
  }

  /**
   * Returns null unless trm is an application named ConsconcConstraintInstruction; argument 1 goes
   * through ConstraintInstructionList.fromTerm, so a long list is decoded one recursive call per
   * cell.
   */
  public static ConstraintInstructionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ConstraintInstruction.fromTerm(appl.getArgument(0)),
            ConstraintInstructionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcConstraintInstruction;
      case 1: return _TailconcConstraintInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 swaps the head and index 1 swaps the whole tail; a Visitable of the wrong sort throws
   * ClassCastException at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ConstraintInstruction) v, _TailconcConstraintInstruction);
      case 1: return make(_HeadconcConstraintInstruction, (ConstraintInstructionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Takes exactly two children, head then tail; any other array length throws
    // IndexOutOfBoundsException.
    if(childs.length == 2) {
      return make((ConstraintInstruction) childs[0], (ConstraintInstructionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Exposes only this cell's head and tail; visitors reach later elements by descending into the
   * tail.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcConstraintInstruction, _TailconcConstraintInstruction};
  }

  /**
   * The head's hash is shifted left 8 and the tail's hash is added as is, so a head hashing to 1
   * adds 256 and a tail hashing to 1 adds 1 before the wrapping mix rounds; c starts at the arity
   * 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8abc3600;
    c = getArity();
    a += (_HeadconcConstraintInstruction.hashCode() << 8);
    a += _TailconcConstraintInstruction.hashCode();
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

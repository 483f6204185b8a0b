/*
 * Represents one cons cell of an immutable instruction list, with a head Instruction and a tail
 * InstructionList. Cells are created only through make, so the factory can share equal cells. A
 * list [x, y] is the chain make(x, make(y, EmptyconcInstruction.make())). make writes the
 * arguments and their hash into the static proto, and factory.build returns the shared cell,
 * calling duplicate when a fresh copy must be kept. Every setter returns a new cell and leaves
 * this one unchanged. toATerm writes the nested two-argument form, and fromTerm reads it back,
 * recursing into the tail through InstructionList.fromTerm.
 */
package tom.engine.adt.tominstruction.types.instructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.library.sl.Visitable;

public final class ConsconcInstruction extends concInstruction implements Visitable {
  private ConsconcInstruction() {}
  private int hashCode;
  /**
   * Scratch instance overwritten by each make call; it carries meaningful fields only during that
   * call.
   */
  private static ConsconcInstruction proto = new ConsconcInstruction();
  private Instruction _HeadconcInstruction;
  private InstructionList _TailconcInstruction;

  public static ConsconcInstruction make(Instruction _HeadconcInstruction, InstructionList _TailconcInstruction) {
    // The hash must be set before build, because the factory matches existing cells by hashCode
    // and then equivalent.
    proto.initHashCode(_HeadconcInstruction, _TailconcInstruction);
    return (ConsconcInstruction) factory.build(proto);
  }

  private void init(Instruction _HeadconcInstruction, InstructionList _TailconcInstruction, int hashCode) {
    this._HeadconcInstruction = _HeadconcInstruction;
    this._TailconcInstruction = _TailconcInstruction;
    this.hashCode = hashCode;
  }

  private void initHashCode(Instruction _HeadconcInstruction, InstructionList _TailconcInstruction) {
    this._HeadconcInstruction = _HeadconcInstruction;
    this._TailconcInstruction = _TailconcInstruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcInstruction";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcInstruction clone = new ConsconcInstruction();
    // Reuses the stored hash, since head and tail are unchanged.
    clone.init(_HeadconcInstruction, _TailconcInstruction, hashCode);
    return clone;
  }

  /**
   * Orders by constructor name, then head, then tail. For two lists with equal heads, the
   * comparison recurses down the tails.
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
    // This cast follows a matching symbol name, so ao is a ConsconcInstruction here.
    ConsconcInstruction tco = (ConsconcInstruction) ao;
    int _HeadconcInstructionCmp = _HeadconcInstruction.compareToLPO(tco._HeadconcInstruction);
    if(_HeadconcInstructionCmp != 0) {
      return _HeadconcInstructionCmp;
    }
    int _TailconcInstructionCmp = _TailconcInstruction.compareToLPO(tco._TailconcInstruction);
    if(_TailconcInstructionCmp != 0) {
      return _TailconcInstructionCmp;
    }
    // Reached only when two distinct cells compare equal in every part.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash decides the order first; the symbol and children are compared only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcInstruction tco = (ConsconcInstruction) ao;
    int _HeadconcInstructionCmp = _HeadconcInstruction.compareTo(tco._HeadconcInstruction);
    if(_HeadconcInstructionCmp != 0) {
      return _HeadconcInstructionCmp;
    }
    int _TailconcInstructionCmp = _TailconcInstruction.compareTo(tco._TailconcInstruction);
    if(_TailconcInstructionCmp != 0) {
      return _TailconcInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcInstruction) {
      ConsconcInstruction peer = (ConsconcInstruction) obj;
      // Head and tail are compared by reference, so equivalent cells must hold the very same head
      // and tail objects.
      return _HeadconcInstruction == peer._HeadconcInstruction && _TailconcInstruction == peer._TailconcInstruction;
    }
    return false;
  }

  public boolean isConsconcInstruction() {
    return true;
  }

  public Instruction getHeadconcInstruction() {
    return _HeadconcInstruction;
  }

  public InstructionList setHeadconcInstruction(Instruction set_arg) {
    return make(set_arg, _TailconcInstruction);
  }

  public InstructionList getTailconcInstruction() {
    return _TailconcInstruction;
  }

  /**
   * Builds a new cell. This cell, and any lists that already contain it, keep the old tail.
   */
  public InstructionList setTailconcInstruction(InstructionList set_arg) {
    return make(_HeadconcInstruction, set_arg);
  }

  /**
   * The tail is written as its own nested term, so [x] becomes ConsconcInstruction(x',
   * EmptyconcInstruction) rather than a flat concInstruction(...) term.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcInstruction.toATerm(), _TailconcInstruction.toATerm()});
  }

  public static InstructionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A different symbol yields null so that InstructionList.fromTerm can try the next list
      // form.
      if(proto.symbolName().equals(appl.getName())) {
        return make(Instruction.fromTerm(appl.getArgument(0)),
            InstructionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcInstruction;
      case 1: return _TailconcInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Instruction) v, _TailconcInstruction);
      // Replacing index 1 swaps the whole tail. The cast fails with ClassCastException unless v is
      // an InstructionList.
      case 1: return make(_HeadconcInstruction, (InstructionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Instruction) childs[0], (InstructionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcInstruction, _TailconcInstruction};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x33561d00;
    c = getArity();
    // The head's hash is shifted by 8 before the tail's is added, so the two children contribute
    // at different bit positions. A head hash of 1 adds 256 to a, while a tail hash of 1 adds 1.
    a += (_HeadconcInstruction.hashCode() << 8);
    a += _TailconcInstruction.hashCode();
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

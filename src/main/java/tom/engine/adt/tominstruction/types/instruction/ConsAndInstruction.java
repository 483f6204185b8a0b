/*
 * Represents one cell of a conjunction list of instructions, with a head and a tail that are both
 * typed as Instruction. make fills a static prototype, hashes the two children, and returns what
 * factory.build produces; duplicate copies the children and hash into a new object. Chain walking,
 * reversal and printing come from AndInstruction, which reads the head and tail through the
 * getters here. Setters and visitor setters return new cells through make, and toATerm and
 * fromTerm convert to and from a two-argument term, head first.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class ConsAndInstruction extends AndInstruction implements Visitable {
  private ConsAndInstruction() {}
  /**
   * Fixed at creation from head and tail; duplicate copies it, so a cell's hash never changes.
   */
  private int hashCode;
  /**
   * Reused and overwritten by every make call, including the calls AndInstruction makes while
   * reversing or parsing lists.
   */
  private static ConsAndInstruction proto = new ConsAndInstruction();
  /**
   * Any Instruction, including another conjunction list, can sit in the head.
   */
  private Instruction _HeadAndInstruction;
  /**
   * Typed as Instruction rather than AndInstruction, so a chain may end in an instruction that is
   * neither a cell nor empty. AndInstruction's reverse and printing handle that ending.
   */
  private Instruction _TailAndInstruction;

  public static ConsAndInstruction make(Instruction _HeadAndInstruction, Instruction _TailAndInstruction) {
    proto.initHashCode(_HeadAndInstruction, _TailAndInstruction);
    return (ConsAndInstruction) factory.build(proto);
  }

  private void init(Instruction _HeadAndInstruction, Instruction _TailAndInstruction, int hashCode) {
    this._HeadAndInstruction = _HeadAndInstruction;
    this._TailAndInstruction = _TailAndInstruction;
    this.hashCode = hashCode;
  }

  /**
   * Head and tail are assigned before hashing because hashFunction reads both.
   */
  private void initHashCode(Instruction _HeadAndInstruction, Instruction _TailAndInstruction) {
    this._HeadAndInstruction = _HeadAndInstruction;
    this._TailAndInstruction = _TailAndInstruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsAndInstruction";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsAndInstruction clone = new ConsAndInstruction();
    clone.init(_HeadAndInstruction, _TailAndInstruction, hashCode);
    return clone;
  }

  /**
   * Compares the symbol name, then the heads, then the tails, each by LPO order. For two cells
   * with equal heads this recurses down the tails, comparing the lists element by element.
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
    ConsAndInstruction tco = (ConsAndInstruction) ao;
    int _HeadAndInstructionCmp = _HeadAndInstruction.compareToLPO(tco._HeadAndInstruction);
    if(_HeadAndInstructionCmp != 0) {
      return _HeadAndInstructionCmp;
    }
    int _TailAndInstructionCmp = _TailAndInstruction.compareToLPO(tco._TailAndInstruction);
    if(_TailAndInstructionCmp != 0) {
      return _TailAndInstructionCmp;
    }
    // Reached when the symbol, head and tail all compare equal but the cells are different
    // instances.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Stored hashes decide first. The heads, and then the tails, are compared only when the hashes
   * and symbol names are equal, and a full tie throws.
   */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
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
    ConsAndInstruction tco = (ConsAndInstruction) ao;
    int _HeadAndInstructionCmp = _HeadAndInstruction.compareTo(tco._HeadAndInstruction);
    if(_HeadAndInstructionCmp != 0) {
      return _HeadAndInstructionCmp;
    }
    int _TailAndInstructionCmp = _TailAndInstruction.compareTo(tco._TailAndInstruction);
    if(_TailAndInstructionCmp != 0) {
      return _TailAndInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are compared by reference, so two cells are equivalent only when they hold the
   * same head object and the same tail object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsAndInstruction) {
      ConsAndInstruction peer = (ConsAndInstruction) obj;
      return _HeadAndInstruction == peer._HeadAndInstruction && _TailAndInstruction == peer._TailAndInstruction;
    }
    return false;
  }

  public boolean isConsAndInstruction() {
    return true;
  }

  public Instruction getHeadAndInstruction() {
    return _HeadAndInstruction;
  }

  /**
   * Keeps the current tail and returns a new cell; this cell and any list that contains it stay
   * unchanged.
   */
  public Instruction setHeadAndInstruction(Instruction set_arg) {
    return make(set_arg, _TailAndInstruction);
  }

  public Instruction getTailAndInstruction() {
    return _TailAndInstruction;
  }

  /**
   * Keeps the current head and returns a new cell with the given tail.
   */
  public Instruction setTailAndInstruction(Instruction set_arg) {
    return make(_HeadAndInstruction, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadAndInstruction.toATerm(), _TailAndInstruction.toATerm()});
  }

  /**
   * Returns null unless the term is an application named ConsAndInstruction. Both arguments are
   * decoded with Instruction.fromTerm, argument 0 as the head and argument 1 as the tail.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Instruction.fromTerm(appl.getArgument(0)),
            Instruction.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadAndInstruction;
      case 1: return _TailAndInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail. Other indices throw, and a value that is not
   * an Instruction fails at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Instruction) v, _TailAndInstruction);
      case 1: return make(_HeadAndInstruction, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, head first; other lengths throw.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Instruction) childs[0], (Instruction) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadAndInstruction, _TailAndInstruction};
  }

  /**
   * The head's hash is shifted left 8 and the tail's hash added into a before the mixing rounds,
   * so swapping head and tail generally yields a different c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8c4ca500;
    c = getArity();
    a += (_HeadAndInstruction.hashCode() << 8);
    a += _TailAndInstruction.hashCode();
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

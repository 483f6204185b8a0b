/*
 * Holds two Instruction children, a head and a tail, as an immutable node named ConsOrInstruction.
 * Every node comes from make, which loads the children into the one static proto, hashes them
 * there and passes proto to factory.build. The setters and the Visitable setChildAt and
 * setChildren also go through make instead of assigning fields of this node. toATerm and fromTerm
 * convert to and from a two-argument ATerm application of the same name.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class ConsOrInstruction extends OrInstruction implements Visitable {
  private ConsOrInstruction() {}
  private int hashCode;
  /**
   * One prototype shared by every make call; its fields are overwritten each time before
   * factory.build receives it.
   */
  private static ConsOrInstruction proto = new ConsOrInstruction();
  private Instruction _HeadOrInstruction;
  private Instruction _TailOrInstruction;

  public static ConsOrInstruction make(Instruction _HeadOrInstruction, Instruction _TailOrInstruction) {
    proto.initHashCode(_HeadOrInstruction, _TailOrInstruction);
    return (ConsOrInstruction) factory.build(proto);
  }

  private void init(Instruction _HeadOrInstruction, Instruction _TailOrInstruction, int hashCode) {
    this._HeadOrInstruction = _HeadOrInstruction;
    this._TailOrInstruction = _TailOrInstruction;
    this.hashCode = hashCode;
  }

  /**
   * Children are stored before hashFunction runs because it reads them; the other order would hash
   * the previous call's children.
   */
  private void initHashCode(Instruction _HeadOrInstruction, Instruction _TailOrInstruction) {
    this._HeadOrInstruction = _HeadOrInstruction;
    this._TailOrInstruction = _TailOrInstruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOrInstruction";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the children and the cached hash into a fresh object without rehashing, through init.
   */
  public SharedObject duplicate() {
    ConsOrInstruction clone = new ConsOrInstruction();
    clone.init(_HeadOrInstruction, _TailOrInstruction, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, each with compareToLPO; against a DoWhile it
   * returns a negative value, since "ConsOrInstruction" sorts before "DoWhile" on 'C' versus 'D'.
   * A different object whose two children both compare 0 makes it throw.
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
    ConsOrInstruction tco = (ConsOrInstruction) ao;
    int _HeadOrInstructionCmp = _HeadOrInstruction.compareToLPO(tco._HeadOrInstruction);
    if(_HeadOrInstructionCmp != 0) {
      return _HeadOrInstructionCmp;
    }
    int _TailOrInstructionCmp = _TailOrInstruction.compareToLPO(tco._TailOrInstruction);
    if(_TailOrInstructionCmp != 0) {
      return _TailOrInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash decides first, so this order follows hash values rather than structure;
    // names and children matter only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsOrInstruction tco = (ConsOrInstruction) ao;
    int _HeadOrInstructionCmp = _HeadOrInstruction.compareTo(tco._HeadOrInstruction);
    if(_HeadOrInstructionCmp != 0) {
      return _HeadOrInstructionCmp;
    }
    int _TailOrInstructionCmp = _TailOrInstruction.compareTo(tco._TailOrInstruction);
    if(_TailOrInstructionCmp != 0) {
      return _TailOrInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two nodes match only when they hold the very same head and
   * tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOrInstruction) {
      ConsOrInstruction peer = (ConsOrInstruction) obj;
      return _HeadOrInstruction == peer._HeadOrInstruction && _TailOrInstruction == peer._TailOrInstruction;
    }
    return false;
  }

  public boolean isConsOrInstruction() {
    return true;
  }

  public Instruction getHeadOrInstruction() {
    return _HeadOrInstruction;
  }

  public Instruction setHeadOrInstruction(Instruction set_arg) {
    return make(set_arg, _TailOrInstruction);
  }

  public Instruction getTailOrInstruction() {
    return _TailOrInstruction;
  }

  public Instruction setTailOrInstruction(Instruction set_arg) {
    return make(_HeadOrInstruction, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadOrInstruction.toATerm(), _TailOrInstruction.toATerm()});
  }

  /**
   * Returns null unless trm is an application named ConsOrInstruction; arguments 0 and 1 are
   * rebuilt with Instruction.fromTerm without checking the arity.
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
      case 0: return _HeadOrInstruction;
      case 1: return _TailOrInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and 1 the tail through make; v must be an Instruction or the cast
   * throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Instruction) v, _TailOrInstruction);
      case 1: return make(_HeadOrInstruction, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Instruction) childs[0], (Instruction) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadOrInstruction, _TailOrInstruction};
  }

  /**
   * The head hash is shifted left 8 before it is added to a, so swapping head and tail usually
   * changes the result; c starts at the arity 2 and nine subtract, xor and shift rounds then mix
   * a, b and c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbd9ce800;
    c = getArity();
    a += (_HeadOrInstruction.hashCode() << 8);
    a += _TailOrInstruction.hashCode();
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

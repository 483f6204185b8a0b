/*
 * Models an instruction node that wraps one other Instruction, built as a shared object whose hash
 * is computed once at construction. make loads the static proto with the child and its hash, then
 * passes it to factory.build. setAstInstruction and the Visitable setters build a new node through
 * make instead of changing this one. The node round-trips through an ATerm application named
 * RawAction with one argument.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class RawAction extends Instruction implements Visitable {
  private RawAction() {}
  private int hashCode;
  /**
   * Every make call overwrites this scratch instance before building. fromTerm also reads the
   * symbol name from it.
   */
  private static RawAction proto = new RawAction();
  private Instruction _AstInstruction;

  public static RawAction make(Instruction _AstInstruction) {
    proto.initHashCode(_AstInstruction);
    return (RawAction) factory.build(proto);
  }

  private void init(Instruction _AstInstruction, int hashCode) {
    this._AstInstruction = _AstInstruction;
    this.hashCode = hashCode;
  }

  private void initHashCode(Instruction _AstInstruction) {
    this._AstInstruction = _AstInstruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "RawAction";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    // The copy takes the stored hash as it is, so hashFunction is not run again on the child.
    RawAction clone = new RawAction();
    clone.init(_AstInstruction, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("RawAction(");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unlike compareTo, there is no hash step here: nodes sort by symbol name, then by the child's
    // own LPO order.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    RawAction tco = (RawAction) ao;
    int _AstInstructionCmp = _AstInstruction.compareToLPO(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    // Reached only when symbol and child both compare equal on a different object; that case
    // throws instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unequal cached hashes decide the order at once. Symbol name and child are consulted only on
    // a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    RawAction tco = (RawAction) ao;
    int _AstInstructionCmp = _AstInstruction.compareTo(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof RawAction) {
      RawAction peer = (RawAction) obj;
      // Children are compared by reference, so two nodes match only when they hold the very same
      // child object.
      return _AstInstruction == peer._AstInstruction;
    }
    return false;
  }

  public boolean isRawAction() {
    return true;
  }

  public Instruction getAstInstruction() {
    return _AstInstruction;
  }

  public Instruction setAstInstruction(Instruction set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstInstruction.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Returns null for any term that is not an application with this symbol. The single argument
      // is rebuilt by Instruction.fromTerm.
      if(proto.symbolName().equals(appl.getName())) {
        return make(Instruction.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstInstruction;
      // Index 0 is the only child; any other index throws IndexOutOfBoundsException.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Instruction) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstInstruction};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1041e500;
    c = getArity();
    // Only the child's hash enters a; b starts at this class's fixed seed and c at the arity 1.
    // Nine rounds of subtract, subtract and xor-shift then mix the three words, and c is returned.
    a += _AstInstruction.hashCode();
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

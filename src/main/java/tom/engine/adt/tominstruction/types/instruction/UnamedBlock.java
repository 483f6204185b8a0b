/*
 * Represents a block node whose single child is an InstructionList, kept as a shared object whose
 * hash is fixed at creation. make sets the list and its hash on the static proto and lets
 * factory.build return the node. setInstList and the Visitable setters make new nodes instead of
 * changing the receiver. The node prints as UnamedBlock(list) and converts to and from a
 * one-argument ATerm application under the same name.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.library.sl.Visitable;

public final class UnamedBlock extends Instruction implements Visitable {
  private UnamedBlock() {}
  private int hashCode;
  /**
   * Reused by every make call as a scratch object; fromTerm reads the symbol name from it.
   */
  private static UnamedBlock proto = new UnamedBlock();
  private InstructionList _InstList;

  public static UnamedBlock make(InstructionList _InstList) {
    proto.initHashCode(_InstList);
    return (UnamedBlock) factory.build(proto);
  }

  private void init(InstructionList _InstList, int hashCode) {
    this._InstList = _InstList;
    this.hashCode = hashCode;
  }

  private void initHashCode(InstructionList _InstList) {
    this._InstList = _InstList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "UnamedBlock";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    UnamedBlock clone = new UnamedBlock();
    // Copies the list reference and the stored hash, so the clone needs no fresh hash computation.
    clone.init(_InstList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("UnamedBlock(");
    _InstList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // No hash step in LPO order: the symbol name is compared first, then the lists by their own
    // compareToLPO.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    UnamedBlock tco = (UnamedBlock) ao;
    int _InstListCmp = _InstList.compareToLPO(tco._InstList);
    if(_InstListCmp != 0) {
      return _InstListCmp;
    }
    // Thrown when another object ties on both symbol name and list comparison.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash orders nodes first; name and list are compared only when hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    UnamedBlock tco = (UnamedBlock) ao;
    int _InstListCmp = _InstList.compareTo(tco._InstList);
    if(_InstListCmp != 0) {
      return _InstListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof UnamedBlock) {
      UnamedBlock peer = (UnamedBlock) obj;
      // The lists are compared by reference, so two blocks match only when they hold the very same
      // InstructionList object.
      return _InstList == peer._InstList;
    }
    return false;
  }

  public boolean isUnamedBlock() {
    return true;
  }

  public InstructionList getInstList() {
    return _InstList;
  }

  public Instruction setInstList(InstructionList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_InstList.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Returns null unless the term is an application named UnamedBlock; argument 0 is read
        // with InstructionList.fromTerm.
        return make(InstructionList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _InstList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be an InstructionList or the cast fails; any index other than 0 throws
      // IndexOutOfBoundsException.
      case 0: return make((InstructionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // An array of length 1 is required; any other length throws IndexOutOfBoundsException.
    if(childs.length == 1) {
      return make((InstructionList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_InstList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3407d400;
    c = getArity();
    // The list's hash is added to a, with b seeded by this class's constant and c by the arity.
    // The result is c after nine subtract and xor-shift rounds.
    a += _InstList.hashCode();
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

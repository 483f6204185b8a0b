/*
 * Represents an immutable instruction with two children, a ConstraintInstructionList and an
 * OptionList, and it is created only through make. make fills the static proto, stores the hash
 * from hashFunction and returns the node chosen by factory.build. The setters and setChildAt
 * return new nodes made through make. toATerm and fromTerm convert to and from an application
 * named "Match" with two arguments, and the child accessors list the constraint instruction list
 * first and the options second.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.sl.Visitable;

public final class Match extends Instruction implements Visitable {
  private Match() {}
  private int hashCode;
  /**
   * Scratch instance reused by make, which overwrites both children and the hash on every call.
   */
  private static Match proto = new Match();
  private ConstraintInstructionList _ConstraintInstructionList;
  private OptionList _Option;

  public static Match make(ConstraintInstructionList _ConstraintInstructionList, OptionList _Option) {
    proto.initHashCode(_ConstraintInstructionList, _Option);
    return (Match) factory.build(proto);
  }

  private void init(ConstraintInstructionList _ConstraintInstructionList, OptionList _Option, int hashCode) {
    this._ConstraintInstructionList = _ConstraintInstructionList;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(ConstraintInstructionList _ConstraintInstructionList, OptionList _Option) {
    this._ConstraintInstructionList = _ConstraintInstructionList;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Match";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Match clone = new Match();
    clone.init(_ConstraintInstructionList, _Option, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Match(");
    _ConstraintInstructionList.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first. "Match" against "NamedBlock" gives 'M' - 'N' = 77 - 78 = -1, so
   * this node sorts first; for two Match nodes, the constraint instruction list decides before the
   * options.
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
    Match tco = (Match) ao;
    int _ConstraintInstructionListCmp = _ConstraintInstructionList.compareToLPO(tco._ConstraintInstructionList);
    if(_ConstraintInstructionListCmp != 0) {
      return _ConstraintInstructionListCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash decides whenever it differs, using a comparison that cannot overflow the way
    // subtracting two ints could.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Match tco = (Match) ao;
    int _ConstraintInstructionListCmp = _ConstraintInstructionList.compareTo(tco._ConstraintInstructionList);
    if(_ConstraintInstructionListCmp != 0) {
      return _ConstraintInstructionListCmp;
    }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Match) {
      Match peer = (Match) obj;
      // Both children are compared by reference, so the same lists must be held for the nodes to
      // count as equivalent.
      return _ConstraintInstructionList == peer._ConstraintInstructionList && _Option == peer._Option;
    }
    return false;
  }

  public boolean isMatch() {
    return true;
  }

  public ConstraintInstructionList getConstraintInstructionList() {
    return _ConstraintInstructionList;
  }

  public Instruction setConstraintInstructionList(ConstraintInstructionList set_arg) {
    return make(set_arg, _Option);
  }

  public OptionList getOption() {
    return _Option;
  }

  /**
   * Leaves this node unchanged and returns a new Match from make with the replaced options.
   */
  public Instruction setOption(OptionList set_arg) {
    return make(_ConstraintInstructionList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ConstraintInstructionList.toATerm(), _Option.toATerm()});
  }

  /**
   * Yields null unless trm is an ATermAppl named "Match"; argument 0 becomes the constraint
   * instruction list and argument 1 the option list.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ConstraintInstructionList.fromTerm(appl.getArgument(0)),
            OptionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ConstraintInstructionList;
      case 1: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the constraint instruction list and index 1 the options; any other index
   * throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ConstraintInstructionList) v, _Option);
      case 1: return make(_ConstraintInstructionList, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ConstraintInstructionList) childs[0], (OptionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ConstraintInstructionList, _Option};
  }

  /**
   * With two children, the shifts are 8 and 0 bits: a constraint list hash of 1 adds 256 and an
   * option hash of 1 adds 1. b holds this class's own constant and c the arity 2 before the mixing
   * rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xde2ddd00;
    c = getArity();
    a += (_ConstraintInstructionList.hashCode() << 8);
    a += _Option.hashCode();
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

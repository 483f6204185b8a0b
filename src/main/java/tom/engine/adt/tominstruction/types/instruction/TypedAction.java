/*
 * Models an instruction node with three children: an Instruction, a positive Constraint and a
 * ConstraintList of negative patterns. Each node is a shared object whose hash is computed from
 * all three children at construction. make loads the static proto with the three values, then
 * factory.build returns the node. Every setter and setChildAt rebuilds through make and keeps the
 * other two children unchanged. Child index, ATerm argument position and print order all follow
 * the same sequence: instruction, positive pattern, negative list.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class TypedAction extends Instruction implements Visitable {
  private TypedAction() {}
  private int hashCode;
  /**
   * Static scratch object whose three fields and hash are overwritten by each make call before
   * factory.build sees it.
   */
  private static TypedAction proto = new TypedAction();
  private Instruction _AstInstruction;
  private Constraint _PositivePattern;
  private ConstraintList _NegativePatternList;

  public static TypedAction make(Instruction _AstInstruction, Constraint _PositivePattern, ConstraintList _NegativePatternList) {
    proto.initHashCode(_AstInstruction, _PositivePattern, _NegativePatternList);
    return (TypedAction) factory.build(proto);
  }

  /**
   * Used only by duplicate, and it takes the hash as given. The three fields must stay the ones
   * that hash was computed from.
   */
  private void init(Instruction _AstInstruction, Constraint _PositivePattern, ConstraintList _NegativePatternList, int hashCode) {
    this._AstInstruction = _AstInstruction;
    this._PositivePattern = _PositivePattern;
    this._NegativePatternList = _NegativePatternList;
    this.hashCode = hashCode;
  }

  private void initHashCode(Instruction _AstInstruction, Constraint _PositivePattern, ConstraintList _NegativePatternList) {
    this._AstInstruction = _AstInstruction;
    this._PositivePattern = _PositivePattern;
    this._NegativePatternList = _NegativePatternList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TypedAction";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    TypedAction clone = new TypedAction();
    // The clone reuses the hash stored on this node, so hashFunction is not run for it.
    clone.init(_AstInstruction, _PositivePattern, _NegativePatternList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TypedAction(");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(",");
    _PositivePattern.toStringBuilder(buffer);
    buffer.append(",");
    _NegativePatternList.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The comparison is lexicographic: symbol name, then instruction, then positive pattern, then
    // negative list, each compared with its own compareToLPO. The first nonzero result wins.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TypedAction tco = (TypedAction) ao;
    int _AstInstructionCmp = _AstInstruction.compareToLPO(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    int _PositivePatternCmp = _PositivePattern.compareToLPO(tco._PositivePattern);
    if(_PositivePatternCmp != 0) {
      return _PositivePatternCmp;
    }
    int _NegativePatternListCmp = _NegativePatternList.compareToLPO(tco._NegativePatternList);
    if(_NegativePatternListCmp != 0) {
      return _NegativePatternListCmp;
    }
    // Reached when all three children compare as 0 for a distinct object; this throws instead of
    // reporting equality.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash difference decides the order at once; the three children are compared in sequence
    // only when hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TypedAction tco = (TypedAction) ao;
    int _AstInstructionCmp = _AstInstruction.compareTo(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    int _PositivePatternCmp = _PositivePattern.compareTo(tco._PositivePattern);
    if(_PositivePatternCmp != 0) {
      return _PositivePatternCmp;
    }
    int _NegativePatternListCmp = _NegativePatternList.compareTo(tco._NegativePatternList);
    if(_NegativePatternListCmp != 0) {
      return _NegativePatternListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TypedAction) {
      TypedAction peer = (TypedAction) obj;
      // All three children must be the same objects by reference; one separately built but equal
      // child makes the nodes differ.
      return _AstInstruction == peer._AstInstruction && _PositivePattern == peer._PositivePattern && _NegativePatternList == peer._NegativePatternList;
    }
    return false;
  }

  public boolean isTypedAction() {
    return true;
  }

  public Instruction getAstInstruction() {
    return _AstInstruction;
  }

  public Instruction setAstInstruction(Instruction set_arg) {
    // Builds a new node with the replaced instruction and the current two patterns; the receiver
    // itself is left as it is.
    return make(set_arg, _PositivePattern, _NegativePatternList);
  }

  public Constraint getPositivePattern() {
    return _PositivePattern;
  }

  public Instruction setPositivePattern(Constraint set_arg) {
    return make(_AstInstruction, set_arg, _NegativePatternList);
  }

  public ConstraintList getNegativePatternList() {
    return _NegativePatternList;
  }

  public Instruction setNegativePatternList(ConstraintList set_arg) {
    return make(_AstInstruction, _PositivePattern, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstInstruction.toATerm(), _PositivePattern.toATerm(), _NegativePatternList.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // ATerm arguments 0, 1 and 2 are read as Instruction, Constraint and ConstraintList in
        // that order. Any other term shape or name returns null.
        return make(Instruction.fromTerm(appl.getArgument(0)),
            Constraint.fromTerm(appl.getArgument(1)),
            ConstraintList.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstInstruction;
      case 1: return _PositivePattern;
      case 2: return _NegativePatternList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Index 0 replaces the instruction, 1 the positive pattern and 2 the negative list, each in a
    // new node. Other indexes throw IndexOutOfBoundsException.
    switch(index) {
      case 0: return make((Instruction) v, _PositivePattern, _NegativePatternList);
      case 1: return make(_AstInstruction, (Constraint) v, _NegativePatternList);
      case 2: return make(_AstInstruction, _PositivePattern, (ConstraintList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // The array must hold exactly three elements in child order, each castable to its field's
    // type. Any other length throws IndexOutOfBoundsException.
    if(childs.length == 3) {
      return make((Instruction) childs[0], (Constraint) childs[1], (ConstraintList) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstInstruction, _PositivePattern, _NegativePatternList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x18edfd00;
    c = getArity();
    // Shifting by 16, 8 and 0 gives each child a different position in a, so swapping children
    // changes the hash. For example, three child hashes of 1 add 0x10000 + 0x100 + 1 = 0x10101.
    // Bits shifted past 32 are lost, so a shift by 16 drops the top half of the instruction's
    // hash.
    a += (_AstInstruction.hashCode() << 16);
    a += (_PositivePattern.hashCode() << 8);
    a += _NegativePatternList.hashCode();
    // c starts at the arity 3 and b at this class's seed. Nine subtract and xor-shift rounds mix
    // a, b and c, and c is returned as the hash.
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

/*
 * Holds an Expression condition and two Instruction branches, success and failure, as an immutable
 * three-child node named If. make loads all three into the static proto, hashes them there and
 * passes proto to factory.build. The three setters and the Visitable mutators rebuild through make
 * with one child swapped. Children keep the fixed order condition, success, failure in make,
 * getChildren, toATerm, the comparisons and the hash.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class If extends Instruction implements Visitable {
  private If() {}
  /**
   * Cached at construction from all three child hashes and returned as it is by hashCode().
   */
  private int hashCode;
  private static If proto = new If();
  private Expression _Condition;
  private Instruction _SuccesInst;
  private Instruction _FailureInst;

  public static If make(Expression _Condition, Instruction _SuccesInst, Instruction _FailureInst) {
    proto.initHashCode(_Condition, _SuccesInst, _FailureInst);
    return (If) factory.build(proto);
  }

  private void init(Expression _Condition, Instruction _SuccesInst, Instruction _FailureInst, int hashCode) {
    this._Condition = _Condition;
    this._SuccesInst = _SuccesInst;
    this._FailureInst = _FailureInst;
    this.hashCode = hashCode;
  }

  /**
   * All three children must be stored before hashFunction runs, since it reads each of them.
   */
  private void initHashCode(Expression _Condition, Instruction _SuccesInst, Instruction _FailureInst) {
    this._Condition = _Condition;
    this._SuccesInst = _SuccesInst;
    this._FailureInst = _FailureInst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "If";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    If clone = new If();
    clone.init(_Condition, _SuccesInst, _FailureInst, hashCode);
    return clone;
  }

  /**
   * Prints If(condition,success,failure) with commas and no spaces, each child appending itself.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("If(");
    _Condition.toStringBuilder(buffer);
    buffer.append(",");
    _SuccesInst.toStringBuilder(buffer);
    buffer.append(",");
    _FailureInst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic over symbol name, condition, success branch and failure branch, where the first
   * nonzero result wins; a distinct node with all three children equal throws.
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
    If tco = (If) ao;
    int _ConditionCmp = _Condition.compareToLPO(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _SuccesInstCmp = _SuccesInst.compareToLPO(tco._SuccesInst);
    if(_SuccesInstCmp != 0) {
      return _SuccesInstCmp;
    }
    int _FailureInstCmp = _FailureInst.compareToLPO(tco._FailureInst);
    if(_FailureInstCmp != 0) {
      return _FailureInstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash values decide before anything structural, so two If nodes differing only in one branch
    // are ordered by their hashes, not by that branch.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    If tco = (If) ao;
    int _ConditionCmp = _Condition.compareTo(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _SuccesInstCmp = _SuccesInst.compareTo(tco._SuccesInst);
    if(_SuccesInstCmp != 0) {
      return _SuccesInstCmp;
    }
    int _FailureInstCmp = _FailureInst.compareTo(tco._FailureInst);
    if(_FailureInstCmp != 0) {
      return _FailureInstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All three children must be the identical objects; equal content held in different objects does
   * not count.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof If) {
      If peer = (If) obj;
      return _Condition == peer._Condition && _SuccesInst == peer._SuccesInst && _FailureInst == peer._FailureInst;
    }
    return false;
  }

  public boolean isIf() {
    return true;
  }

  public Expression getCondition() {
    return _Condition;
  }

  public Instruction setCondition(Expression set_arg) {
    return make(set_arg, _SuccesInst, _FailureInst);
  }

  public Instruction getSuccesInst() {
    return _SuccesInst;
  }

  public Instruction setSuccesInst(Instruction set_arg) {
    return make(_Condition, set_arg, _FailureInst);
  }

  public Instruction getFailureInst() {
    return _FailureInst;
  }

  /**
   * Keeps the condition and success branch and returns make's node for the new failure branch.
   */
  public Instruction setFailureInst(Instruction set_arg) {
    return make(_Condition, _SuccesInst, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Condition.toATerm(), _SuccesInst.toATerm(), _FailureInst.toATerm()});
  }

  /**
   * Gives null unless trm is an application named If; argument 0 is decoded as an Expression, and
   * arguments 1 and 2 as Instructions.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)),
            Instruction.fromTerm(appl.getArgument(1)),
            Instruction.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Condition;
      case 1: return _SuccesInst;
      case 2: return _FailureInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 takes an Expression, and 1 and 2 take Instructions; a wrong type fails the cast, and
   * any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v, _SuccesInst, _FailureInst);
      case 1: return make(_Condition, (Instruction) v, _FailureInst);
      case 2: return make(_Condition, _SuccesInst, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly three children in the order condition, success, failure.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Expression) childs[0], (Instruction) childs[1], (Instruction) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Condition, _SuccesInst, _FailureInst};
  }

  /**
   * The condition hash is shifted left 16 and the success hash left 8 before the failure hash is
   * added, so the three positions weigh differently. Shifting drops high bits; with << 16, only
   * the low 16 bits of the condition hash survive into a.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4677e100;
    c = getArity();
    a += (_Condition.hashCode() << 16);
    a += (_SuccesInst.hashCode() << 8);
    a += _FailureInst.hashCode();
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

/*
 * Holds a body Instruction and a condition Expression as an immutable node named DoWhile. make
 * writes both into the static proto, computes the hash there and passes proto to factory.build.
 * Every setter and Visitable mutator returns a node from make instead of changing this one. The
 * node prints itself and converts to and from a two-argument ATerm. It can be ordered either by
 * hash first or by symbol name and children.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class DoWhile extends Instruction implements Visitable {
  private DoWhile() {}
  /**
   * Computed once per node from both children; hashCode() returns it unchanged.
   */
  private int hashCode;
  private static DoWhile proto = new DoWhile();
  private Instruction _DoInst;
  private Expression _Condition;

  public static DoWhile make(Instruction _DoInst, Expression _Condition) {
    proto.initHashCode(_DoInst, _Condition);
    return (DoWhile) factory.build(proto);
  }

  /**
   * Takes a hash that is already known, so duplicate can copy a node without calling hashFunction.
   */
  private void init(Instruction _DoInst, Expression _Condition, int hashCode) {
    this._DoInst = _DoInst;
    this._Condition = _Condition;
    this.hashCode = hashCode;
  }

  private void initHashCode(Instruction _DoInst, Expression _Condition) {
    this._DoInst = _DoInst;
    this._Condition = _Condition;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "DoWhile";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    DoWhile clone = new DoWhile();
    clone.init(_DoInst, _Condition, hashCode);
    return clone;
  }

  /**
   * Writes DoWhile(body,condition) with no spaces, delegating each child to its own
   * toStringBuilder so nested nodes print in place.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("DoWhile(");
    _DoInst.toStringBuilder(buffer);
    buffer.append(",");
    _Condition.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first, then the body, then the condition. Against an If it is negative
   * because 'D' sorts before 'I'. Equal children on a distinct object make it throw.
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
    DoWhile tco = (DoWhile) ao;
    int _DoInstCmp = _DoInst.compareToLPO(tco._DoInst);
    if(_DoInstCmp != 0) {
      return _DoInstCmp;
    }
    int _ConditionCmp = _Condition.compareToLPO(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first; for example, a node hashed to -5 gets -1 against one hashed to 3,
    // whatever the contents.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    DoWhile tco = (DoWhile) ao;
    int _DoInstCmp = _DoInst.compareTo(tco._DoInst);
    if(_DoInstCmp != 0) {
      return _DoInstCmp;
    }
    int _ConditionCmp = _Condition.compareTo(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity comparison of both children; a child with equal content but held in a different
   * object makes this false.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof DoWhile) {
      DoWhile peer = (DoWhile) obj;
      return _DoInst == peer._DoInst && _Condition == peer._Condition;
    }
    return false;
  }

  public boolean isDoWhile() {
    return true;
  }

  public Instruction getDoInst() {
    return _DoInst;
  }

  public Instruction setDoInst(Instruction set_arg) {
    return make(set_arg, _Condition);
  }

  public Expression getCondition() {
    return _Condition;
  }

  /**
   * Returns the node make gives for the new condition; no field of this is assigned.
   */
  public Instruction setCondition(Expression set_arg) {
    return make(_DoInst, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_DoInst.toATerm(), _Condition.toATerm()});
  }

  /**
   * Yields null for non-applications and other names; the body is decoded by Instruction.fromTerm
   * and the condition by Expression.fromTerm.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Instruction.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Child 0 is the body and 1 the condition, the same order as make, getChildren and toATerm.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _DoInst;
      case 1: return _Condition;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Instruction) v, _Condition);
      case 1: return make(_DoInst, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Instruction) childs[0], (Expression) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_DoInst, _Condition};
  }

  /**
   * The body hash is shifted left 8 and the condition hash added to a before the mixing rounds; b
   * starts from a constant that differs between these classes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3a967000;
    c = getArity();
    a += (_DoInst.hashCode() << 8);
    a += _Condition.hashCode();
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

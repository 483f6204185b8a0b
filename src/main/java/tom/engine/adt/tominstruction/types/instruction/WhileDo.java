/*
 * Represents an immutable while-loop instruction node holding a condition Expression and a body
 * Instruction. Nodes are built only through make, so the factory can share equal nodes. make loads
 * the static proto with the arguments and their hash, then factory.build returns the shared node;
 * when a new node must be stored, duplicate copies proto's fields into a fresh object. Setters
 * never mutate: setCondition, setDoInst, setChildAt and setChildren each call make and return a
 * different node. toATerm and fromTerm convert to and from a two-argument ATerm application named
 * WhileDo.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class WhileDo extends Instruction implements Visitable {
  private WhileDo() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call. Its fields are overwritten each time, so they only
   * hold meaningful data while a make is running.
   */
  private static WhileDo proto = new WhileDo();
  private Expression _Condition;
  private Instruction _DoInst;

  public static WhileDo make(Expression _Condition, Instruction _DoInst) {
    // The hash is computed before build because the factory uses hashCode and equivalent to look
    // for an existing equal node.
    proto.initHashCode(_Condition, _DoInst);
    return (WhileDo) factory.build(proto);
  }

  private void init(Expression _Condition, Instruction _DoInst, int hashCode) {
    this._Condition = _Condition;
    this._DoInst = _DoInst;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _Condition, Instruction _DoInst) {
    this._Condition = _Condition;
    this._DoInst = _DoInst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "WhileDo";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    WhileDo clone = new WhileDo();
    // The already computed hash is copied rather than recomputed, since the fields are identical.
    clone.init(_Condition, _DoInst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("WhileDo(");
    _Condition.toStringBuilder(buffer);
    buffer.append(",");
    _DoInst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by constructor name, then by condition, then by body, each compared with its own
   * compareToLPO.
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
    WhileDo tco = (WhileDo) ao;
    int _ConditionCmp = _Condition.compareToLPO(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _DoInstCmp = _DoInst.compareToLPO(tco._DoInst);
    if(_DoInstCmp != 0) {
      return _DoInstCmp;
    }
    // Reached only when two distinct objects have the same name and children that compare as
    // equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so this ordering is not alphabetical. Names and children are
    // compared only when the hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    WhileDo tco = (WhileDo) ao;
    int _ConditionCmp = _Condition.compareTo(tco._Condition);
    if(_ConditionCmp != 0) {
      return _ConditionCmp;
    }
    int _DoInstCmp = _DoInst.compareTo(tco._DoInst);
    if(_DoInstCmp != 0) {
      return _DoInstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof WhileDo) {
      WhileDo peer = (WhileDo) obj;
      // Children are compared by reference, so two nodes are equivalent only when they hold the
      // very same child objects.
      return _Condition == peer._Condition && _DoInst == peer._DoInst;
    }
    return false;
  }

  public boolean isWhileDo() {
    return true;
  }

  public Expression getCondition() {
    return _Condition;
  }

  public Instruction setCondition(Expression set_arg) {
    return make(set_arg, _DoInst);
  }

  public Instruction getDoInst() {
    return _DoInst;
  }

  public Instruction setDoInst(Instruction set_arg) {
    return make(_Condition, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Condition.toATerm(), _DoInst.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Returns null rather than throwing when the symbol differs, so a caller can try other
      // constructors in turn.
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)),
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
      case 0: return _Condition;
      case 1: return _DoInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A ClassCastException is thrown if v is not an Expression for index 0 or not an Instruction
      // for index 1.
      case 0: return make((Expression) v, _DoInst);
      case 1: return make(_Condition, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expression) childs[0], (Instruction) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Condition, _DoInst};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5444e900;
    c = getArity();
    // Shifting the condition's hash by 8 keeps swapped children from adding the same amount. A
    // condition hash of 1 with a body hash of 0 adds 256 to a, while 0 and 1 add only 1. The
    // rounds that follow mix a, b and c with wrapping int arithmetic.
    a += (_Condition.hashCode() << 8);
    a += _DoInst.hashCode();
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

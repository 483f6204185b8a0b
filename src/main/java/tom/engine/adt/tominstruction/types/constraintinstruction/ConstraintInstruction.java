/*
 * Represents an instruction node with three children, a Constraint, an Instruction action and an
 * OptionList, and callers create it only through make. make loads the arguments into the static
 * prototype, hashes them and passes it to the shared-object factory, which uses duplicate to copy
 * and equivalent to match. Every setter and setChildAt returns a new node from make. toATerm and
 * fromTerm convert the node to and from an ATerm application named ConstraintInstruction with
 * three arguments in the order constraint, action, option.
 */
package tom.engine.adt.tominstruction.types.constraintinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.sl.Visitable;

/**
 * Inside this class the simple name ConstraintInstruction means the class itself, so the parent
 * sort type and the setter return types must be written fully qualified.
 */
public final class ConstraintInstruction extends tom.engine.adt.tominstruction.types.ConstraintInstruction implements Visitable {
  private ConstraintInstruction() {}
  private int hashCode;
  /**
   * Shared mutable prototype; each make call overwrites its three fields and its hash.
   */
  private static ConstraintInstruction proto = new ConstraintInstruction();
  private Constraint _Constraint;
  private Instruction _Action;
  private OptionList _Option;

  public static ConstraintInstruction make(Constraint _Constraint, Instruction _Action, OptionList _Option) {
    // All three fields are assigned and hashed on proto before build runs; the cast assumes build
    // returns this concrete class.
    proto.initHashCode(_Constraint, _Action, _Option);
    return (ConstraintInstruction) factory.build(proto);
  }

  /**
   * Accepts a hash that was already computed; duplicate is the only caller in this class, so
   * copies keep the same hash.
   */
  private void init(Constraint _Constraint, Instruction _Action, OptionList _Option, int hashCode) {
    this._Constraint = _Constraint;
    this._Action = _Action;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(Constraint _Constraint, Instruction _Action, OptionList _Option) {
    this._Constraint = _Constraint;
    this._Action = _Action;
    this._Option = _Option;
    // Comes after the three assignments because hashFunction reads each child's hashCode; any null
    // child throws NullPointerException.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConstraintInstruction";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    ConstraintInstruction clone = new ConstraintInstruction();
    clone.init(_Constraint, _Action, _Option, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConstraintInstruction(");
    _Constraint.toStringBuilder(buffer);
    buffer.append(",");
    _Action.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then the constraint, then the action, then the options with
   * compareToLPO; a later child is consulted only on a tie in every earlier one.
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
    // After the symbol names match, the other object is assumed to be this class, so the cast
    // succeeds.
    ConstraintInstruction tco = (ConstraintInstruction) ao;
    int _ConstraintCmp = _Constraint.compareToLPO(tco._Constraint);
    if(_ConstraintCmp != 0) {
      return _ConstraintCmp;
    }
    int _ActionCmp = _Action.compareToLPO(tco._Action);
    if(_ActionCmp != 0) {
      return _ActionCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    // Throws when all three children tie yet ao is a different object, instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes are compared before any content, so a hash of -1 sorts before 0 even when the
    // constraints would order the other way.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConstraintInstruction tco = (ConstraintInstruction) ao;
    int _ConstraintCmp = _Constraint.compareTo(tco._Constraint);
    if(_ConstraintCmp != 0) {
      return _ConstraintCmp;
    }
    int _ActionCmp = _Action.compareTo(tco._Action);
    if(_ActionCmp != 0) {
      return _ActionCmp;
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
    if(obj instanceof ConstraintInstruction) {
      ConstraintInstruction peer = (ConstraintInstruction) obj;
      // Each child is checked with ==, so only nodes holding the same three child objects match.
      return _Constraint == peer._Constraint && _Action == peer._Action && _Option == peer._Option;
    }
    return false;
  }

  public boolean isConstraintInstruction() {
    return true;
  }

  public Constraint getConstraint() {
    return _Constraint;
  }

  /**
   * Returns a new node from make with the constraint replaced; the action and options carry over
   * unchanged.
   */
  public tom.engine.adt.tominstruction.types.ConstraintInstruction setConstraint(Constraint set_arg) {
    return make(set_arg, _Action, _Option);
  }

  public Instruction getAction() {
    return _Action;
  }

  public tom.engine.adt.tominstruction.types.ConstraintInstruction setAction(Instruction set_arg) {
    return make(_Constraint, set_arg, _Option);
  }

  public OptionList getOption() {
    return _Option;
  }

  public tom.engine.adt.tominstruction.types.ConstraintInstruction setOption(OptionList set_arg) {
    return make(_Constraint, _Action, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Constraint.toATerm(), _Action.toATerm(), _Option.toATerm()});
  }

  /**
   * Returns null unless trm is an application named ConstraintInstruction; arguments 0, 1 and 2
   * are decoded by Constraint, Instruction and OptionList respectively.
   */
  public static tom.engine.adt.tominstruction.types.ConstraintInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Constraint.fromTerm(appl.getArgument(0)),
            Instruction.fromTerm(appl.getArgument(1)),
            OptionList.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Constraint;
      case 1: return _Action;
      case 2: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Each index rebuilds the node with one child swapped in; a Visitable of the wrong kind for the
   * slot throws ClassCastException at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v, _Action, _Option);
      case 1: return make(_Constraint, (Instruction) v, _Option);
      case 2: return make(_Constraint, _Action, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Only a three-element array is accepted, ordered constraint, action, options; any other
    // length throws IndexOutOfBoundsException.
    if(childs.length == 3) {
      return make((Constraint) childs[0], (Instruction) childs[1], (OptionList) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Constraint, _Action, _Option};
  }

  /**
   * c starts at the arity 3, and the children's hashes enter a shifted left 16, left 8 and
   * unshifted; if each child hashes to 1, a rises by 65536 + 256 + 1 = 65793 before the rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf9d1a200;
    c = getArity();
    a += (_Constraint.hashCode() << 16);
    a += (_Action.hashCode() << 8);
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

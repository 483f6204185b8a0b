/*
 * Models an instruction term named Dload that carries one int, _var. Instances come from make,
 * which loads the value into a reusable prototype, recomputes its hash and passes it to
 * factory.build. The hash mixes _var into a class-specific seed, and equivalent compares _var, so
 * terms with the same value are treated alike for sharing. Conversion to an ATerm stores _var as
 * an integer argument, and fromTerm reads it back. The Visitable methods expose _var as a single
 * boxed child, and every setter returns a term from make instead of changing this one.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Dload extends TInstruction implements Visitable {
  private Dload() {}
  /**
   * Per-instance hash, filled either by initHashCode from the current _var or copied by init. It
   * has to be recomputed whenever _var changes.
   */
  private int hashCode;
  /**
   * Overwritten by each make call before being handed to factory.build. fromTerm also reads its
   * symbolName.
   */
  private static Dload proto = new Dload();
  private int _var;

  public static Dload make(int _var) {
    // Sets _var and recomputes the hash before build, because hashCode and equivalent both read
    // these fields.
    proto.initHashCode(_var);
    return (Dload) factory.build(proto);
  }

  /**
   * Copies a hash already computed for the same _var, skipping the mix. duplicate is its only
   * caller.
   */
  private void init(int _var, int hashCode) {
    this._var = _var;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _var) {
    this._var = _var;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Dload";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Unlike the zero-argument classes, this returns a new object with _var and the hash copied from
   * this one.
   */
  public SharedObject duplicate() {
    Dload clone = new Dload();
    clone.init(_var, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Dload(");
    buffer.append(_var);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Against Dmul, index 1 compares 'l' (108) with 'm' (109), giving -1.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Dload tco = (Dload) ao;
    // With equal names, _var decides numerically. Dload(2) against Dload(5) returns -1, and equal
    // values on distinct objects reach the throw.
    if(_var != tco._var) {
      return _var < tco._var ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Mixed hashes are compared first, so two Dload terms are ordered by hash rather than by _var
    // unless the hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Dload tco = (Dload) ao;
    if(_var != tco._var) {
      return _var < tco._var ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Dload) {
      Dload peer = (Dload) obj;
      return _var == peer._var;
    }
    return false;
  }

  public boolean isDload() {
    return true;
  }

  public int getvar() {
    return _var;
  }

  public TInstruction setvar(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_var)});
  }

  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The name alone selects this branch. The first argument is cast to ATermInt, so a
        // non-integer argument raises ClassCastException.
        return make(((ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Wraps _var in a new VisitableBuiltin on every call, so changing the wrapper does not touch
      // this term.
      case 0: return new VisitableBuiltin<Integer>(_var);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a VisitableBuiltin holding an Integer. A null builtin fails when it is unboxed
      // for make.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly one child is accepted, and any other length throws.
    if(childs.length == 1) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_var)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x0fb41c00;
    c = getArity();
    // Adding _var to a before mixing ties the hash to the operand. Here c starts at the arity, 1.
    a += _var;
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

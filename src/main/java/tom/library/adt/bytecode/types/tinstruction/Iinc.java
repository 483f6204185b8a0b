/*
 * Models an instruction term with two int fields, _incr and _var, printed as Iinc(incr,var), for
 * example Iinc(1,3). make is the only builder: it loads both ints and their hash into the static
 * proto and passes it to factory.build. No public method edits a node, so setincr, setvar and the
 * Visitable setters rebuild through make and keep the field they do not replace. In the Visitable
 * view each int is wrapped in a VisitableBuiltin, and in the ATerm form each is written as an
 * ATermInt.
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

public final class Iinc extends TInstruction implements Visitable {
  private Iinc() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its fields are overwritten before factory.build
   * receives it.
   */
  private static Iinc proto = new Iinc();
  private int _incr;
  private int _var;

  public static Iinc make(int _incr, int _var) {
    proto.initHashCode(_incr, _var);
    return (Iinc) factory.build(proto);
  }

  private void init(int _incr, int _var, int hashCode) {
    this._incr = _incr;
    this._var = _var;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _incr, int _var) {
    this._incr = _incr;
    this._var = _var;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Iinc";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both ints and the cached hash through init, so hashFunction is not run again.
   */
  public SharedObject duplicate() {
    Iinc clone = new Iinc();
    clone.init(_incr, _var, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Iinc(");
    buffer.append(_incr);
    buffer.append(",");
    buffer.append(_var);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Iinc tco = (Iinc) ao;
    // Explicit less-than tests rather than subtraction, so very distant values such as
    // Integer.MIN_VALUE and 1 still order correctly.
    if(_incr != tco._incr) {
      return _incr < tco._incr ? -1 : 1;
    }
    if(_var != tco._var) {
      return _var < tco._var ? -1 : 1;
    }
    // Reached only for two distinct objects with equal _incr and _var, and throws instead of
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash first, then name, then _incr, then _var; for example, nodes with equal hashes and _incr
    // 2 versus 5 give -1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Iinc tco = (Iinc) ao;
    if(_incr != tco._incr) {
      return _incr < tco._incr ? -1 : 1;
    }
    if(_var != tco._var) {
      return _var < tco._var ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Iinc) {
      Iinc peer = (Iinc) obj;
      // Both ints are compared by value, so nodes with the same pair are equivalent.
      return _incr == peer._incr && _var == peer._var;
    }
    return false;
  }

  public boolean isIinc() {
    return true;
  }

  public int getincr() {
    return _incr;
  }

  /**
   * Keeps the current _var; setvar below keeps _incr in the same way.
   */
  public TInstruction setincr(int set_arg) {
    return make(set_arg, _var);
  }

  public int getvar() {
    return _var;
  }

  public TInstruction setvar(int set_arg) {
    return make(_incr, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_incr), atermFactory.makeInt(_var)});
  }

  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Casts both arguments to ATermInt, so a non-integer argument raises ClassCastException; a
        // term with another name gives null.
        return make(((ATermInt) appl.getArgument(0)).getInt(),
            ((ATermInt) appl.getArgument(1)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new VisitableBuiltin wrapper is made on every call, so repeated calls do not return the
      // same object.
      case 0: return new VisitableBuiltin<Integer>(_incr);
      case 1: return new VisitableBuiltin<Integer>(_var);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the builtin as an Integer and unboxes it; a value of any other type fails the
      // cast.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin(), _var);
      case 1: return make(_incr, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin(), (Integer) ((VisitableBuiltin) childs[1]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_incr), new VisitableBuiltin<Integer>(_var)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb83bef00;
    c = getArity();
    // Packs both ints into a before mixing; incr 1 and var 3 add 256 + 3 = 259, and incr 0 with
    // var 259 adds the same 259, so those two share a hash and compareTo falls through to the
    // field checks.
    a += (_incr << 8);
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

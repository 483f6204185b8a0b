/*
 * Models a one-argument instruction term that holds an int, and builds it through a shared factory
 * so that equal terms are meant to be one object. make writes the value into a single static
 * prototype and computes its hash. It then hands the prototype to factory.build, which looks up a
 * match by hashCode and equivalent and uses duplicate to copy a fresh term out of the reused
 * prototype. The other methods convert to and from an ATerm, expose the int as a visitable child,
 * and order terms.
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

public final class Dstore extends TInstruction implements Visitable {
  private Dstore() {}
  private int hashCode;
  /**
   * Every make call overwrites proto, so proto must not reach callers; the factory gets its own
   * copy through duplicate.
   */
  private static Dstore proto = new Dstore();
  private int _variable;

  public static Dstore make(int _variable) {
    // The hash and field must be set before build, because the lookup reads what proto holds at
    // that moment.
    proto.initHashCode(_variable);
    return (Dstore) factory.build(proto);
  }

  private void init(int _variable, int hashCode) {
    this._variable = _variable;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _variable) {
    this._variable = _variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Dstore";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the precomputed hash instead of rehashing, so the clone hashes exactly like the
   * prototype it came from.
   */
  public SharedObject duplicate() {
    Dstore clone = new Dstore();
    clone.init(_variable, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Dstore(");
    buffer.append(_variable);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by the int; for example, Dstore(3) against Dstore(5) has equal
   * names and returns -1.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Dstore tco = (Dstore) ao;
    if(_variable != tco._variable) {
      return _variable < tco._variable ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes decide first, so this order is cheap but unrelated to the numeric order of the
    // argument.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Dstore tco = (Dstore) ao;
    if(_variable != tco._variable) {
      return _variable < tco._variable ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Dstore) {
      Dstore peer = (Dstore) obj;
      return _variable == peer._variable;
    }
    return false;
  }

  public boolean isDstore() {
    return true;
  }

  public int getvariable() {
    return _variable;
  }

  public TInstruction setvariable(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_variable)});
  }

  /**
   * Returns null unless the term is an application named Dstore; an argument that is not an
   * ATermInt fails with ClassCastException.
   */
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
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
      // Wraps the raw int so that visitors can treat it as a node; setChildAt and setChildren
      // unwrap it and rebuild through make.
      case 0: return new VisitableBuiltin<Integer>(_variable);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_variable)};
  }

  /**
   * Mixes the int into a and the arity into c; int overflow wraps silently, and equal values
   * always give equal hashes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4b765400;
    c = getArity();
    a += _variable;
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

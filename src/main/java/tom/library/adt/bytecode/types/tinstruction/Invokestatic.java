/*
 * Represents a static method call instruction as an immutable term with three children: an owner
 * string, a method name string and a method descriptor. Callers get instances from make, which
 * loads the one static prototype with the arguments and their hash and passes it to factory.build.
 * The same three fields drive the string form, the ATerm form and its inverse fromTerm, both
 * orderings, and the child accessors used by visitor strategies. In those accessors the two
 * strings travel wrapped as VisitableBuiltin.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Invokestatic extends TInstruction implements Visitable {
  /**
   * Private so that instances are created only inside this class, by make through the factory or
   * by duplicate.
   */
  private Invokestatic() {}
  /**
   * Cached hash, set by initHashCode or copied by duplicate; hashCode() returns it without
   * recomputing.
   */
  private int hashCode;
  /**
   * Scratch instance whose fields every make call overwrites, so any reference to it sees the
   * latest arguments.
   */
  private static Invokestatic proto = new Invokestatic();
  private String _owner;
  private String _name;
  private TMethodDescriptor _methodDesc;

  /**
   * The hash is computed from the arguments before build sees the prototype. A null owner, name or
   * descriptor throws NullPointerException inside hashFunction.
   */
  public static Invokestatic make(String _owner, String _name, TMethodDescriptor _methodDesc) {
    proto.initHashCode(_owner, _name, _methodDesc);
    return (Invokestatic) factory.build(proto);
  }

  /**
   * Takes a precomputed hash instead of calling hashFunction; within this class only duplicate
   * calls it.
   */
  private void init(String _owner, String _name, TMethodDescriptor _methodDesc, int hashCode) {
    this._owner = _owner;
    this._name = _name;
    this._methodDesc = _methodDesc;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _owner, String _name, TMethodDescriptor _methodDesc) {
    this._owner = _owner;
    this._name = _name;
    this._methodDesc = _methodDesc;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Invokestatic";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Gives a separate object with the same fields and cached hash, apart from the prototype that
   * the next make overwrites. The descriptor is shared by reference.
   */
  public SharedObject duplicate() {
    Invokestatic clone = new Invokestatic();
    clone.init(_owner, _name, _methodDesc, hashCode);
    return clone;
  }

  /**
   * The strings go through quoted zero-arity ATerm applications so they print quoted and escaped,
   * as in Invokestatic("A","m",...). The descriptor then appends its own form.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Invokestatic(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_owner, 0, true)).toString());
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)).toString());
    buffer.append(",");
    _methodDesc.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then owner, then name, then the descriptor's own compareToLPO. Against
   * a New instance, "Invokestatic" sorts first because 'I' precedes 'N'.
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
    Invokestatic tco = (Invokestatic) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _methodDescCmp = _methodDesc.compareToLPO(tco._methodDesc);
    if(_methodDescCmp != 0) {
      return _methodDescCmp;
    }
    // Only two distinct objects with identical fields reach this line, and that case throws
    // instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Unlike compareToLPO, this checks the cached hashes first, so the order follows hash values.
   * Only equal hashes fall through to the symbol and field comparisons.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Invokestatic tco = (Invokestatic) ao;
    int _ownerCmp = _owner.compareTo(tco._owner);
    if(_ownerCmp != 0) {
      return _ownerCmp;
    }
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    int _methodDescCmp = _methodDesc.compareTo(tco._methodDesc);
    if(_methodDescCmp != 0) {
      return _methodDescCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Invokestatic) {
      Invokestatic peer = (Invokestatic) obj;
      // Strings compare by content but the descriptor by reference, which matches structural
      // equality only when equal descriptors are the same shared object.
      return _owner.equals(peer._owner) && _name.equals(peer._name) && _methodDesc == peer._methodDesc;
    }
    return false;
  }

  public boolean isInvokestatic() {
    return true;
  }

  public String getowner() {
    return _owner;
  }

  /**
   * Setters leave this term untouched and return a new term through make with one field replaced.
   */
  public TInstruction setowner(String set_arg) {
    return make(set_arg, _name, _methodDesc);
  }

  public String getname() {
    return _name;
  }

  public TInstruction setname(String set_arg) {
    return make(_owner, set_arg, _methodDesc);
  }

  public TMethodDescriptor getmethodDesc() {
    return _methodDesc;
  }

  public TInstruction setmethodDesc(TMethodDescriptor set_arg) {
    return make(_owner, _name, set_arg);
  }

  /**
   * Builds a three-argument application whose first two arguments are quoted string constants, the
   * shape fromTerm reads back.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_owner, 0, true)), atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)), _methodDesc.toATerm()});
  }

  /**
   * Returns null when the term is not an application or its head name differs. Only the head name
   * is checked, so arguments of another kind throw ClassCastException.
   */
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            ((ATermAppl) appl.getArgument(1)).getName(),
            TMethodDescriptor.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Each call wraps the strings in new VisitableBuiltin objects; the descriptor is returned as it
   * is.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_owner);
      case 1: return new VisitableBuiltin<String>(_name);
      case 2: return _methodDesc;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indices 0 and 1 expect a VisitableBuiltin holding a String and index 2 expects a
   * TMethodDescriptor; other values throw ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _name, _methodDesc);
      case 1: return make(_owner, (String) ((VisitableBuiltin) v).getBuiltin(), _methodDesc);
      case 2: return make(_owner, _name, (TMethodDescriptor) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Expects exactly three children in the order owner, name, descriptor, matching getChildren.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (String) ((VisitableBuiltin) childs[1]).getBuiltin(), (TMethodDescriptor) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_owner), new VisitableBuiltin<String>(_name), _methodDesc};
  }

  /**
   * Adds the owner hash shifted left 16, the name hash shifted left 8 and the descriptor hash into
   * a, then scrambles a, b and c through nine subtract and xor-shift rounds and returns c.
   * Overflow wraps silently. An owner hash of 0x00012345 shifted by 16 keeps only its low half and
   * contributes 0x23450000.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x159d3f00;
    c = getArity();
    a += (_owner.hashCode() << 16);
    a += (_name.hashCode() << 8);
    a += _methodDesc.hashCode();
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

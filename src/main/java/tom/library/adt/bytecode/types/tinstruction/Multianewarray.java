/*
 * Represents a multi-dimensional array creation instruction as an immutable term holding a type
 * descriptor string and an int dimension count. make loads the shared prototype with both values
 * and their hash, then passes it to factory.build; duplicate copies that state into a fresh
 * object. The two fields feed the printed form, the ATerm round trip through toATerm and fromTerm,
 * both orderings, and the visitor child accessors. In the accessors both values are wrapped as
 * VisitableBuiltin.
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

public final class Multianewarray extends TInstruction implements Visitable {
  private Multianewarray() {}
  /**
   * Hash cached per instance so that hashCode and compareTo never recompute it.
   */
  private int hashCode;
  /**
   * Reused by every make call, which overwrites its fields before building.
   */
  private static Multianewarray proto = new Multianewarray();
  private String _typeDesc;
  private int _dims;

  /**
   * Computes the hash before build. A null type descriptor throws NullPointerException in
   * hashFunction; any int dimension count is accepted.
   */
  public static Multianewarray make(String _typeDesc, int _dims) {
    proto.initHashCode(_typeDesc, _dims);
    return (Multianewarray) factory.build(proto);
  }

  private void init(String _typeDesc, int _dims, int hashCode) {
    this._typeDesc = _typeDesc;
    this._dims = _dims;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _typeDesc, int _dims) {
    this._typeDesc = _typeDesc;
    this._dims = _dims;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Multianewarray";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both values and the cached hash into a new object, so the prototype stays free for the
   * next make.
   */
  public SharedObject duplicate() {
    Multianewarray clone = new Multianewarray();
    clone.init(_typeDesc, _dims, hashCode);
    return clone;
  }

  /**
   * The descriptor prints quoted and the count as a plain decimal, as in Multianewarray("x",2).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Multianewarray(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_typeDesc, 0, true)).toString());
    buffer.append(",");
    buffer.append(_dims);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then descriptor text, then dimension count. Counts are compared with <
   * rather than subtraction, which would overflow for values such as Integer.MIN_VALUE and 1.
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
    Multianewarray tco = (Multianewarray) ao;
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    if(_dims != tco._dims) {
      return _dims < tco._dims ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first here, so two terms with dims 1 and 2 may sort either way depending on
    // their hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Multianewarray tco = (Multianewarray) ao;
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    if(_dims != tco._dims) {
      return _dims < tco._dims ? -1 : 1;
    }
    // Reached only by two distinct objects with the same descriptor and count, which throws
    // instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Multianewarray) {
      Multianewarray peer = (Multianewarray) obj;
      // Both fields compare by value: the string with equals and the count with ==.
      return _typeDesc.equals(peer._typeDesc) && _dims == peer._dims;
    }
    return false;
  }

  public boolean isMultianewarray() {
    return true;
  }

  public String gettypeDesc() {
    return _typeDesc;
  }

  /**
   * Returns a new term from make; this instance is left unchanged.
   */
  public TInstruction settypeDesc(String set_arg) {
    return make(set_arg, _dims);
  }

  public int getdims() {
    return _dims;
  }

  public TInstruction setdims(int set_arg) {
    return make(_typeDesc, set_arg);
  }

  /**
   * Encodes the descriptor as a quoted constant and the count as an ATermInt, the shape fromTerm
   * expects.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_typeDesc, 0, true)), atermFactory.makeInt(_dims)});
  }

  /**
   * Returns null for non-applications or other head names. A second argument that is not an
   * ATermInt throws ClassCastException.
   */
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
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
      case 0: return new VisitableBuiltin<String>(_typeDesc);
      case 1: return new VisitableBuiltin<Integer>(_dims);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 1 unboxes the builtin as Integer, so a null value throws NullPointerException and a
   * non-Integer throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _dims);
      case 1: return make(_typeDesc, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, descriptor first and then count.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (Integer) ((VisitableBuiltin) childs[1]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_typeDesc), new VisitableBuiltin<Integer>(_dims)};
  }

  /**
   * Folds the descriptor hash shifted left 8, plus the raw count, into a, then mixes through nine
   * subtract and xor-shift rounds and returns c. For dims 3 the count adds just 3 to a before
   * mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x23c77e00;
    c = getArity();
    a += (_typeDesc.hashCode() << 8);
    a += _dims;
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

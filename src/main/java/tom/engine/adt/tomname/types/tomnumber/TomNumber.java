/*
 * Holds a single int as a TomNumber term node. An instance is made by writing the value and its
 * hash into one reused prototype and passing that prototype to factory.build, which works with the
 * object through equivalent and duplicate. Ordering, hashing, ATerm conversion and the Visitable
 * child accessors all work on the one int field, which visitors see wrapped in a VisitableBuiltin.
 */
package tom.engine.adt.tomname.types.tomnumber;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class TomNumber extends tom.engine.adt.tomname.types.TomNumber implements Visitable {
  private TomNumber() {}
  private int hashCode;
  /**
   * Scratch object that every make call overwrites; callers must keep the object that build
   * returns, not proto.
   */
  private static TomNumber proto = new TomNumber();
  private int _Value;

  /**
   * The prototype holds the new value and hash only until the next make call, so build must finish
   * before another make runs on the same prototype.
   */
  public static TomNumber make(int _Value) {
    proto.initHashCode(_Value);
    return (TomNumber) factory.build(proto);
  }

  /**
   * Called only from duplicate, so the stored hash is copied rather than recomputed.
   */
  private void init(int _Value, int hashCode) {
    this._Value = _Value;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _Value) {
    this._Value = _Value;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomNumber";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TomNumber clone = new TomNumber();
    clone.init(_Value, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TomNumber(");
    buffer.append(_Value);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomNumber tco = (TomNumber) ao;
    if(_Value != tco._Value) {
      return _Value < tco._Value ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by hash code first, so the result does not follow numeric order; the values are
   * compared only when the two hashes are equal.
   */
  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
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
    TomNumber tco = (TomNumber) ao;
    if(_Value != tco._Value) {
      return _Value < tco._Value ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomNumber) {
      TomNumber peer = (TomNumber) obj;
      return _Value == peer._Value;
    }
    return false;
  }

  public boolean isTomNumber() {
    return true;
  }

  public int getValue() {
    return _Value;
  }

  /**
   * Returns a new node through make; this node keeps its value.
   */
  public tom.engine.adt.tomname.types.TomNumber setValue(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_Value)});
  }

  public static tom.engine.adt.tomname.types.TomNumber fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The single argument is cast to ATermInt, so a TomNumber term whose argument is not an
        // integer raises ClassCastException.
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
      case 0: return new VisitableBuiltin<Integer>(_Value);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the visitor's builtin as an Integer, the inverse of getChildAt.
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
    return new Visitable[] {new VisitableBuiltin<Integer>(_Value)};
  }

  /**
   * Mixes the value into a seeded state together with the arity of 1, so equal values always give
   * equal hashes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5ddfc400;
    c = getArity();
    a += _Value;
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

/*
 * Key-entry node that wraps one TomType, built only through make, which loads a static prototype
 * and asks the shared factory for the unique node with that type. The wrapped type is fixed:
 * setTypedef, setChildAt and setChildren all build a new node through make. toATerm writes a
 * one-argument application named UsedType, and fromTerm reads it back through TomType.fromTerm.
 * compareTo orders by cached hash first, while compareToLPO orders by name and child alone.
 */
package tom.engine.adt.tomsignature.types.keyentry;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class UsedType extends KeyEntry implements Visitable {
  private UsedType() {}
  private int hashCode;
  /**
   * Prototype whose fields make overwrites on each call; it is used only as the lookup key.
   */
  private static UsedType proto = new UsedType();
  private TomType _Typedef;

  public static UsedType make(TomType _Typedef) {
    proto.initHashCode(_Typedef);
    return (UsedType) factory.build(proto);
  }

  private void init(TomType _Typedef, int hashCode) {
    this._Typedef = _Typedef;
    this.hashCode = hashCode;
  }

  /**
   * Sets the field first, because hashFunction reads _Typedef.
   */
  private void initHashCode(TomType _Typedef) {
    this._Typedef = _Typedef;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "UsedType";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The factory stores this copy, so the node it hands out is never the reused prototype.
   */
  public SharedObject duplicate() {
    UsedType clone = new UsedType();
    clone.init(_Typedef, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("UsedType(");
    _Typedef.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Ignores the hash. After the constructor names match, the order is whatever the TomType's
   * compareToLPO gives.
   */
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    UsedType tco = (UsedType) ao;
    int _TypedefCmp = _Typedef.compareToLPO(tco._Typedef);
    if(_TypedefCmp != 0) {
      return _TypedefCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Different hashes decide at once: hash 7 against 2 returns 1. Otherwise the name and then the
   * type decide. When all of them tie on a distinct object, the method throws.
   */
  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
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
    UsedType tco = (UsedType) ao;
    int _TypedefCmp = _Typedef.compareTo(tco._Typedef);
    if(_TypedefCmp != 0) {
      return _TypedefCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses identity on the TomType because children come from their own shared factory, so equal
   * types are the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof UsedType) {
      UsedType peer = (UsedType) obj;
      return _Typedef == peer._Typedef;
    }
    return false;
  }

  public boolean isUsedType() {
    return true;
  }

  public TomType getTypedef() {
    return _Typedef;
  }

  public KeyEntry setTypedef(TomType set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Typedef.toATerm()});
  }

  /**
   * Returns null only when the term is not an application named UsedType; the argument is decoded
   * by TomType.fromTerm.
   */
  public static KeyEntry fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomType.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Typedef;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The replacement must be a TomType, otherwise the cast throws; indexes other than 0 throw
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomType) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Typedef};
  }

  /**
   * Same mixing as the other key entries, with this class's own b constant and the type's hash
   * added into a; the final c is the cached hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x416dcb00;
    c = getArity();
    a += _Typedef.hashCode();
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

/*
 * Wraps one AbsTerm as a shared Term with a single child. make loads the static prototype with the
 * child and its mixed hash, and factory.build returns an equivalent existing instance or stores
 * the copy from duplicate. The child is itself a shared Visitable, so the child accessors hand it
 * out directly and equivalent compares it by reference. Conversion to and from ATerm delegates to
 * the child's toATerm and to AbsTerm.fromTerm, under an application named "tau".
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;

public final class tau extends Term implements Visitable {
  private tau() {}
  private int hashCode;
  /**
   * Scratch object that every make overwrites; it carries the requested child and hash into the
   * factory lookup.
   */
  private static tau proto = new tau();
  private AbsTerm _Abst;

  public static tau make(AbsTerm _Abst) {
    proto.initHashCode(_Abst);
    return (tau) factory.build(proto);
  }

  private void init(AbsTerm _Abst, int hashCode) {
    this._Abst = _Abst;
    this.hashCode = hashCode;
  }

  private void initHashCode(AbsTerm _Abst) {
    this._Abst = _Abst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "tau";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    tau clone = new tau();
    clone.init(_Abst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("tau(");
    _Abst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name first, then by the wrapped AbsTerm's own compareToLPO; two distinct
   * tau objects over the same child reach the RuntimeException.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    tau tco = (tau) ao;
    int _AbstCmp = _Abst.compareToLPO(tco._Abst);
    if(_AbstCmp != 0) {
      return _AbstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Because the cached hashes decide first, two tau terms can sort in the opposite order to
    // their compareToLPO order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    tau tco = (tau) ao;
    int _AbstCmp = _Abst.compareTo(tco._Abst);
    if(_AbstCmp != 0) {
      return _AbstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof tau) {
      tau peer = (tau) obj;
      // Reference equality suffices only when the child came from AbsTerm's own shared
      // construction.
      return _Abst == peer._Abst;
    }
    return false;
  }

  public boolean istau() {
    return true;
  }

  public AbsTerm getAbst() {
    return _Abst;
  }

  /**
   * Returns a new or existing shared tau; this instance keeps its old child.
   */
  public Term setAbst(AbsTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Abst.toATerm()});
  }

  /**
   * Null unless trm is an application named "tau"; the argument is decoded by AbsTerm.fromTerm.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(AbsTerm.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Abst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The replacement must be an AbsTerm; any other Visitable fails the cast with
      // ClassCastException.
      case 0: return make((AbsTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((AbsTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Abst};
  }

  /**
   * The child's hash is added unshifted to a, then mixed with this constructor's seed in b and the
   * arity 1 in c. The rounds use wrapping int arithmetic, so overflow is part of the mix.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x649f9d00;
    c = getArity();
    a += _Abst.hashCode();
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

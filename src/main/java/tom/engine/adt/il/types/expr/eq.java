/*
 * Immutable, maximally shared Expr node holding two AbsTerm children, Labst and Rabst. make fills
 * a reused static prototype, hashes it and lets the factory return the shared instance; duplicate
 * gives a standalone copy. equivalent, compareTo and hashCode all rely on the children already
 * being shared terms with cached hashes. Every mutator (setLabst, setRabst, setChildAt,
 * setChildren) returns a new node built through make. The ATerm form is a two-argument application
 * named eq.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Expr;
import tom.library.sl.Visitable;

public final class eq extends Expr implements Visitable {
  private eq() {}
  private int hashCode;
  private static eq proto = new eq();
  private AbsTerm _Labst;
  private AbsTerm _Rabst;

  /**
   * Both fields are assigned before the hash is computed from them. Equal children therefore
   * produce an equal hash, and the factory returns one shared node.
   */
  public static eq make(AbsTerm _Labst, AbsTerm _Rabst) {
    proto.initHashCode(_Labst, _Rabst);
    return (eq) factory.build(proto);
  }

  private void init(AbsTerm _Labst, AbsTerm _Rabst, int hashCode) {
    this._Labst = _Labst;
    this._Rabst = _Rabst;
    this.hashCode = hashCode;
  }

  private void initHashCode(AbsTerm _Labst, AbsTerm _Rabst) {
    this._Labst = _Labst;
    this._Rabst = _Rabst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "eq";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    eq clone = new eq();
    clone.init(_Labst, _Rabst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("eq(");
    _Labst.toStringBuilder(buffer);
    buffer.append(",");
    _Rabst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Lexicographic order: symbol name first, then Labst, then Rabst. Against iland, 'e' - 'i' = -4,
   * so an eq node sorts before it.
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
    eq tco = (eq) ao;
    int _LabstCmp = _Labst.compareToLPO(tco._Labst);
    if(_LabstCmp != 0) {
      return _LabstCmp;
    }
    int _RabstCmp = _Rabst.compareToLPO(tco._Rabst);
    if(_RabstCmp != 0) {
      return _RabstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hashes decide the order whenever they differ; names and children are consulted
    // only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    eq tco = (eq) ao;
    int _LabstCmp = _Labst.compareTo(tco._Labst);
    if(_LabstCmp != 0) {
      return _LabstCmp;
    }
    int _RabstCmp = _Rabst.compareTo(tco._Rabst);
    if(_RabstCmp != 0) {
      return _RabstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, which is valid because AbsTerm values are shared and equal
   * subterms are one object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof eq) {
      eq peer = (eq) obj;
      return _Labst == peer._Labst && _Rabst == peer._Rabst;
    }
    return false;
  }

  public boolean iseq() {
    return true;
  }

  public AbsTerm getLabst() {
    return _Labst;
  }

  /**
   * Produces another shared node with the left child replaced; the receiver keeps its old child.
   */
  public Expr setLabst(AbsTerm set_arg) {
    return make(set_arg, _Rabst);
  }

  public AbsTerm getRabst() {
    return _Rabst;
  }

  public Expr setRabst(AbsTerm set_arg) {
    return make(_Labst, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Labst.toATerm(), _Rabst.toATerm()});
  }

  /**
   * Returns null unless trm is an application named eq. Both arguments are decoded with
   * AbsTerm.fromTerm, and extra arguments are ignored.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(AbsTerm.fromTerm(appl.getArgument(0)),
            AbsTerm.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is Labst and index 1 is Rabst, matching the make argument order; any other index
   * throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Labst;
      case 1: return _Rabst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts v to AbsTerm, so a child of another sort raises ClassCastException before any node is
   * built.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((AbsTerm) v, _Rabst);
      case 1: return make(_Labst, (AbsTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((AbsTerm) childs[0], (AbsTerm) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a fresh array on each call, so writing into it does not affect the node.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_Labst, _Rabst};
  }

  /**
   * Adds the Labst hash shifted left by 8 and the Rabst hash to a, so that eq(x,y) and eq(y,x)
   * usually hash differently. It then mixes a, b and c through three subtract and xor-shift rounds
   * and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb96aea00;
    c = getArity();
    a += (_Labst.hashCode() << 8);
    a += _Rabst.hashCode();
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

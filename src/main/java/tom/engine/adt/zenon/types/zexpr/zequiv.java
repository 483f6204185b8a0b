/*
 * Builds and serves immutable binary nodes whose two children, left and right, are themselves
 * ZExpr values, so these nodes nest inside one another. Construction happens only in make: it
 * fills the shared static prototype with both children and the computed hash, then calls
 * factory.build. Every setter and setChildAt returns another node built through make and leaves
 * the current one unchanged. toATerm writes zequiv(l,r), and fromTerm reads that form back by
 * recursing into ZExpr.fromTerm for each argument. Identity of children drives equivalent, and the
 * stored hash leads compareTo.
 */
package tom.engine.adt.zenon.types.zexpr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.engine.adt.zenon.types.ZExpr;
import tom.library.sl.Visitable;

public final class zequiv extends ZExpr implements Visitable {
  private zequiv() {}
  private int hashCode;
  /**
   * The single instance every make call overwrites, so its fields hold the latest arguments rather
   * than any particular built node.
   */
  private static zequiv proto = new zequiv();
  private ZExpr _Lte;
  private ZExpr _Rte;

  /**
   * The prototype must hold the final children and hash before factory.build examines it, which is
   * why initHashCode comes first.
   */
  public static zequiv make(ZExpr _Lte, ZExpr _Rte) {
    proto.initHashCode(_Lte, _Rte);
    return (zequiv) factory.build(proto);
  }

  private void init(ZExpr _Lte, ZExpr _Rte, int hashCode) {
    this._Lte = _Lte;
    this._Rte = _Rte;
    this.hashCode = hashCode;
  }

  private void initHashCode(ZExpr _Lte, ZExpr _Rte) {
    this._Lte = _Lte;
    this._Rte = _Rte;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "zequiv";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the hash already stored rather than calling hashFunction, keeping the copy's hash
   * identical to the one build was given.
   */
  public SharedObject duplicate() {
    zequiv clone = new zequiv();
    clone.init(_Lte, _Rte, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("zequiv(");
    _Lte.toStringBuilder(buffer);
    buffer.append(",");
    _Rte.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares names first: "zequiv".compareTo("zeq") is 6 − 3 = 3, so zequiv sorts after zeq.
   * Between two zequiv nodes, the left children decide, and the right ones only if the left ones
   * tie.
   */
  public int compareToLPO(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    zequiv tco = (zequiv) ao;
    int _LteCmp = _Lte.compareToLPO(tco._Lte);
    if(_LteCmp != 0) {
      return _LteCmp;
    }
    int _RteCmp = _Rte.compareToLPO(tco._Rte);
    if(_RteCmp != 0) {
      return _RteCmp;
    }
    // Thrown when a distinct zequiv has left and right children that both compare as 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * A hash difference settles the order immediately by signed comparison, for example −10 against
   * 4 gives −1. Names and children break only exact hash ties.
   */
  public int compareTo(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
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
    zequiv tco = (zequiv) ao;
    int _LteCmp = _Lte.compareTo(tco._Lte);
    if(_LteCmp != 0) {
      return _LteCmp;
    }
    int _RteCmp = _Rte.compareTo(tco._Rte);
    if(_RteCmp != 0) {
      return _RteCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two nodes count as equivalent only when they point at
   * the same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof zequiv) {
      zequiv peer = (zequiv) obj;
      return _Lte == peer._Lte && _Rte == peer._Rte;
    }
    return false;
  }

  public boolean iszequiv() {
    return true;
  }

  public ZExpr getLte() {
    return _Lte;
  }

  public ZExpr setLte(ZExpr set_arg) {
    return make(set_arg, _Rte);
  }

  public ZExpr getRte() {
    return _Rte;
  }

  /**
   * Returns a new node with the right child replaced; the receiver is left as it was.
   */
  public ZExpr setRte(ZExpr set_arg) {
    return make(_Lte, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Lte.toATerm(), _Rte.toATerm()});
  }

  /**
   * Checks only the name, not the argument count, then rebuilds both children recursively through
   * ZExpr.fromTerm. Non-applications and other names give null.
   */
  public static ZExpr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ZExpr.fromTerm(appl.getArgument(0)),
            ZExpr.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Lte;
      case 1: return _Rte;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the left child and index 1 the right one. A v that is not a ZExpr fails the
   * cast, and other indices throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ZExpr) v, _Rte);
      case 1: return make(_Lte, (ZExpr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ZExpr) childs[0], (ZExpr) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Lte, _Rte};
  }

  /**
   * Same mixing scheme as the sibling nodes, with a different constant in b. The left hash is
   * shifted left 8 bits before being added to a, and the right hash is added plainly. Example:
   * child hashes 3 and 0 add 768, while 0 and 3 add 3, so swapped children usually hash
   * differently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x30ce0300;
    c = getArity();
    a += (_Lte.hashCode() << 8);
    a += _Rte.hashCode();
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

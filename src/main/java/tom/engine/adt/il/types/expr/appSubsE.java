/*
 * Immutable, maximally shared Expr node that pairs a SubstitutionList with an Expr. Instances come
 * only from make, which loads the fields into a reused static prototype, computes the hash and
 * passes the prototype to the shared factory; duplicate supplies a fresh copy. Because both
 * children are themselves shared terms, equivalent compares them by reference. The setters and
 * setChildAt never modify the receiver; they build a new node through make. toATerm and fromTerm
 * convert to and from a two-argument ATerm application named appSubsE.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.sl.Visitable;

public final class appSubsE extends Expr implements Visitable {
  private appSubsE() {}
  private int hashCode;
  /**
   * Scratch instance whose fields are overwritten on every make call; duplicate copies its current
   * fields and hash into a new object.
   */
  private static appSubsE proto = new appSubsE();
  private SubstitutionList _Subs;
  private Expr _E;

  /**
   * Fields must be set before hashFunction runs, because the hash is derived from the children's
   * hashes. factory.build then returns the shared node equivalent to the prototype, so two calls
   * with the same children yield the same object.
   */
  public static appSubsE make(SubstitutionList _Subs, Expr _E) {
    proto.initHashCode(_Subs, _E);
    return (appSubsE) factory.build(proto);
  }

  private void init(SubstitutionList _Subs, Expr _E, int hashCode) {
    this._Subs = _Subs;
    this._E = _E;
    this.hashCode = hashCode;
  }

  private void initHashCode(SubstitutionList _Subs, Expr _E) {
    this._Subs = _Subs;
    this._E = _E;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "appSubsE";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Reuses the cached hash instead of recomputing it, and the copy points at the same child
   * objects.
   */
  public SharedObject duplicate() {
    appSubsE clone = new appSubsE();
    clone.init(_Subs, _E, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("appSubsE(");
    _Subs.toStringBuilder(buffer);
    buffer.append(",");
    _E.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then Subs, then E, and ignores hashes. For example, against an eq node,
   * "appSubsE".compareTo("eq") is 'a' - 'e' = -4, so this node sorts first. The throw is reached
   * only when both children compare equal but the objects differ.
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
    appSubsE tco = (appSubsE) ao;
    int _SubsCmp = _Subs.compareToLPO(tco._Subs);
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _ECmp = _E.compareToLPO(tco._E);
    if(_ECmp != 0) {
      return _ECmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order is checked before anything else, so this ordering is cheap but not lexicographic:
    // hashes 5 and 9 give -1 without reading names or children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    appSubsE tco = (appSubsE) ao;
    int _SubsCmp = _Subs.compareTo(tco._Subs);
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _ECmp = _E.compareTo(tco._E);
    if(_ECmp != 0) {
      return _ECmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference equality on the children is enough because they are shared, so equal subterms are
   * the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof appSubsE) {
      appSubsE peer = (appSubsE) obj;
      return _Subs == peer._Subs && _E == peer._E;
    }
    return false;
  }

  public boolean isappSubsE() {
    return true;
  }

  public SubstitutionList getSubs() {
    return _Subs;
  }

  /**
   * Returns a different shared node with the list replaced; this node is left as it was.
   */
  public Expr setSubs(SubstitutionList set_arg) {
    return make(set_arg, _E);
  }

  public Expr getE() {
    return _E;
  }

  public Expr setE(Expr set_arg) {
    return make(_Subs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Subs.toATerm(), _E.toATerm()});
  }

  /**
   * Returns null when trm is not an application or its name is not appSubsE. The argument count is
   * not checked, and each argument is decoded by the fromTerm of its own sort.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(SubstitutionList.fromTerm(appl.getArgument(0)),
            Expr.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Subs;
      case 1: return _E;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast fixes the sort of each slot, so a value of the wrong sort raises ClassCastException.
   * Index 2 or higher raises IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((SubstitutionList) v, _E);
      case 1: return make(_Subs, (Expr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((SubstitutionList) childs[0], (Expr) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subs, _E};
  }

  /**
   * Seeds a, b and c with two constants and the arity 2, then adds the Subs hash shifted left by 8
   * plus the E hash. It runs three rounds of subtract and xor-shift mixing and returns c. The
   * shift means that swapping the two children usually changes the sum.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xfb475200;
    c = getArity();
    a += (_Subs.hashCode() << 8);
    a += _E.hashCode();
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

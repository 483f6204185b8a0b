/*
 * Wraps one TomList as a structure table node of arity 1. make loads the static proto with the
 * list and its hash before passing it to factory.build. setStructList, setChildAt and setChildren
 * return new nodes through make instead of changing this one. toStringBuilder, toATerm and
 * fromTerm render or read the form StructTable(list).
 */
package tom.engine.adt.tomsignature.types.tomstructuretable;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomStructureTable;
import tom.engine.adt.tomterm.types.TomList;
import tom.library.sl.Visitable;

public final class StructTable extends TomStructureTable implements Visitable {
  private StructTable() {}
  private int hashCode;
  private static StructTable proto = new StructTable();
  private TomList _StructList;

  public static StructTable make(TomList _StructList) {
    // This must precede build, because proto is reused across calls and build receives it as the
    // candidate node.
    proto.initHashCode(_StructList);
    return (StructTable) factory.build(proto);
  }

  private void init(TomList _StructList, int hashCode) {
    this._StructList = _StructList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomList _StructList) {
    this._StructList = _StructList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "StructTable";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    StructTable clone = new StructTable();
    // Copies the cached hash, so the clone never needs hashFunction.
    clone.init(_StructList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("StructTable(");
    _StructList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then the wrapped lists by compareToLPO, without consulting hashes; a
   * tie between distinct instances throws.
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
    StructTable tco = (StructTable) ao;
    int _StructListCmp = _StructList.compareToLPO(tco._StructList);
    if(_StructListCmp != 0) {
      return _StructListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unequal hashes settle the order at once, for example 3 against 7 gives -1; the list is
    // compared only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    StructTable tco = (StructTable) ao;
    int _StructListCmp = _StructList.compareTo(tco._StructList);
    if(_StructListCmp != 0) {
      return _StructListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof StructTable) {
      StructTable peer = (StructTable) obj;
      // This is reference equality on the list: two nodes are equivalent only when both wrap the
      // same TomList object.
      return _StructList == peer._StructList;
    }
    return false;
  }

  public boolean isStructTable() {
    return true;
  }

  public TomList getStructList() {
    return _StructList;
  }

  public TomStructureTable setStructList(TomList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_StructList.toATerm()});
  }

  public static TomStructureTable fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only an application named StructTable is read; its first argument is decoded as the list,
      // and anything else returns null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _StructList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_StructList};
  }

  /**
   * Adds the list hash to a unshifted, since there is only one child, then mixes with this class's
   * seed in b and arity 1 in c; for a list hash of 10, a grows by 10 before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x15a58900;
    c = getArity();
    a += _StructList.hashCode();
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

/*
 * Immutable cons cell of a SortDecl list, holding one SortDecl head and the rest of the list as a
 * SortDeclList tail. New cells come only from make, which loads the static prototype with the
 * children and their mixed hash and hands it to the shared-object factory; duplicate gives the
 * factory a fresh object with the same fields and cached hash. The setters never change a cell and
 * instead return a new one through make. Ordering, ATerm conversion and the index-based child
 * access used by visitors all work on the same pair, with index 0 as the head and 1 as the tail.
 */
package tom.gom.adt.gom.types.sortdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.SortDeclList;
import tom.library.sl.Visitable;

public final class ConsConcSortDecl extends ConcSortDecl implements Visitable {
  private ConsConcSortDecl() {}
  /**
   * Cached hash, computed once from the children by hashFunction and copied as is by duplicate;
   * hashCode() and compareTo read it without recomputing.
   */
  private int hashCode;
  /**
   * Reused scratch instance: every make call overwrites its fields, so it holds no particular list
   * once make has returned.
   */
  private static ConsConcSortDecl proto = new ConsConcSortDecl();
  private SortDecl _HeadConcSortDecl;
  private SortDeclList _TailConcSortDecl;

  public static ConsConcSortDecl make(SortDecl _HeadConcSortDecl, SortDeclList _TailConcSortDecl) {
    // The prototype must already carry the new children and hash when build is called, because
    // build is handed this very object.
    proto.initHashCode(_HeadConcSortDecl, _TailConcSortDecl);
    return (ConsConcSortDecl) factory.build(proto);
  }

  private void init(SortDecl _HeadConcSortDecl, SortDeclList _TailConcSortDecl, int hashCode) {
    this._HeadConcSortDecl = _HeadConcSortDecl;
    this._TailConcSortDecl = _TailConcSortDecl;
    this.hashCode = hashCode;
  }

  private void initHashCode(SortDecl _HeadConcSortDecl, SortDeclList _TailConcSortDecl) {
    this._HeadConcSortDecl = _HeadConcSortDecl;
    this._TailConcSortDecl = _TailConcSortDecl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSortDecl";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // The copy takes the cached hash as well, so hashFunction does not run again for it.
    ConsConcSortDecl clone = new ConsConcSortDecl();
    clone.init(_HeadConcSortDecl, _TailConcSortDecl, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, each through compareToLPO, so the first position
   * that differs decides the result; the cached hash plays no part here, unlike in compareTo.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcSortDecl tco = (ConsConcSortDecl) ao;
    int _HeadConcSortDeclCmp = _HeadConcSortDecl.compareToLPO(tco._HeadConcSortDecl);
    if(_HeadConcSortDeclCmp != 0) {
      return _HeadConcSortDeclCmp;
    }
    int _TailConcSortDeclCmp = _TailConcSortDecl.compareToLPO(tco._TailConcSortDecl);
    if(_TailConcSortDeclCmp != 0) {
      return _TailConcSortDeclCmp;
    }
    // Reached only when both children compare equal but the two cells are distinct instances.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cached hashes are compared first, so cells with different hashes are ordered by hash value
    // and not by content; symbol name and children decide only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcSortDecl tco = (ConsConcSortDecl) ao;
    int _HeadConcSortDeclCmp = _HeadConcSortDecl.compareTo(tco._HeadConcSortDecl);
    if(_HeadConcSortDeclCmp != 0) {
      return _HeadConcSortDeclCmp;
    }
    int _TailConcSortDeclCmp = _TailConcSortDecl.compareTo(tco._TailConcSortDecl);
    if(_TailConcSortDeclCmp != 0) {
      return _TailConcSortDeclCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcSortDecl) {
      ConsConcSortDecl peer = (ConsConcSortDecl) obj;
      // Children are compared by reference, so two cells count as equivalent only when they hold
      // the very same head and tail instances.
      return _HeadConcSortDecl == peer._HeadConcSortDecl && _TailConcSortDecl == peer._TailConcSortDecl;
    }
    return false;
  }

  public boolean isConsConcSortDecl() {
    return true;
  }

  public SortDecl getHeadConcSortDecl() {
    return _HeadConcSortDecl;
  }

  /**
   * Builds a new cell through make, which leaves this cell's head unchanged.
   */
  public SortDeclList setHeadConcSortDecl(SortDecl set_arg) {
    return make(set_arg, _TailConcSortDecl);
  }

  public SortDeclList getTailConcSortDecl() {
    return _TailConcSortDecl;
  }

  public SortDeclList setTailConcSortDecl(SortDeclList set_arg) {
    return make(_HeadConcSortDecl, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcSortDecl.toATerm(), _TailConcSortDecl.toATerm()});
  }

  public static SortDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Converts both arguments recursively; a non-application term or a different symbol name
        // gives null rather than an exception.
        return make(SortDecl.fromTerm(appl.getArgument(0)),
            SortDeclList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcSortDecl;
      case 1: return _TailConcSortDecl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The casts throw ClassCastException when a visitor supplies a child of the wrong type for
      // that position.
      case 0: return make((SortDecl) v, _TailConcSortDecl);
      case 1: return make(_HeadConcSortDecl, (SortDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((SortDecl) childs[0], (SortDeclList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcSortDecl, _TailConcSortDecl};
  }

  /**
   * Adds the head hash shifted left by 8 and the tail hash into a, puts a constant in b and the
   * arity 2 in c, then runs a fixed series of subtract, xor and shift rounds and returns c;
   * because of the shift, swapping the two children generally changes the hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x09b1fc00;
    c = getArity();
    a += (_HeadConcSortDecl.hashCode() << 8);
    a += _TailConcSortDecl.hashCode();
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

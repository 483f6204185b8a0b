/*
 * Immutable cons cell of a Sort list, pairing one Sort head with a SortList tail. make is the only
 * way to get a cell: it fills the static prototype with the children and their mixed hash, then
 * passes it to the shared-object factory, and duplicate supplies a fresh copy with the same fields
 * and hash. The setters and the visitor setters build new cells through make and leave the
 * receiver alone. Comparison, ATerm conversion and child access all use the head at index 0 and
 * the tail at index 1.
 */
package tom.gom.adt.gom.types.sortlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Sort;
import tom.gom.adt.gom.types.SortList;
import tom.library.sl.Visitable;

public final class ConsConcSort extends ConcSort implements Visitable {
  private ConsConcSort() {}
  /**
   * Hash fixed when the prototype is filled and carried unchanged into copies; never recomputed
   * afterwards.
   */
  private int hashCode;
  /**
   * Shared scratch object that each make call overwrites before build; it does not stand for any
   * one list between calls.
   */
  private static ConsConcSort proto = new ConsConcSort();
  private Sort _HeadConcSort;
  private SortList _TailConcSort;

  public static ConsConcSort make(Sort _HeadConcSort, SortList _TailConcSort) {
    // The children and hash must be set before build, because build receives this same prototype
    // object.
    proto.initHashCode(_HeadConcSort, _TailConcSort);
    return (ConsConcSort) factory.build(proto);
  }

  private void init(Sort _HeadConcSort, SortList _TailConcSort, int hashCode) {
    this._HeadConcSort = _HeadConcSort;
    this._TailConcSort = _TailConcSort;
    this.hashCode = hashCode;
  }

  private void initHashCode(Sort _HeadConcSort, SortList _TailConcSort) {
    this._HeadConcSort = _HeadConcSort;
    this._TailConcSort = _TailConcSort;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSort";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcSort clone = new ConsConcSort();
    clone.init(_HeadConcSort, _TailConcSort, hashCode);
    return clone;
  }

  /**
   * Lexicographic order over symbol name, head and tail using compareToLPO throughout; unlike
   * compareTo, the cached hash does not take part.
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
    ConsConcSort tco = (ConsConcSort) ao;
    int _HeadConcSortCmp = _HeadConcSort.compareToLPO(tco._HeadConcSort);
    if(_HeadConcSortCmp != 0) {
      return _HeadConcSortCmp;
    }
    int _TailConcSortCmp = _TailConcSort.compareToLPO(tco._TailConcSort);
    if(_TailConcSortCmp != 0) {
      return _TailConcSortCmp;
    }
    // Only reached when head and tail both compare equal on two distinct cell instances.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash difference decides first, so the order follows hash values rather than list contents;
    // symbol name, head and tail are consulted only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcSort tco = (ConsConcSort) ao;
    int _HeadConcSortCmp = _HeadConcSort.compareTo(tco._HeadConcSort);
    if(_HeadConcSortCmp != 0) {
      return _HeadConcSortCmp;
    }
    int _TailConcSortCmp = _TailConcSort.compareTo(tco._TailConcSort);
    if(_TailConcSortCmp != 0) {
      return _TailConcSortCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcSort) {
      ConsConcSort peer = (ConsConcSort) obj;
      // Reference comparison of the children: cells are equivalent only when they hold identical
      // head and tail instances.
      return _HeadConcSort == peer._HeadConcSort && _TailConcSort == peer._TailConcSort;
    }
    return false;
  }

  public boolean isConsConcSort() {
    return true;
  }

  public Sort getHeadConcSort() {
    return _HeadConcSort;
  }

  public SortList setHeadConcSort(Sort set_arg) {
    return make(set_arg, _TailConcSort);
  }

  public SortList getTailConcSort() {
    return _TailConcSort;
  }

  /**
   * Returns a new cell through make with the same head; the receiver is not changed.
   */
  public SortList setTailConcSort(SortList set_arg) {
    return make(_HeadConcSort, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcSort.toATerm(), _TailConcSort.toATerm()});
  }

  public static SortList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Reads the head and tail arguments recursively; any other term shape or symbol name gives
        // null.
        return make(Sort.fromTerm(appl.getArgument(0)),
            SortList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcSort;
      case 1: return _TailConcSort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child of the wrong type for the position fails with ClassCastException at these casts.
      case 0: return make((Sort) v, _TailConcSort);
      case 1: return make(_HeadConcSort, (SortList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Sort) childs[0], (SortList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcSort, _TailConcSort};
  }

  /**
   * Adds the head hash shifted left by 8 and the tail hash into a, with a constant in b and the
   * arity 2 in c, then runs fixed subtract, xor and shift rounds and returns c, so the head and
   * tail enter at different bit positions.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x35725d00;
    c = getArity();
    a += (_HeadConcSort.hashCode() << 8);
    a += _TailConcSort.hashCode();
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

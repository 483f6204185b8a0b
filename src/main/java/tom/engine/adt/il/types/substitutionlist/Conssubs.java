/*
 * Defines Conssubs, the cons cell of the subs list sort, which holds one Substitution head and a
 * SubstitutionList tail. Cells are immutable and maximally shared. make fills one reused prototype
 * with the children and their mixed hash, and factory.build keeps a stored copy produced by
 * duplicate. Because the children are shared nodes, equivalent compares them by reference. length,
 * reverse and the bracketed printing come from the subs base class. toATerm writes a nested
 * Conssubs(head, tail) application, and fromTerm reads that same nested form back.
 */
package tom.engine.adt.il.types.substitutionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.sl.Visitable;

public final class Conssubs extends subs implements Visitable {
  private Conssubs() {}
  private int hashCode;
  /**
   * Reused prototype. Each make call overwrites its head, tail and hash before the lookup.
   */
  private static Conssubs proto = new Conssubs();
  private Substitution _Headsubs;
  private SubstitutionList _Tailsubs;

  public static Conssubs make(Substitution _Headsubs, SubstitutionList _Tailsubs) {
    // Fields and hash are set first because build looks up existing cells by hashCode() and
    // equivalent on this prototype.
    proto.initHashCode(_Headsubs, _Tailsubs);
    return (Conssubs) factory.build(proto);
  }

  /**
   * Copies the fields and the cached hash without recomputing. duplicate relies on this when it
   * creates the stored cell.
   */
  private void init(Substitution _Headsubs, SubstitutionList _Tailsubs, int hashCode) {
    this._Headsubs = _Headsubs;
    this._Tailsubs = _Tailsubs;
    this.hashCode = hashCode;
  }

  private void initHashCode(Substitution _Headsubs, SubstitutionList _Tailsubs) {
    this._Headsubs = _Headsubs;
    this._Tailsubs = _Tailsubs;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Conssubs";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // The new object gives the stored cell its own fields, so refilling proto in a later make does
    // not alter it.
    Conssubs clone = new Conssubs();
    clone.init(_Headsubs, _Tailsubs, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Conssubs tco = (Conssubs) ao;
    // Lexicographic comparison: the head decides first, and the tail is compared only on a tie.
    // This recurses down the whole list.
    int _HeadsubsCmp = _Headsubs.compareToLPO(tco._Headsubs);
    if(_HeadsubsCmp != 0) {
      return _HeadsubsCmp;
    }
    int _TailsubsCmp = _Tailsubs.compareToLPO(tco._Tailsubs);
    if(_TailsubsCmp != 0) {
      return _TailsubsCmp;
    }
    // Reached when names, head and tail all compare 0 but the two cells are distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order is checked first, so hashes 5 and 9 give -1 without looking at the list contents.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Conssubs tco = (Conssubs) ao;
    int _HeadsubsCmp = _Headsubs.compareTo(tco._Headsubs);
    if(_HeadsubsCmp != 0) {
      return _HeadsubsCmp;
    }
    int _TailsubsCmp = _Tailsubs.compareTo(tco._Tailsubs);
    if(_TailsubsCmp != 0) {
      return _TailsubsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Conssubs) {
      Conssubs peer = (Conssubs) obj;
      // Reference equality on the children relies on them being shared nodes built through their
      // own make.
      return _Headsubs == peer._Headsubs && _Tailsubs == peer._Tailsubs;
    }
    return false;
  }

  public boolean isConssubs() {
    return true;
  }

  public Substitution getHeadsubs() {
    return _Headsubs;
  }

  public SubstitutionList setHeadsubs(Substitution set_arg) {
    // Builds and returns a different shared cell. The list this is part of does not change.
    return make(set_arg, _Tailsubs);
  }

  public SubstitutionList getTailsubs() {
    return _Tailsubs;
  }

  public SubstitutionList setTailsubs(SubstitutionList set_arg) {
    return make(_Headsubs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Headsubs.toATerm(), _Tailsubs.toATerm()});
  }

  public static SubstitutionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Head and tail are decoded by their sorts' fromTerm. This handles only the nested
        // Conssubs form, not the flat subs form that subs.fromTerm reads.
        return make(Substitution.fromTerm(appl.getArgument(0)),
            SubstitutionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Headsubs;
      case 1: return _Tailsubs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must match the child's sort, or the cast throws ClassCastException.
      case 0: return make((Substitution) v, _Tailsubs);
      case 1: return make(_Headsubs, (SubstitutionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Substitution) childs[0], (SubstitutionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Headsubs, _Tailsubs};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbf336800;
    c = getArity();
    // The head hash is shifted left by 8 before the tail hash is added, so positions matter. Head
    // 1 with tail 2 gives 258, while head 2 with tail 1 gives 513.
    a += (_Headsubs.hashCode() << 8);
    a += _Tailsubs.hashCode();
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

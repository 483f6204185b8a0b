/*
 * Holds one non-empty cell of an immutable TomEntry list: a head entry and the tail list after it.
 * Apart from duplicate, instances come from make, which writes the arguments and a freshly
 * computed hash into the static proto and passes proto to factory.build. The setters and child
 * rewrites all call make again instead of changing this object. The stored hash feeds hashCode and
 * the fast path of compareTo, and toATerm and fromTerm map the cell to and from a two-argument
 * ATerm application.
 */
package tom.engine.adt.tomsignature.types.tomentrylist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomEntryList;
import tom.library.sl.Visitable;

public final class ConsconcTomEntry extends concTomEntry implements Visitable {
  private ConsconcTomEntry() {}
  private int hashCode;
  private static ConsconcTomEntry proto = new ConsconcTomEntry();
  private TomEntry _HeadconcTomEntry;
  private TomEntryList _TailconcTomEntry;

  public static ConsconcTomEntry make(TomEntry _HeadconcTomEntry, TomEntryList _TailconcTomEntry) {
    // proto is one shared probe object, so its fields and hash must be loaded before build
    // receives it; without this step build would see the previous call's arguments.
    proto.initHashCode(_HeadconcTomEntry, _TailconcTomEntry);
    return (ConsconcTomEntry) factory.build(proto);
  }

  private void init(TomEntry _HeadconcTomEntry, TomEntryList _TailconcTomEntry, int hashCode) {
    this._HeadconcTomEntry = _HeadconcTomEntry;
    this._TailconcTomEntry = _TailconcTomEntry;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomEntry _HeadconcTomEntry, TomEntryList _TailconcTomEntry) {
    this._HeadconcTomEntry = _HeadconcTomEntry;
    this._TailconcTomEntry = _TailconcTomEntry;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomEntry";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcTomEntry clone = new ConsconcTomEntry();
    // Reuses the stored hash rather than recomputing it, so the copy hashes exactly like proto
    // did.
    clone.init(_HeadconcTomEntry, _TailconcTomEntry, hashCode);
    return clone;
  }

  /**
   * Lexicographic order on structure alone: symbol name first, then head, then tail, each by
   * compareToLPO; hash codes play no part. An argument that is not a TomSignatureAbstractType
   * fails the cast.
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
    ConsconcTomEntry tco = (ConsconcTomEntry) ao;
    int _HeadconcTomEntryCmp = _HeadconcTomEntry.compareToLPO(tco._HeadconcTomEntry);
    if(_HeadconcTomEntryCmp != 0) {
      return _HeadconcTomEntryCmp;
    }
    int _TailconcTomEntryCmp = _TailconcTomEntry.compareToLPO(tco._TailconcTomEntry);
    if(_TailconcTomEntryCmp != 0) {
      return _TailconcTomEntryCmp;
    }
    // Distinct instances whose head and tail both compare equal throw here instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes decide first: with hashes 5 and 9 this returns -1 without visiting the children,
    // and only equal hashes reach the name and child comparisons.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomEntry tco = (ConsconcTomEntry) ao;
    int _HeadconcTomEntryCmp = _HeadconcTomEntry.compareTo(tco._HeadconcTomEntry);
    if(_HeadconcTomEntryCmp != 0) {
      return _HeadconcTomEntryCmp;
    }
    int _TailconcTomEntryCmp = _TailconcTomEntry.compareTo(tco._TailconcTomEntry);
    if(_TailconcTomEntryCmp != 0) {
      return _TailconcTomEntryCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomEntry) {
      ConsconcTomEntry peer = (ConsconcTomEntry) obj;
      // Children are compared by reference, so two cells count as equivalent only when they hold
      // the very same head and tail objects.
      return _HeadconcTomEntry == peer._HeadconcTomEntry && _TailconcTomEntry == peer._TailconcTomEntry;
    }
    return false;
  }

  public boolean isConsconcTomEntry() {
    return true;
  }

  public TomEntry getHeadconcTomEntry() {
    return _HeadconcTomEntry;
  }

  public TomEntryList setHeadconcTomEntry(TomEntry set_arg) {
    return make(set_arg, _TailconcTomEntry);
  }

  public TomEntryList getTailconcTomEntry() {
    return _TailconcTomEntry;
  }

  public TomEntryList setTailconcTomEntry(TomEntryList set_arg) {
    return make(_HeadconcTomEntry, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTomEntry.toATerm(), _TailconcTomEntry.toATerm()});
  }

  public static TomEntryList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the nested ConsconcTomEntry shape written by toATerm is accepted; argument 0 becomes
      // the head, argument 1 the tail, and any other term yields null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomEntry.fromTerm(appl.getArgument(0)),
            TomEntryList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTomEntry;
      case 1: return _TailconcTomEntry;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomEntry) v, _TailconcTomEntry);
      case 1: return make(_HeadconcTomEntry, (TomEntryList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomEntry) childs[0], (TomEntryList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTomEntry, _TailconcTomEntry};
  }

  /**
   * Adds the head hash shifted left 8 bits and the tail hash into a, then runs fixed subtract, xor
   * and shift rounds over a, b and c and returns c; b is this class's seed and c starts at the
   * arity 2. Example: head hash 1 and tail hash 2 add 256 + 2 = 258 to a before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3ac6c600;
    c = getArity();
    a += (_HeadconcTomEntry.hashCode() << 8);
    a += _TailconcTomEntry.hashCode();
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

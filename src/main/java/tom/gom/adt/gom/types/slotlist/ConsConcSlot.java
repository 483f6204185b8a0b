/*
 * Immutable, hash-consed list cell holding one slot and the rest of the list. make fills the
 * static proto, hashes it and passes it to factory.build; duplicate produces the copy that can be
 * kept apart from proto. Length, reverse and printing are inherited from ConcSlot, while this
 * class supplies hashing, ordering, conversion to a nested binary ATerm and visitor access with
 * the head at index 0 and the tail at 1. Setters rebuild through make and leave the receiver
 * unchanged.
 */
package tom.gom.adt.gom.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Slot;
import tom.gom.adt.gom.types.SlotList;
import tom.library.sl.Visitable;

public final class ConsConcSlot extends ConcSlot implements Visitable {
  private ConsConcSlot() {}
  /**
   * Set once by initHashCode or copied by duplicate; never recomputed afterwards.
   */
  private int hashCode;
  /**
   * Shared scratch cell that every make call overwrites before handing it to the factory.
   */
  private static ConsConcSlot proto = new ConsConcSlot();
  private Slot _HeadConcSlot;
  private SlotList _TailConcSlot;

  public static ConsConcSlot make(Slot _HeadConcSlot, SlotList _TailConcSlot) {
    proto.initHashCode(_HeadConcSlot, _TailConcSlot);
    return (ConsConcSlot) factory.build(proto);
  }

  private void init(Slot _HeadConcSlot, SlotList _TailConcSlot, int hashCode) {
    this._HeadConcSlot = _HeadConcSlot;
    this._TailConcSlot = _TailConcSlot;
    this.hashCode = hashCode;
  }

  private void initHashCode(Slot _HeadConcSlot, SlotList _TailConcSlot) {
    this._HeadConcSlot = _HeadConcSlot;
    this._TailConcSlot = _TailConcSlot;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSlot";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Carries the stored hash along so the copy need not rehash the whole tail.
   */
  public SharedObject duplicate() {
    ConsConcSlot clone = new ConsConcSlot();
    clone.init(_HeadConcSlot, _TailConcSlot, hashCode);
    return clone;
  }

  /**
   * Compares head, then tail recursively, so two lists are ordered element by element like words,
   * e.g. a,b before a,c when b sorts before c; throws if all parts tie but the cells differ.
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
    ConsConcSlot tco = (ConsConcSlot) ao;
    int _HeadConcSlotCmp = _HeadConcSlot.compareToLPO(tco._HeadConcSlot);
    if(_HeadConcSlotCmp != 0) {
      return _HeadConcSlotCmp;
    }
    int _TailConcSlotCmp = _TailConcSlot.compareToLPO(tco._TailConcSlot);
    if(_TailConcSlotCmp != 0) {
      return _TailConcSlotCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash mismatch settles the order at once; children are compared only when the hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcSlot tco = (ConsConcSlot) ao;
    int _HeadConcSlotCmp = _HeadConcSlot.compareTo(tco._HeadConcSlot);
    if(_HeadConcSlotCmp != 0) {
      return _HeadConcSlotCmp;
    }
    int _TailConcSlotCmp = _TailConcSlot.compareTo(tco._TailConcSlot);
    if(_TailConcSlotCmp != 0) {
      return _TailConcSlotCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcSlot) {
      ConsConcSlot peer = (ConsConcSlot) obj;
      // Both children are compared by reference, which holds because they are shared instances
      // from make, and keeps this check constant-time instead of walking the list.
      return _HeadConcSlot == peer._HeadConcSlot && _TailConcSlot == peer._TailConcSlot;
    }
    return false;
  }

  public boolean isConsConcSlot() {
    return true;
  }

  public Slot getHeadConcSlot() {
    return _HeadConcSlot;
  }

  public SlotList setHeadConcSlot(Slot set_arg) {
    return make(set_arg, _TailConcSlot);
  }

  public SlotList getTailConcSlot() {
    return _TailConcSlot;
  }

  public SlotList setTailConcSlot(SlotList set_arg) {
    return make(_HeadConcSlot, set_arg);
  }

  /**
   * Emits the nested form ConsConcSlot(head, tail) with the tail converted by its own toATerm, not
   * the flat ConcSlot(...) form read by ConcSlot.fromTerm.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcSlot.toATerm(), _TailConcSlot.toATerm()});
  }

  public static SlotList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The tail is parsed through SlotList.fromTerm, so it may be any slot-list term; only the
        // symbol name is checked here.
        return make(Slot.fromTerm(appl.getArgument(0)),
            SlotList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcSlot;
      case 1: return _TailConcSlot;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Slot) v, _TailConcSlot);
      // The replacement must be a SlotList or the cast throws ClassCastException.
      case 1: return make(_HeadConcSlot, (SlotList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Slot) childs[0], (SlotList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcSlot, _TailConcSlot};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x43986900;
    c = getArity();
    // Head hash shifted left by 8 and tail hash added, so swapping head and tail contributions
    // changes the seed before the mixing rounds.
    a += (_HeadConcSlot.hashCode() << 8);
    a += _TailConcSlot.hashCode();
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

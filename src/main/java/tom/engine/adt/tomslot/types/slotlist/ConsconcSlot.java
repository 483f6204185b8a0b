/*
 * Non-empty cell of a slot list, holding a head Slot and a tail SlotList. Cells are hash-consed:
 * make loads a reused prototype with the children and the hash, and the shared-object factory
 * returns the stored equivalent cell, storing a duplicate when there is none. Lists are thus
 * persistent: the head and tail setters and setChildAt return new cells and share the part they
 * leave untouched.
 */
package tom.engine.adt.tomslot.types.slotlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.library.sl.Visitable;

public final class ConsconcSlot extends concSlot implements Visitable {
  private ConsconcSlot() {}
  private int hashCode;
  /**
   * Scratch cell rewritten on every make; only stored copies produced by duplicate leave this
   * class.
   */
  private static ConsconcSlot proto = new ConsconcSlot();
  private Slot _HeadconcSlot;
  private SlotList _TailconcSlot;

  /**
   * Example: make(s, tail) prepends slot s to tail, and calling it twice with the same s and tail
   * returns the same object.
   */
  public static ConsconcSlot make(Slot _HeadconcSlot, SlotList _TailconcSlot) {
    proto.initHashCode(_HeadconcSlot, _TailconcSlot);
    return (ConsconcSlot) factory.build(proto);
  }

  private void init(Slot _HeadconcSlot, SlotList _TailconcSlot, int hashCode) {
    this._HeadconcSlot = _HeadconcSlot;
    this._TailconcSlot = _TailconcSlot;
    this.hashCode = hashCode;
  }

  private void initHashCode(Slot _HeadconcSlot, SlotList _TailconcSlot) {
    this._HeadconcSlot = _HeadconcSlot;
    this._TailconcSlot = _TailconcSlot;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcSlot";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcSlot clone = new ConsconcSlot();
    clone.init(_HeadconcSlot, _TailconcSlot, hashCode);
    return clone;
  }

  /**
   * Compares element by element from the front, heads first and then tails recursively, so the
   * first slot that differs decides the result.
   */
  public int compareToLPO(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcSlot tco = (ConsconcSlot) ao;
    int _HeadconcSlotCmp = _HeadconcSlot.compareToLPO(tco._HeadconcSlot);
    if(_HeadconcSlotCmp != 0) {
      return _HeadconcSlotCmp;
    }
    int _TailconcSlotCmp = _TailconcSlot.compareToLPO(tco._TailconcSlot);
    if(_TailconcSlotCmp != 0) {
      return _TailconcSlotCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSlotAbstractType ao = (TomSlotAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order is checked first here, so compareTo and compareToLPO can disagree on the same
    // pair of lists.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcSlot tco = (ConsconcSlot) ao;
    int _HeadconcSlotCmp = _HeadconcSlot.compareTo(tco._HeadconcSlot);
    if(_HeadconcSlotCmp != 0) {
      return _HeadconcSlotCmp;
    }
    int _TailconcSlotCmp = _TailconcSlot.compareTo(tco._TailconcSlot);
    if(_TailconcSlotCmp != 0) {
      return _TailconcSlotCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcSlot) {
      ConsconcSlot peer = (ConsconcSlot) obj;
      // Cells match only when they hold the very same head and tail objects; because tails are
      // shared, one lookup can find a whole equal list.
      return _HeadconcSlot == peer._HeadconcSlot && _TailconcSlot == peer._TailconcSlot;
    }
    return false;
  }

  public boolean isConsconcSlot() {
    return true;
  }

  public Slot getHeadconcSlot() {
    return _HeadconcSlot;
  }

  public SlotList setHeadconcSlot(Slot set_arg) {
    return make(set_arg, _TailconcSlot);
  }

  public SlotList getTailconcSlot() {
    return _TailconcSlot;
  }

  public SlotList setTailconcSlot(SlotList set_arg) {
    return make(_HeadconcSlot, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcSlot.toATerm(), _TailconcSlot.toATerm()});
  }

  public static SlotList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Decodes the binary form ConsconcSlot(head, tail): the head goes through Slot.fromTerm,
        // which throws on a non-slot instead of returning null, and the tail goes through
        // SlotList.fromTerm, which accepts the Cons, Empty or concSlot forms.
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
      case 0: return _HeadconcSlot;
      case 1: return _TailconcSlot;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Slot) v, _TailconcSlot);
      case 1: return make(_HeadconcSlot, (SlotList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly two children are required; an array of any other length throws
    // IndexOutOfBoundsException.
    if(childs.length == 2) {
      return make((Slot) childs[0], (SlotList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcSlot, _TailconcSlot};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xff4e3900;
    c = getArity();
    // The head hash is shifted by 8 and added to the tail hash, so the cell's hash reflects every
    // slot and its position; the seed in b differs from the other constructors in these files.
    a += (_HeadconcSlot.hashCode() << 8);
    a += _TailconcSlot.hashCode();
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

/*
 * Abstract sort for lists of slots: accessors throw by default, and the readers decode an ATerm,
 * or text or a stream parsed into one, by trying each list constructor's decoder in turn.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.slotlist.ConsconcSlot;
import tom.engine.adt.tomslot.types.slotlist.EmptyconcSlot;
import tom.engine.adt.tomslot.types.slotlist.concSlot;

public abstract class SlotList extends TomSlotAbstractType {

  public boolean isConsconcSlot() {
    return false;
  }

  public boolean isEmptyconcSlot() {
    return false;
  }

  public Slot getHeadconcSlot() {
    throw new UnsupportedOperationException("This SlotList has no HeadconcSlot");
  }

  public SlotList setHeadconcSlot(Slot _arg) {
    throw new UnsupportedOperationException("This SlotList has no HeadconcSlot");
  }

  public SlotList getTailconcSlot() {
    throw new UnsupportedOperationException("This SlotList has no TailconcSlot");
  }

  public SlotList setTailconcSlot(SlotList _arg) {
    throw new UnsupportedOperationException("This SlotList has no TailconcSlot");
  }

  /**
   * Decoders run in the order Cons, Empty, then the variadic concSlot form, and each returns null
   * on a symbol it does not own; the first non-null result wins, and a term that none of them
   * accepts raises IllegalArgumentException.
   */
  public static SlotList fromTerm(ATerm trm) {
    SlotList tmp;
    if((tmp = ConsconcSlot.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcSlot.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concSlot.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a SlotList " + trm);
  }

  public static SlotList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static SlotList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Default behaviour: a SlotList that does not override these methods reports that it is not a
   * list by throwing.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public SlotList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

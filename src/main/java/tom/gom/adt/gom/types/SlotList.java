/*
 * Gives a cons-style list of Slot its base, in which both emptiness queries are false and the head
 * and tail accessors throw. The tail is another SlotList, so a non-empty node chains to further
 * nodes. Parsed or read ATerms are decoded by fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class SlotList extends GomAbstractType {

  public boolean isConsConcSlot() { return false; }
  public boolean isEmptyConcSlot() { return false; }

  public SlotList getTailConcSlot() {
    throw new UnsupportedOperationException("This SlotList has no TailConcSlot");
  }

  /**
   * The tail and head setters are declared to return a SlotList, so an override yields the
   * resulting node.
   */
  public SlotList setTailConcSlot(SlotList _arg) {
    throw new UnsupportedOperationException("This SlotList has no TailConcSlot");
  }

  public Slot getHeadConcSlot() {
    throw new UnsupportedOperationException("This SlotList has no HeadConcSlot");
  }

  public SlotList setHeadConcSlot(Slot _arg) {
    throw new UnsupportedOperationException("This SlotList has no HeadConcSlot");
  }

  /**
   * The cons form is tried first, then the empty form, then ConcSlot, and the first non-null
   * result wins. Otherwise IllegalArgumentException is thrown with the term.
   */
  public static SlotList fromTerm(ATerm trm) {
  SlotList tmp;
    tmp = tom.gom.adt.gom.types.slotlist.ConsConcSlot.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.slotlist.EmptyConcSlot.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.slotlist.ConcSlot.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a SlotList " + trm);
  }

  public static SlotList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static SlotList fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public SlotList reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

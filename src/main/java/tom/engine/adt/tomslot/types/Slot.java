/*
 * Abstract sort for slot terms: the typed accessors throw by default and PairSlotAppl overrides
 * them, while the static readers turn an ATerm, its text or a stream into a Slot by asking that
 * constructor to decode it.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.slot.PairSlotAppl;
import tom.engine.adt.tomterm.types.TomTerm;

public abstract class Slot extends TomSlotAbstractType {

  public boolean isPairSlotAppl() {
    return false;
  }

  public TomName getSlotName() {
    throw new UnsupportedOperationException("This Slot has no SlotName");
  }

  public Slot setSlotName(TomName _arg) {
    throw new UnsupportedOperationException("This Slot has no SlotName");
  }

  public TomTerm getAppl() {
    throw new UnsupportedOperationException("This Slot has no Appl");
  }

  public Slot setAppl(TomTerm _arg) {
    throw new UnsupportedOperationException("This Slot has no Appl");
  }

  /**
   * PairSlotAppl.fromTerm returns null when the term's head symbol is not its own, so null means
   * no match, and the term is rejected with an exception instead of being returned as null.
   */
  public static Slot fromTerm(ATerm trm) {
    Slot tmp;
    if((tmp = PairSlotAppl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a Slot " + trm);
  }

  public static Slot fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Slot fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Slot reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

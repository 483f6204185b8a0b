/*
 * Abstract base for the TomEntryList list sort, whose variants are ConsconcTomEntry,
 * EmptyconcTomEntry and concTomEntry. The head and tail accessors fail by default, so code walking
 * a list tests isConsconcTomEntry or isEmptyconcTomEntry first. Parsing turns a string or stream
 * into an ATerm through atermFactory, then fromTerm picks the first variant that accepts it.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomentrylist.ConsconcTomEntry;
import tom.engine.adt.tomsignature.types.tomentrylist.EmptyconcTomEntry;
import tom.engine.adt.tomsignature.types.tomentrylist.concTomEntry;

public abstract class TomEntryList extends TomSignatureAbstractType {
  
  public boolean isConsconcTomEntry() {return false;}
  public boolean isEmptyconcTomEntry() {return false;}

  /**
   * The head is a single TomEntry and the tail is again a TomEntryList. Both accessor pairs throw
   * UnsupportedOperationException on this base.
   */
  public TomEntry getHeadconcTomEntry() {
     throw new UnsupportedOperationException("This TomEntryList has no HeadconcTomEntry");
  }

  public TomEntryList setHeadconcTomEntry(TomEntry headconcTomEntry) {
     throw new UnsupportedOperationException("This TomEntryList has no HeadconcTomEntry");
  }

  public TomEntryList getTailconcTomEntry() {
     throw new UnsupportedOperationException("This TomEntryList has no TailconcTomEntry");
  }

  public TomEntryList setTailconcTomEntry(TomEntryList tailconcTomEntry) {
     throw new UnsupportedOperationException("This TomEntryList has no TailconcTomEntry");
  }


  /* Basic functions */
  public static TomEntryList fromTerm(aterm.ATerm trm) {
    TomEntryList tmp;

    // Variants are tried in the order cons, empty, concTomEntry, and the first non-null result is
    // returned.
    tmp = ConsconcTomEntry.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = EmptyconcTomEntry.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = concTomEntry.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a TomEntryList " + trm);
  }

  /**
   * Transforms a pure string into a TomEntryList entity
   */
  public static TomEntryList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomEntryList entity
   */
  public static TomEntryList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // Throws IllegalArgumentException naming the runtime class. A list variant has to override
    // length and reverse for them to work.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomEntryList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

/*
 * Abstract base for lists of TomVisit, with variants ConsconcTomVisit, EmptyconcTomVisit and
 * concTomVisit. The head and tail accessors fail by default, so traversal code tests
 * isConsconcTomVisit or isEmptyconcTomVisit before reading. Text or a stream is parsed into an
 * ATerm by atermFactory, and fromTerm returns the first variant that accepts it.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit;
import tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit;
import tom.engine.adt.tomsignature.types.tomvisitlist.concTomVisit;

public abstract class TomVisitList extends TomSignatureAbstractType {
  
  public boolean isConsconcTomVisit() {return false;}
  public boolean isEmptyconcTomVisit() {return false;}

  /**
   * The tail is again a TomVisitList and the head is a single TomVisit. Both pairs throw
   * UnsupportedOperationException on this base.
   */
  public TomVisitList getTailconcTomVisit() {
     throw new UnsupportedOperationException("This TomVisitList has no TailconcTomVisit");
  }

  public TomVisitList setTailconcTomVisit(TomVisitList tailconcTomVisit) {
     throw new UnsupportedOperationException("This TomVisitList has no TailconcTomVisit");
  }

  public TomVisit getHeadconcTomVisit() {
     throw new UnsupportedOperationException("This TomVisitList has no HeadconcTomVisit");
  }

  public TomVisitList setHeadconcTomVisit(TomVisit headconcTomVisit) {
     throw new UnsupportedOperationException("This TomVisitList has no HeadconcTomVisit");
  }


  /* Basic functions */
  public static TomVisitList fromTerm(aterm.ATerm trm) {
    TomVisitList tmp;

    // Tried in the order cons, empty, concTomVisit. The first non-null result is returned without
    // asking the rest.
    tmp = ConsconcTomVisit.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = EmptyconcTomVisit.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = concTomVisit.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    // Reached only when all three variants return null.
    throw new IllegalArgumentException("This is not a TomVisitList " + trm);
  }

  /**
   * Transforms a pure string into a TomVisitList entity
   */
  public static TomVisitList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomVisitList entity
   */
  public static TomVisitList fromStream(java.io.InputStream stream) throws java.io.IOException {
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

  public TomVisitList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

/*
 * Abstract sort for lists of TomTerm built with concTomTerm. Its query methods answer false, and
 * its head, tail and list operations throw. The static factories read an ATerm from a string, a
 * stream or a term, and try three list constructors in turn until one accepts it.
 */
package tom.engine.adt.tomterm.types;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.tomlist.ConsconcTomTerm;
import tom.engine.adt.tomterm.types.tomlist.EmptyconcTomTerm;
import tom.engine.adt.tomterm.types.tomlist.concTomTerm;

public abstract class TomList extends TomTermAbstractType  {
  

  /**
   * Both predicates answer false at this level, so a caller should test one before using the head
   * or tail accessors, which throw here.
   */
  public boolean isConsconcTomTerm() { return false; }

  public boolean isEmptyconcTomTerm() { return false; }


  /**
   * Getters and setters both throw UnsupportedOperationException at this level.
   */
  public  TomList getTailconcTomTerm() {
     throw new UnsupportedOperationException("This TomList has no TailconcTomTerm");
  }
  public  TomList setTailconcTomTerm( TomList _arg ) {
     throw new UnsupportedOperationException("This TomList has no TailconcTomTerm");
  }
  public  TomTerm getHeadconcTomTerm() {
     throw new UnsupportedOperationException("This TomList has no HeadconcTomTerm");
  }
  public  TomList setHeadconcTomTerm( TomTerm _arg ) {
     throw new UnsupportedOperationException("This TomList has no HeadconcTomTerm");
  }
    
  /**
   * Tries Cons, then Empty, then the variadic conc form, and returns the first non-null match; if
   * all three return null, it throws IllegalArgumentException naming the term.
   */
  public static TomList fromTerm(aterm.ATerm trm) {
    TomList tmp;
    tmp = ConsconcTomTerm.fromTerm(trm);
    if (tmp != null) { return  tmp; }

    tmp = EmptyconcTomTerm.fromTerm(trm);
    if (tmp != null) { return  tmp; }

    tmp = concTomTerm.fromTerm(trm);
    if (tmp != null) { return  tmp; }
    
    throw new IllegalArgumentException("This is not a TomList " + trm);
  }
  
  public static TomList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  
  public static TomList fromStream(java.io.InputStream stream)
  throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }
  
  /**
   * Both list operations throw IllegalArgumentException with the runtime class name.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  
  public TomList  reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
  
        
}

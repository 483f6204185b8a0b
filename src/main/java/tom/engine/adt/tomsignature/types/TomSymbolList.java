/*
 * Abstract base for lists of TomSymbol, with variants ConsconcTomSymbol, EmptyconcTomSymbol and
 * concTomSymbol. Every head and tail accessor fails by default, so traversal code tests
 * isConsconcTomSymbol or isEmptyconcTomSymbol before reading. Text or a stream becomes an ATerm
 * through atermFactory and is handed to fromTerm, which returns the first variant that accepts it.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomsymbollist.ConsconcTomSymbol;
import tom.engine.adt.tomsignature.types.tomsymbollist.EmptyconcTomSymbol;
import tom.engine.adt.tomsignature.types.tomsymbollist.concTomSymbol;

public abstract class TomSymbolList extends TomSignatureAbstractType {
  
  public boolean isConsconcTomSymbol() {return false;}
  public boolean isEmptyconcTomSymbol() {return false;}

  /**
   * The tail is again a TomSymbolList and the head is a single TomSymbol. Both pairs throw
   * UnsupportedOperationException here.
   */
  public TomSymbolList getTailconcTomSymbol() {
     throw new UnsupportedOperationException("This TomSymbolList has no TailconcTomSymbol");
  }

  public TomSymbolList setTailconcTomSymbol(TomSymbolList tailconcTomSymbol) {
     throw new UnsupportedOperationException("This TomSymbolList has no TailconcTomSymbol");
  }

  public TomSymbol getHeadconcTomSymbol() {
     throw new UnsupportedOperationException("This TomSymbolList has no HeadconcTomSymbol");
  }

  public TomSymbolList setHeadconcTomSymbol(TomSymbol headconcTomSymbol) {
     throw new UnsupportedOperationException("This TomSymbolList has no HeadconcTomSymbol");
  }


  /* Basic functions */
  public static TomSymbolList fromTerm(aterm.ATerm trm) {
    TomSymbolList tmp;

    // The order is cons, empty, then concTomSymbol. The first non-null result is returned and
    // later variants are not asked.
    tmp = ConsconcTomSymbol.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = EmptyconcTomSymbol.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = concTomSymbol.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    // Reached only when all three variants return null.
    throw new IllegalArgumentException("This is not a TomSymbolList " + trm);
  }

  /**
   * Transforms a pure string into a TomSymbolList entity
   */
  public static TomSymbolList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomSymbolList entity
   */
  public static TomSymbolList fromStream(java.io.InputStream stream) throws java.io.IOException {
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

  public TomSymbolList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

/*
 * Abstract base for a signature symbol, with two variants: emptySymbol and Symbol. It declares
 * accessors for a name (AstName), a TomType (TypesToType), a PairNameDeclList and an OptionList,
 * all of which fail on this base. Callers test isSymbol before touching them. Text or a stream is
 * parsed to an ATerm through atermFactory, then fromTerm returns the first variant that accepts
 * it.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomsymbol.Symbol;
import tom.engine.adt.tomsignature.types.tomsymbol.emptySymbol;
import tom.engine.adt.tomslot.types.PairNameDeclList;
import tom.engine.adt.tomtype.types.TomType;

public abstract class TomSymbol extends TomSignatureAbstractType {
  
  /**
   * Only a variant that overrides one of these reports true. Use them to tell empty symbols from
   * full ones before calling any accessor.
   */
  public boolean isemptySymbol() {return false;}
  public boolean isSymbol() {return false;}

  /**
   * Every getter and setter below throws UnsupportedOperationException on this base. Each setter
   * is declared to return a TomSymbol rather than void.
   */
  public OptionList getOption() {
     throw new UnsupportedOperationException("This TomSymbol has no Option");
  }

  public TomSymbol setOption(OptionList option) {
     throw new UnsupportedOperationException("This TomSymbol has no Option");
  }

  public TomType getTypesToType() {
     throw new UnsupportedOperationException("This TomSymbol has no TypesToType");
  }

  public TomSymbol setTypesToType(TomType typesToType) {
     throw new UnsupportedOperationException("This TomSymbol has no TypesToType");
  }

  public PairNameDeclList getPairNameDeclList() {
     throw new UnsupportedOperationException("This TomSymbol has no PairNameDeclList");
  }

  public TomSymbol setPairNameDeclList(PairNameDeclList pairNameDeclList) {
     throw new UnsupportedOperationException("This TomSymbol has no PairNameDeclList");
  }

  public TomName getAstName() {
     throw new UnsupportedOperationException("This TomSymbol has no AstName");
  }

  public TomSymbol setAstName(TomName astName) {
     throw new UnsupportedOperationException("This TomSymbol has no AstName");
  }


  /* Basic functions */
  public static TomSymbol fromTerm(aterm.ATerm trm) {
    TomSymbol tmp;

    // emptySymbol is tried before Symbol, and the first non-null result wins.
    tmp = emptySymbol.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = Symbol.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    // Reached only when both variants return null.
    throw new IllegalArgumentException("This is not a TomSymbol " + trm);
  }

  /**
   * Transforms a pure string into a TomSymbol entity
   */
  public static TomSymbol fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomSymbol entity
   */
  public static TomSymbol fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // Not a list sort: length and reverse throw IllegalArgumentException with the runtime class
    // name, unlike the UnsupportedOperationException of the accessors.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomSymbol reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

/*
 * Abstract base for the symbol table sort, whose one variant Table exposes a TomEntryList through
 * getEntryList and setEntryList. fromString and fromStream parse with atermFactory and then call
 * fromTerm.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomsymboltable.Table;

public abstract class TomSymbolTable extends TomSignatureAbstractType {
  
  public boolean isTable() {return false;}

  /**
   * Throws UnsupportedOperationException on this base, so test isTable first.
   */
  public TomEntryList getEntryList() {
     throw new UnsupportedOperationException("This TomSymbolTable has no EntryList");
  }

  public TomSymbolTable setEntryList(TomEntryList entryList) {
     throw new UnsupportedOperationException("This TomSymbolTable has no EntryList");
  }


  /* Basic functions */
  public static TomSymbolTable fromTerm(aterm.ATerm trm) {
    TomSymbolTable tmp;

    // Table is the sole candidate, so any term it rejects with null leads to the
    // IllegalArgumentException below.
    tmp = Table.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a TomSymbolTable " + trm);
  }

  /**
   * Transforms a pure string into a TomSymbolTable entity
   */
  public static TomSymbolTable fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomSymbolTable entity
   */
  public static TomSymbolTable fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // length and reverse throw IllegalArgumentException because this sort is not a list.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomSymbolTable reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

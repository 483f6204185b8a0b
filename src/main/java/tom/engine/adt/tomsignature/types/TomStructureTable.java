/*
 * Abstract base for the structure table sort, whose single variant StructTable holds a TomList
 * reached through getStructList and setStructList. fromString and fromStream turn text into an
 * ATerm with atermFactory and pass it to fromTerm.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomstructuretable.StructTable;
import tom.engine.adt.tomterm.types.TomList;

public abstract class TomStructureTable extends TomSignatureAbstractType {
  
  public boolean isStructTable() {return false;}

  /**
   * Throws UnsupportedOperationException on this base, so check isStructTable first.
   */
  public TomList getStructList() {
     throw new UnsupportedOperationException("This TomStructureTable has no StructList");
  }

  public TomStructureTable setStructList(TomList structList) {
     throw new UnsupportedOperationException("This TomStructureTable has no StructList");
  }


  /* Basic functions */
  public static TomStructureTable fromTerm(aterm.ATerm trm) {
    TomStructureTable tmp;

    // StructTable is the only candidate. A null here means the term is not a structure table, and
    // the exception below carries the term in its message.
    tmp = StructTable.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a TomStructureTable " + trm);
  }

  /**
   * Transforms a pure string into a TomStructureTable entity
   */
  public static TomStructureTable fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a TomStructureTable entity
   */
  public static TomStructureTable fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // Not a list sort, so this throws IllegalArgumentException naming the runtime class.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomStructureTable reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

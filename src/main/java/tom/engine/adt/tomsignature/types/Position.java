/*
 * Abstract base for source positions, with TextPosition as the one variant fromTerm tries. The
 * column and line accessors fail here and answer only where a variant overrides them. fromString
 * and fromStream parse into an ATerm through the shared atermFactory, then go through fromTerm.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.position.TextPosition;

public abstract class Position extends TomSignatureAbstractType {
  
  public boolean isTextPosition() {return false;}

  /**
   * The column and line getters and setters throw UnsupportedOperationException, so check
   * isTextPosition before using them.
   */
  public int getColumn() {
     throw new UnsupportedOperationException("This Position has no Column");
  }

  public Position setColumn(int column) {
     throw new UnsupportedOperationException("This Position has no Column");
  }

  public int getLine() {
     throw new UnsupportedOperationException("This Position has no Line");
  }

  public Position setLine(int line) {
     throw new UnsupportedOperationException("This Position has no Line");
  }


  /* Basic functions */
  public static Position fromTerm(aterm.ATerm trm) {
    Position tmp;

    // With one variant, any term that TextPosition.fromTerm rejects with null ends in the
    // IllegalArgumentException below.
    tmp = TextPosition.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    throw new IllegalArgumentException("This is not a Position " + trm);
  }

  /**
   * Transforms a pure string into a Position entity
   */
  public static Position fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a Position entity
   */
  public static Position fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // This sort is not a list, so length and reverse throw IllegalArgumentException naming the
    // runtime class.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Position reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

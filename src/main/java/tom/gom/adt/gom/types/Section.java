/*
 * Gives the Section sort a base in which isImports and isPublic answer false and the GrammarList
 * and ImportList accessors throw UnsupportedOperationException. A subclass overrides the query and
 * accessors it owns. Strings and streams become ATerms via the inherited factory before fromTerm
 * decodes them.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class Section extends GomAbstractType {

  public boolean isImports() { return false; }
  public boolean isPublic() { return false; }

  public GrammarList getGrammarList() {
    throw new UnsupportedOperationException("This Section has no GrammarList");
  }

  /**
   * Declared to return a Section, so an override of this or setImportList yields the resulting
   * object.
   */
  public Section setGrammarList(GrammarList _arg) {
    throw new UnsupportedOperationException("This Section has no GrammarList");
  }

  public ImportList getImportList() {
    throw new UnsupportedOperationException("This Section has no ImportList");
  }

  public Section setImportList(ImportList _arg) {
    throw new UnsupportedOperationException("This Section has no ImportList");
  }

  /**
   * Imports is tried before Public, and the first non-null result is returned. A term matched by
   * neither raises IllegalArgumentException with its text.
   */
  public static Section fromTerm(ATerm trm) {
  Section tmp;
    tmp = tom.gom.adt.gom.types.section.Imports.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.section.Public.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a Section " + trm);
  }

  public static Section fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Section fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException for every instance that does not override it, as does reverse
   * below.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Section reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Gives the Sort sort a base in which isSort is false and the accessors for operator declarations
 * and the sort's declaration throw UnsupportedOperationException. Strings and streams are parsed
 * or read into ATerms by the inherited factory and then decoded by fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class Sort extends GomAbstractType {

  public boolean isSort() { return false; }

  public OperatorDeclList getOperatorDecls() {
    throw new UnsupportedOperationException("This Sort has no OperatorDecls");
  }

  public Sort setOperatorDecls(OperatorDeclList _arg) {
    throw new UnsupportedOperationException("This Sort has no OperatorDecls");
  }

  /**
   * The declaration is a SortDecl, the same type a Slot exposes through getSort.
   */
  public SortDecl getDecl() {
    throw new UnsupportedOperationException("This Sort has no Decl");
  }

  public Sort setDecl(SortDecl _arg) {
    throw new UnsupportedOperationException("This Sort has no Decl");
  }

  /**
   * Only the nested sort.Sort is tried, written fully qualified because the simple name refers to
   * this class. A term it rejects raises IllegalArgumentException.
   */
  public static Sort fromTerm(ATerm trm) {
  Sort tmp;
    tmp = tom.gom.adt.gom.types.sort.Sort.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a Sort " + trm);
  }

  public static Sort fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Sort fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException for every instance that does not override it, as does reverse
   * below.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Sort reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Gives the SortDecl sort a base for two variants, a plain and a builtin declaration. Both
 * is-queries are false here, and the ModuleDecl and name accessors throw until a subclass
 * overrides them. Text and streams reach fromTerm as ATerms built by the inherited factory.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class SortDecl extends GomAbstractType {

  public boolean isSortDecl() { return false; }
  public boolean isBuiltinSortDecl() { return false; }

  public ModuleDecl getModuleDecl() {
    throw new UnsupportedOperationException("This SortDecl has no ModuleDecl");
  }

  /**
   * Declared to return a SortDecl, so an override of this or setName yields the resulting object.
   */
  public SortDecl setModuleDecl(ModuleDecl _arg) {
    throw new UnsupportedOperationException("This SortDecl has no ModuleDecl");
  }

  public String getName() {
    throw new UnsupportedOperationException("This SortDecl has no Name");
  }

  public SortDecl setName(String _arg) {
    throw new UnsupportedOperationException("This SortDecl has no Name");
  }

  /**
   * The nested sortdecl.SortDecl is tried before BuiltinSortDecl, and the first non-null result is
   * returned. A term matched by neither raises IllegalArgumentException.
   */
  public static SortDecl fromTerm(ATerm trm) {
  SortDecl tmp;
    // The qualified name is required because, inside this class, the simple name SortDecl means
    // this abstract class.
    tmp = tom.gom.adt.gom.types.sortdecl.SortDecl.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sortdecl.BuiltinSortDecl.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a SortDecl " + trm);
  }

  public static SortDecl fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static SortDecl fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException with the runtime class name unless a subclass overrides it.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public SortDecl reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract base for the Decl sort, with three variant tests (isCutModule, isCutSort,
 * isCutOperator) that are all false here. Each accessor pair (MDecl, Sort, ODecl) throws
 * UnsupportedOperationException in this base, so only a variant that overrides a pair can use it.
 * fromString and fromStream build an ATerm with the shared atermFactory and pass it to fromTerm.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class Decl extends GomAbstractType {

  public boolean isCutModule() { return false; }

  public boolean isCutSort() { return false; }

  public boolean isCutOperator() { return false; }

  public ModuleDecl getMDecl() {
     throw new UnsupportedOperationException("This Decl has no MDecl");
  }

  public Decl setMDecl(ModuleDecl _arg) {
     throw new UnsupportedOperationException("This Decl has no MDecl");
  }

  public SortDecl getSort() {
     throw new UnsupportedOperationException("This Decl has no Sort");
  }

  public Decl setSort(SortDecl _arg) {
     throw new UnsupportedOperationException("This Decl has no Sort");
  }

  public OperatorDecl getODecl() {
     throw new UnsupportedOperationException("This Decl has no ODecl");
  }

  public Decl setODecl(OperatorDecl _arg) {
     throw new UnsupportedOperationException("This Decl has no ODecl");
  }

  /**
   * Asks CutModule, CutSort and CutOperator in that order and returns the first non-null result.
   * If all three return null, for example on a term of another sort, it throws
   * IllegalArgumentException naming the term.
   */
  public static Decl fromTerm(aterm.ATerm trm) {
    Decl tmp;
    tmp = tom.gom.adt.gom.types.decl.CutModule.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.decl.CutSort.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.decl.CutOperator.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a Decl " + trm);
  }

  public static Decl fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Decl fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Decl reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

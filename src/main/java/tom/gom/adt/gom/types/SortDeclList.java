/*
 * Gives a cons-style list of SortDecl its base, where isConsConcSortDecl and isEmptyConcSortDecl
 * are false and the head and tail accessors throw. A non-empty node holds a SortDecl head and a
 * SortDeclList tail. fromTerm decodes an ATerm built from a string or stream by the inherited
 * factory.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class SortDeclList extends GomAbstractType {

  public boolean isConsConcSortDecl() { return false; }
  public boolean isEmptyConcSortDecl() { return false; }

  public SortDecl getHeadConcSortDecl() {
    throw new UnsupportedOperationException("This SortDeclList has no HeadConcSortDecl");
  }

  /**
   * The head and tail setters are declared to return a SortDeclList, so an override yields the
   * resulting node.
   */
  public SortDeclList setHeadConcSortDecl(SortDecl _arg) {
    throw new UnsupportedOperationException("This SortDeclList has no HeadConcSortDecl");
  }

  public SortDeclList getTailConcSortDecl() {
    throw new UnsupportedOperationException("This SortDeclList has no TailConcSortDecl");
  }

  public SortDeclList setTailConcSortDecl(SortDeclList _arg) {
    throw new UnsupportedOperationException("This SortDeclList has no TailConcSortDecl");
  }

  /**
   * Tries ConsConcSortDecl, EmptyConcSortDecl, then ConcSortDecl, and returns the first non-null
   * result. A term none of them accepts raises IllegalArgumentException with its text.
   */
  public static SortDeclList fromTerm(ATerm trm) {
  SortDeclList tmp;
    tmp = tom.gom.adt.gom.types.sortdecllist.ConsConcSortDecl.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sortdecllist.EmptyConcSortDecl.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sortdecllist.ConcSortDecl.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a SortDeclList " + trm);
  }

  public static SortDeclList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static SortDeclList fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public SortDeclList reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

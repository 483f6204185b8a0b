/*
 * Gives a cons-style list of Sort its base, in which both emptiness queries are false and the head
 * and tail accessors throw UnsupportedOperationException. The head is a Sort and the tail is
 * another SortList. Parsed or read ATerms are decoded by fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class SortList extends GomAbstractType {

  public boolean isConsConcSort() { return false; }
  public boolean isEmptyConcSort() { return false; }

  public SortList getTailConcSort() {
    throw new UnsupportedOperationException("This SortList has no TailConcSort");
  }

  /**
   * The tail and head setters are declared to return a SortList, so an override yields the
   * resulting node.
   */
  public SortList setTailConcSort(SortList _arg) {
    throw new UnsupportedOperationException("This SortList has no TailConcSort");
  }

  public Sort getHeadConcSort() {
    throw new UnsupportedOperationException("This SortList has no HeadConcSort");
  }

  public SortList setHeadConcSort(Sort _arg) {
    throw new UnsupportedOperationException("This SortList has no HeadConcSort");
  }

  /**
   * The cons form is tried first, then the empty form, then ConcSort, and the first non-null
   * result wins. Otherwise IllegalArgumentException is thrown naming the term.
   */
  public static SortList fromTerm(ATerm trm) {
  SortList tmp;
    tmp = tom.gom.adt.gom.types.sortlist.ConsConcSort.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sortlist.EmptyConcSort.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sortlist.ConcSort.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a SortList " + trm);
  }

  public static SortList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static SortList fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public SortList reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

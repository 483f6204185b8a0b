/*
 * Gives a cons-style list of Section its base, where isConsConcSection and isEmptyConcSection are
 * false and the head and tail accessors throw. The head is a Section and the tail is another
 * SectionList. fromTerm decodes an ATerm built by parsing text or reading a stream.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class SectionList extends GomAbstractType {

  public boolean isConsConcSection() { return false; }
  public boolean isEmptyConcSection() { return false; }

  public SectionList getTailConcSection() {
    throw new UnsupportedOperationException("This SectionList has no TailConcSection");
  }

  /**
   * The tail and head setters are declared to return a SectionList, so an override yields the
   * resulting node.
   */
  public SectionList setTailConcSection(SectionList _arg) {
    throw new UnsupportedOperationException("This SectionList has no TailConcSection");
  }

  public Section getHeadConcSection() {
    throw new UnsupportedOperationException("This SectionList has no HeadConcSection");
  }

  public SectionList setHeadConcSection(Section _arg) {
    throw new UnsupportedOperationException("This SectionList has no HeadConcSection");
  }

  /**
   * Tries ConsConcSection, EmptyConcSection, then ConcSection, and returns the first non-null
   * result. A term none of them accepts raises IllegalArgumentException naming the term.
   */
  public static SectionList fromTerm(ATerm trm) {
  SectionList tmp;
    tmp = tom.gom.adt.gom.types.sectionlist.ConsConcSection.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sectionlist.EmptyConcSection.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.sectionlist.ConcSection.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a SectionList " + trm);
  }

  public static SectionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static SectionList fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException unless a subclass overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public SectionList reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Supplies the list operations shared by both forms of a section list: a nonempty cell with a head
 * section and a tail list, and the single empty list. Length, reversal and printing follow the
 * head and tail getters cell by cell, and fromTerm turns a flat ATerm application into such a
 * chain.
 */
package tom.gom.adt.gom.types.sectionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.Section;
import tom.gom.adt.gom.types.SectionList;

public abstract class ConcSection extends SectionList {

  /**
   * Empty gives 0 and each cell adds 1, so Cons(s1,Cons(s2,Empty)) gives 2; a tail that is not a
   * ConcSection is counted as one further element, giving 2.
   */
  public int length() {
    if(this instanceof ConsConcSection) {
      SectionList tl = ((ConsConcSection) this).getTailConcSection();
      if(tl instanceof ConcSection) {
        return 1 + ((ConcSection) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public SectionList reverse() {
    if(this instanceof ConsConcSection) {
      SectionList cur = this;
      SectionList rev = EmptyConcSection.make();
      while(cur instanceof ConsConcSection) {
        // Prepending each head during a forward walk reverses the order, so s1,s2 becomes s2,s1.
        rev = ConsConcSection.make(((ConsConcSection) cur).getHeadConcSection(), rev);
        cur = ((ConsConcSection) cur).getTailConcSection();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcSection(");
    if(this instanceof ConsConcSection) {
      SectionList cur = this;
      while(cur instanceof ConsConcSection) {
        ((ConsConcSection) cur).getHeadConcSection().toStringBuilder(buffer);
        cur = ((ConsConcSection) cur).getTailConcSection();
        if(cur instanceof ConsConcSection) {
          buffer.append(",");
        }
      }
      // A non-empty tail that is not a cell is printed last, after a comma.
      if(!(cur instanceof EmptyConcSection)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static SectionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcSection".equals(appl.getName())) {
        SectionList res = EmptyConcSection.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterating backward and prepending preserves argument order: ConcSection(s1,s2) builds
        // Cons(s2,Empty), then Cons(s1,Cons(s2,Empty)); no arguments give the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcSection.make(Section.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

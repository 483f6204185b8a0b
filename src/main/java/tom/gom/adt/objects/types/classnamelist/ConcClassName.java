/*
 * Shared base of the two class-name list variants: ConsConcClassName cells ending in
 * EmptyConcClassName. It supplies the list operations and the flat ConcClassName(a,b,...) form;
 * toStringBuilder prints that form, and fromTerm parses it back into nested cells.
 */
package tom.gom.adt.objects.types.classnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;

public abstract class ConcClassName extends ClassNameList {

  /**
   * Counts cells recursively. For example, Cons(A,Cons(B,Empty)) gives 1 + (1 + 0) = 2.
   */
  public int length() {
    if(this instanceof ConsConcClassName) {
      ClassNameList tl = ((ConsConcClassName) this).getTailConcClassName();
      if(tl instanceof ConcClassName) {
        return 1 + ((ConcClassName) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks the cells and pushes each head onto a new list, so [A,B,C] becomes [C,B,A]. An empty
   * list is returned as it is.
   */
  public ClassNameList reverse() {
    if(this instanceof ConsConcClassName) {
      ClassNameList cur = this;
      ClassNameList rev = EmptyConcClassName.make();
      while(cur instanceof ConsConcClassName) {
        rev = ConsConcClassName.make(((ConsConcClassName) cur).getHeadConcClassName(), rev);
        cur = ((ConsConcClassName) cur).getTailConcClassName();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcClassName(");
    if(this instanceof ConsConcClassName) {
      ClassNameList cur = this;
      while(cur instanceof ConsConcClassName) {
        ((ConsConcClassName) cur).getHeadConcClassName().toStringBuilder(buffer);
        cur = ((ConsConcClassName) cur).getTailConcClassName();
        if(cur instanceof ConsConcClassName) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcClassName)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static ClassNameList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcClassName".equals(appl.getName())) {
        ClassNameList res = EmptyConcClassName.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments from last to first lets each cons go in front of the list built so
        // far, so ConcClassName(A,B) yields Cons(A,Cons(B,Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcClassName.make(ClassName.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

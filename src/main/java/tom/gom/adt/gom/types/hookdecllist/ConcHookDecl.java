/*
 * Shared list operations for hook declaration lists built from ConsConcHookDecl cells that end in
 * an EmptyConcHookDecl. Length, reverse, flat printing and parsing from a flat ATerm all walk the
 * chain with instanceof tests on each cell. Every result is built from new cells made through
 * make, so the input list is never changed.
 */
package tom.gom.adt.gom.types.hookdecllist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.HookDecl;
import tom.gom.adt.gom.types.HookDeclList;

public abstract class ConcHookDecl extends HookDeclList {

  /**
   * Counts the cons cells by recursing on the tail, and an empty list counts 0; for example,
   * Cons(h1,Cons(h2,Cons(h3,Empty))) gives 3.
   */
  public int length() {
    if(this instanceof ConsConcHookDecl) {
      HookDeclList tl = ((ConsConcHookDecl) this).getTailConcHookDecl();
      if(tl instanceof ConcHookDecl) {
        return 1 + ((ConcHookDecl) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Walks the list from the front and prepends each head onto a new list, so the first element
   * ends up last; an empty list comes back unchanged.
   */
  public HookDeclList reverse() {
    if(this instanceof ConsConcHookDecl) {
      HookDeclList cur = this;
      HookDeclList rev = EmptyConcHookDecl.make();
      while(cur instanceof ConsConcHookDecl) {
        rev = ConsConcHookDecl.make(((ConsConcHookDecl) cur).getHeadConcHookDecl(), rev);
        cur = ((ConsConcHookDecl) cur).getTailConcHookDecl();
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints as "ConcHookDecl(h1,h2)", with a comma written only when another cons cell follows.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcHookDecl(");
    if(this instanceof ConsConcHookDecl) {
      HookDeclList cur = this;
      while(cur instanceof ConsConcHookDecl) {
        ((ConsConcHookDecl) cur).getHeadConcHookDecl().toStringBuilder(buffer);
        cur = ((ConsConcHookDecl) cur).getTailConcHookDecl();
        if(cur instanceof ConsConcHookDecl) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyConcHookDecl)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  /**
   * Iterates the arguments backwards so that prepending rebuilds them in their original order:
   * arguments [h1,h2] give Cons(h1,Cons(h2,Empty)). Any term other than a "ConcHookDecl"
   * application gives null.
   */
  public static HookDeclList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcHookDecl".equals(appl.getName())) {
        HookDeclList res = EmptyConcHookDecl.make();
        ATerm[] array = appl.getArgumentArray();
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcHookDecl.make(HookDecl.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

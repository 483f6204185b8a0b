/*
 * Supplies the list operations shared by the two ConcHook constructors, ConsConcHook cells and
 * EmptyConcHook, by walking cells through instanceof tests. length and reverse follow the tail
 * chain, toStringBuilder prints the elements as one flat list, and fromTerm turns a flat ConcHook
 * application into a chain of cells.
 */
package tom.gom.adt.objects.types.hooklist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.objects.types.Hook;
import tom.gom.adt.objects.types.HookList;

public abstract class ConcHook extends HookList {

  /**
   * Counts cells recursively; e.g. ConcHook(h1,h2) is Cons(h1, Cons(h2, Empty)), so the count is 1
   * + (1 + 0) = 2. A tail that is not a ConcHook yields 2 at once.
   */
  public int length() {
    if(this instanceof ConsConcHook) {
      HookList tl = ((ConsConcHook) this).getTailConcHook();
      if(tl instanceof ConcHook) {
        return 1 + ((ConcHook) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto a new list starting from EmptyConcHook, so (h1,h2,h3) becomes
   * (h3,h2,h1); the walk stops at the first tail that is not a cell. An empty list is returned
   * unchanged.
   */
  public HookList reverse() {
    if(this instanceof ConsConcHook) {
      HookList cur = this;
      HookList rev = EmptyConcHook.make();
      while(cur instanceof ConsConcHook) {
        rev = ConsConcHook.make(((ConsConcHook) cur).getHeadConcHook(), rev);
        cur = ((ConsConcHook) cur).getTailConcHook();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcHook(");
    if(this instanceof ConsConcHook) {
      HookList cur = this;
      while(cur instanceof ConsConcHook) {
        ((ConsConcHook) cur).getHeadConcHook().toStringBuilder(buffer);
        cur = ((ConsConcHook) cur).getTailConcHook();
        // Commas go only between cells, so the output for two hooks is
        // ConcHook(Hook("a"),Hook("b")) with no trailing comma.
        if(cur instanceof ConsConcHook) {
          buffer.append(",");
        }
      }
      // A chain ending in something other than EmptyConcHook has that final value printed as one
      // more element.
      if(!(cur instanceof EmptyConcHook)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static HookList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcHook".equals(appl.getName())) {
        HookList res = EmptyConcHook.make();
        ATerm[] array = appl.getArgumentArray();
        // Walks the arguments from last to first so each new cell goes in front; ConcHook(a,b)
        // becomes Cons(a, Cons(b, Empty)), and no arguments give EmptyConcHook.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcHook.make(Hook.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

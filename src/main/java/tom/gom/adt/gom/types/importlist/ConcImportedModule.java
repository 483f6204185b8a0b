/*
 * Supplies the list operations shared by the empty and cons import-list variants: counting,
 * reversing, printing in flat form, and reading a flat ConcImportedModule term. Each one walks the
 * list by following cons tails until it reaches a node that is not a cons.
 */
package tom.gom.adt.gom.types.importlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.ImportList;
import tom.gom.adt.gom.types.ImportedModule;

public abstract class ConcImportedModule extends ImportList {

  /**
   * Counts recursively: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2; a tail outside this list
   * family counts as one further element.
   */
  public int length() {
    if(this instanceof ConsConcImportedModule) {
      ImportList tl = ((ConsConcImportedModule) this).getTailConcImportedModule();
      if(tl instanceof ConcImportedModule) {
        return 1 + ((ConcImportedModule) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public ImportList reverse() {
    if(this instanceof ConsConcImportedModule) {
      ImportList cur = this;
      ImportList rev = EmptyConcImportedModule.make();
      while(cur instanceof ConsConcImportedModule) {
        // Prepending each head to the growing result reverses the order: [a, b, c] becomes [c, b,
        // a].
        rev = ConsConcImportedModule.make(((ConsConcImportedModule) cur).getHeadConcImportedModule(), rev);
        cur = ((ConsConcImportedModule) cur).getTailConcImportedModule();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConcImportedModule(");
    if(this instanceof ConsConcImportedModule) {
      ImportList cur = this;
      while(cur instanceof ConsConcImportedModule) {
        ((ConsConcImportedModule) cur).getHeadConcImportedModule().toStringBuilder(buffer);
        cur = ((ConsConcImportedModule) cur).getTailConcImportedModule();
        if(cur instanceof ConsConcImportedModule) {
          buffer.append(",");
        }
      }
      // A final tail that is not the empty list is printed as an extra element after a comma.
      if(!(cur instanceof EmptyConcImportedModule)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static ImportList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("ConcImportedModule".equals(appl.getName())) {
        ImportList res = EmptyConcImportedModule.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments from last to first and prepending keeps their order: arguments x,
        // y give Cons(x, Cons(y, Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsConcImportedModule.make(ImportedModule.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

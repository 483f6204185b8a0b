/*
 * Behaviour shared by the path cells ConsPathTerm and EmptyPathTerm: counting, reversing and
 * printing a path by walking tails, plus decoding the flat PathTerm(i,...) ATerm form into a chain
 * of cells.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import tom.gom.adt.rule.types.Term;

public abstract class PathTerm extends Term {

  /**
   * Adds one per cell. A tail that is not a PathTerm makes its cell return 2, so
   * Cons(3,Cons(5,Empty)) gives 2 and Cons(3,At(...)) also gives 2.
   */
  public int length() {
    if(this instanceof ConsPathTerm) {
      Term tl = ((ConsPathTerm) this).getTailPathTerm();
      if(tl instanceof PathTerm) {
        return 1 + ((PathTerm) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Prepends each head onto rev, so Cons(1,Cons(2,Empty)) becomes Cons(2,Cons(1,Empty)). A tail
   * that is not a cell stops the walk and is not carried over.
   */
  public Term reverse() {
    if(this instanceof ConsPathTerm) {
      Term cur = this;
      Term rev = EmptyPathTerm.make();
      while(cur instanceof ConsPathTerm) {
        rev = ConsPathTerm.make(((ConsPathTerm) cur).getHeadPathTerm(), rev);
        cur = ((ConsPathTerm) cur).getTailPathTerm();
      }
      return rev;
    }
    return this;
  }

  /**
   * Heads are joined by commas, as in PathTerm(1,2), and an empty path prints PathTerm().
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("PathTerm(");
    if(this instanceof ConsPathTerm) {
      Term cur = this;
      while(cur instanceof ConsPathTerm) {
        buffer.append(((ConsPathTerm) cur).getHeadPathTerm());
        cur = ((ConsPathTerm) cur).getTailPathTerm();
        if(cur instanceof ConsPathTerm) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyPathTerm)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("PathTerm".equals(appl.getName())) {
        Term res = EmptyPathTerm.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking backwards keeps the order: PathTerm(1,2) yields Cons(1,Cons(2,Empty)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsPathTerm.make(((ATermInt) array[i]).getInt(), res);
        }
        return res;
      }
    }
    return null;
  }
}

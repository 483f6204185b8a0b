/*
 * Provides the shared list operations for constraint-instruction lists, which are built from cons
 * cells ending in the empty instance. length and reverse walk the head/tail chain, toStringBuilder
 * prints the chain in flat form, and fromTerm rebuilds a chain from a flat term. Every new cell is
 * created through ConsconcConstraintInstruction.make.
 */
package tom.engine.adt.tominstruction.types.constraintinstructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tominstruction.types.ConstraintInstruction;
import tom.engine.adt.tominstruction.types.ConstraintInstructionList;

public abstract class concConstraintInstruction extends ConstraintInstructionList {

  /**
   * Counts by recursion on the tail. For Cons(x, Cons(y, Empty)) it gives 1 + 1 + 0 = 2, and the
   * empty instance gives 0.
   */
  public int length() {
    if(this instanceof ConsconcConstraintInstruction) {
      ConstraintInstructionList tl = ((ConsconcConstraintInstruction) this).getTailconcConstraintInstruction();
      if(tl instanceof concConstraintInstruction) {
        return 1 + ((concConstraintInstruction) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  /**
   * Pushes each head onto an accumulator that starts empty, so [x, y, z] comes out as [z, y, x].
   * An empty list is returned unchanged.
   */
  public ConstraintInstructionList reverse() {
    if(this instanceof ConsconcConstraintInstruction) {
      ConstraintInstructionList cur = this;
      ConstraintInstructionList rev = EmptyconcConstraintInstruction.make();
      while(cur instanceof ConsconcConstraintInstruction) {
        rev = ConsconcConstraintInstruction.make(((ConsconcConstraintInstruction) cur).getHeadconcConstraintInstruction(), rev);
        cur = ((ConsconcConstraintInstruction) cur).getTailconcConstraintInstruction();
      }
      return rev;
    }
    return this;
  }

  /**
   * Prints the heads separated by commas, giving concConstraintInstruction(x,y) for a two-element
   * list. A tail that is neither a cell nor empty is printed after one more comma.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concConstraintInstruction(");
    if(this instanceof ConsconcConstraintInstruction) {
      ConstraintInstructionList cur = this;
      while(cur instanceof ConsconcConstraintInstruction) {
        ((ConsconcConstraintInstruction) cur).getHeadconcConstraintInstruction().toStringBuilder(buffer);
        cur = ((ConsconcConstraintInstruction) cur).getTailconcConstraintInstruction();
        if(cur instanceof ConsconcConstraintInstruction) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyconcConstraintInstruction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static ConstraintInstructionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concConstraintInstruction".equals(appl.getName())) {
        ConstraintInstructionList res = EmptyconcConstraintInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterates from the last argument backward so that each new cell goes in front. Arguments
        // [a, b] therefore become Cons(a, Cons(b, Empty)) in their original order, and a term with
        // no arguments gives the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcConstraintInstruction.make(ConstraintInstruction.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

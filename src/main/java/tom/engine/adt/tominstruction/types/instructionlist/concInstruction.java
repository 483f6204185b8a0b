/*
 * Supplies list operations shared by the two instruction-list constructors, walking cons cells
 * from head to tail. length recurses and reverse loops over the cells. toStringBuilder prints the
 * flat concInstruction(...) form, and fromTerm turns that flat form back into a chain of cons
 * cells ending in the empty list.
 */
package tom.engine.adt.tominstruction.types.instructionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;

public abstract class concInstruction extends InstructionList {

  public int length() {
    if(this instanceof ConsconcInstruction) {
      InstructionList tl = ((ConsconcInstruction) this).getTailconcInstruction();
      if(tl instanceof concInstruction) {
        // For [a, b] the result is 1 + (1 + 0) = 2, since the empty list returns 0.
        return 1 + ((concInstruction) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public InstructionList reverse() {
    if(this instanceof ConsconcInstruction) {
      InstructionList cur = this;
      InstructionList rev = EmptyconcInstruction.make();
      while(cur instanceof ConsconcInstruction) {
        // Prepending each head reverses the order: [a, b, c] becomes [c, b, a]. The original list
        // is left unchanged.
        rev = ConsconcInstruction.make(((ConsconcInstruction) cur).getHeadconcInstruction(), rev);
        cur = ((ConsconcInstruction) cur).getTailconcInstruction();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("concInstruction(");
    if(this instanceof ConsconcInstruction) {
      InstructionList cur = this;
      while(cur instanceof ConsconcInstruction) {
        ((ConsconcInstruction) cur).getHeadconcInstruction().toStringBuilder(buffer);
        cur = ((ConsconcInstruction) cur).getTailconcInstruction();
        // A comma is written only between elements, so [a, b] prints as concInstruction(a,b).
        if(cur instanceof ConsconcInstruction) {
          buffer.append(",");
        }
      }
      // A final tail that is not the empty list is printed after a comma.
      if(!(cur instanceof EmptyconcInstruction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static InstructionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("concInstruction".equals(appl.getName())) {
        InstructionList res = EmptyconcInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        // Walking the arguments from last to first and prepending each one keeps their order.
        // concInstruction(x, y) becomes Cons(x, Cons(y, Empty)), and zero arguments give the empty
        // list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsconcInstruction.make(Instruction.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

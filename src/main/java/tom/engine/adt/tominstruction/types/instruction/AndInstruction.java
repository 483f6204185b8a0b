/*
 * Provides the shared operations for conjunction lists of instructions, made of cons cells ending
 * in the empty instance. The tail is typed as any Instruction, so a chain may end in an
 * instruction that is neither a cell nor empty. reverse and toStringBuilder both handle that kind
 * of ending explicitly.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tominstruction.types.Instruction;

public abstract class AndInstruction extends Instruction {

  /**
   * Recurses on the tail: Cons(x, Cons(y, Empty)) gives 1 + 1 + 0 = 2, and the empty instance
   * gives 0.
   */
  public int length() {
    if(this instanceof ConsAndInstruction) {
      Instruction tl = ((ConsAndInstruction) this).getTailAndInstruction();
      if(tl instanceof AndInstruction) {
        return 1 + ((AndInstruction) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public Instruction reverse() {
    if(this instanceof ConsAndInstruction) {
      Instruction cur = this;
      Instruction rev = EmptyAndInstruction.make();
      while(cur instanceof ConsAndInstruction) {
        rev = ConsAndInstruction.make(((ConsAndInstruction) cur).getHeadAndInstruction(), rev);
        cur = ((ConsAndInstruction) cur).getTailAndInstruction();
      }
      // A final tail that is not empty is kept as an element. For example, Cons(x, y) with y a
      // plain instruction becomes Cons(y, Cons(x, Empty)).
      if(!(cur instanceof EmptyAndInstruction)) {
        rev = ConsAndInstruction.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("AndInstruction(");
    if(this instanceof ConsAndInstruction) {
      Instruction cur = this;
      while(cur instanceof ConsAndInstruction) {
        ((ConsAndInstruction) cur).getHeadAndInstruction().toStringBuilder(buffer);
        cur = ((ConsAndInstruction) cur).getTailAndInstruction();
        // A comma goes only between heads, so AndInstruction(x,y) has no trailing comma.
        if(cur instanceof ConsAndInstruction) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyAndInstruction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("AndInstruction".equals(appl.getName())) {
        Instruction res = EmptyAndInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument backward so that arguments [a, b] yield Cons(a, Cons(b,
        // Empty)) in their original order.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsAndInstruction.make(Instruction.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

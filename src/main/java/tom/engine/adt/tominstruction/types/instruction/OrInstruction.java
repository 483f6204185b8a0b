/*
 * Provides the list operations for chains of ConsOrInstruction cells: counting, reversing,
 * printing and reading them from an ATerm. A chain ends either in EmptyOrInstruction or in some
 * other instruction that acts as a loose final tail. Each method tests the receiver's concrete
 * class with instanceof instead of overriding per subclass.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.tominstruction.types.Instruction;

public abstract class OrInstruction extends Instruction {

  public int length() {
    // A tail that is another OrInstruction adds its own length. Any other tail counts as one last
    // element, so Cons(x, y) with y a plain instruction gives 2.
    if(this instanceof ConsOrInstruction) {
      Instruction tl = ((ConsOrInstruction) this).getTailOrInstruction();
      if(tl instanceof OrInstruction) {
        return 1 + ((OrInstruction) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public Instruction reverse() {
    if(this instanceof ConsOrInstruction) {
      Instruction cur = this;
      Instruction rev = EmptyOrInstruction.make();
      // Pushing each head onto rev reverses their order. Cons(a, Cons(b, c)) reaches Cons(b,
      // Cons(a, Empty)) here, then the loose tail c is pushed in front, giving Cons(c, Cons(b,
      // Cons(a, Empty))).
      while(cur instanceof ConsOrInstruction) {
        rev = ConsOrInstruction.make(((ConsOrInstruction) cur).getHeadOrInstruction(), rev);
        cur = ((ConsOrInstruction) cur).getTailOrInstruction();
      }
      if(!(cur instanceof EmptyOrInstruction)) {
        rev = ConsOrInstruction.make(cur, rev);
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OrInstruction(");
    if(this instanceof ConsOrInstruction) {
      Instruction cur = this;
      while(cur instanceof ConsOrInstruction) {
        ((ConsOrInstruction) cur).getHeadOrInstruction().toStringBuilder(buffer);
        cur = ((ConsOrInstruction) cur).getTailOrInstruction();
        // A comma goes only between two cons heads, so a chain ending in Empty prints with no
        // trailing comma.
        if(cur instanceof ConsOrInstruction) {
          buffer.append(",");
        }
      }
      if(!(cur instanceof EmptyOrInstruction)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("OrInstruction".equals(appl.getName())) {
        Instruction res = EmptyOrInstruction.make();
        ATerm[] array = appl.getArgumentArray();
        // Consing from the last argument back to the first keeps argument order: OrInstruction(p,
        // q) becomes Cons(p', Cons(q', Empty)). Any term that is not an application with that name
        // falls through to null.
        for(int i = array.length - 1; i >= 0; i--) {
          res = ConsOrInstruction.make(Instruction.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

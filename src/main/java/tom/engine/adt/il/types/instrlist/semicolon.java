/*
 * Supplies the list operations shared by both semicolon constructors, walking Conssemicolon cells
 * until reaching a tail that is not another cell.
 */
package tom.engine.adt.il.types.instrlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;

public abstract class semicolon extends InstrList {

  /**
   * Counts cells recursively: Cons(a, Cons(b, Empty)) gives 1 + (1 + 0) = 2. A tail that is some
   * other InstrList counts as one element, so Cons(a, t) gives 2.
   */
  public int length() {
    if(this instanceof Conssemicolon) {
      InstrList tl = ((Conssemicolon) this).getTailsemicolon();
      if(tl instanceof semicolon) {
        return 1 + ((semicolon) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public InstrList reverse() {
    if(this instanceof Conssemicolon) {
      InstrList cur = this;
      InstrList rev = Emptysemicolon.make();
      // Pushes each head onto the front of rev, so [a,b,c] becomes [c,b,a]; the walk stops at the
      // first tail that is not a cell.
      while(cur instanceof Conssemicolon) {
        rev = Conssemicolon.make(((Conssemicolon) cur).getHeadsemicolon(), rev);
        cur = ((Conssemicolon) cur).getTailsemicolon();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("semicolon(");
    if(this instanceof Conssemicolon) {
      InstrList cur = this;
      while(cur instanceof Conssemicolon) {
        ((Conssemicolon) cur).getHeadsemicolon().toStringBuilder(buffer);
        cur = ((Conssemicolon) cur).getTailsemicolon();
        if(cur instanceof Conssemicolon) {
          buffer.append(",");
        }
      }
      // A tail other than the empty list is printed as one more element after a comma.
      if(!(cur instanceof Emptysemicolon)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static InstrList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("semicolon".equals(appl.getName())) {
        InstrList res = Emptysemicolon.make();
        ATerm[] array = appl.getArgumentArray();
        // Builds from the last argument backwards so that semicolon(x,y) becomes Cons(x, Cons(y,
        // Empty)) in the original order. A term with no arguments gives the empty list.
        for(int i = array.length - 1; i >= 0; i--) {
          res = Conssemicolon.make(Instr.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

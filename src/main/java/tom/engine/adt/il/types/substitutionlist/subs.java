/*
 * Shared base of the subs list constructors. It supplies length, reverse and printing by walking
 * Conssubs cells until it reaches a non-cons tail. fromTerm reads the flat subs(a, b, ...) ATerm
 * form into nested cells.
 */
package tom.engine.adt.il.types.substitutionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.SubstitutionList;

public abstract class subs extends SubstitutionList {

  public int length() {
    if(this instanceof Conssubs) {
      // Counts cells recursively. For example, Conssubs(x, Conssubs(y, Emptysubs)) gives 1 + 1 + 0
      // = 2.
      SubstitutionList tl = ((Conssubs) this).getTailsubs();
      if(tl instanceof subs) {
        return 1 + ((subs) tl).length();
      } else {
        return 2;
      }
    }
    return 0;
  }

  public SubstitutionList reverse() {
    if(this instanceof Conssubs) {
      SubstitutionList cur = this;
      SubstitutionList rev = Emptysubs.make();
      // Pushes each head onto the front of rev. For [x, y], rev becomes [x] and then [y, x].
      while(cur instanceof Conssubs) {
        rev = Conssubs.make(((Conssubs) cur).getHeadsubs(), rev);
        cur = ((Conssubs) cur).getTailsubs();
      }
      return rev;
    }
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("subs(");
    if(this instanceof Conssubs) {
      SubstitutionList cur = this;
      while(cur instanceof Conssubs) {
        ((Conssubs) cur).getHeadsubs().toStringBuilder(buffer);
        cur = ((Conssubs) cur).getTailsubs();
        if(cur instanceof Conssubs) {
          buffer.append(",");
        }
      }
      // A tail that is neither a cons cell nor Emptysubs is printed after a comma. Otherwise the
      // output is subs(x,y), or subs() for an empty list.
      if(!(cur instanceof Emptysubs)) {
        buffer.append(",");
        cur.toStringBuilder(buffer);
      }
    }
    buffer.append(")");
  }

  public static SubstitutionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if("subs".equals(appl.getName())) {
        SubstitutionList res = Emptysubs.make();
        ATerm[] array = appl.getArgumentArray();
        // Iterating from the last argument keeps the order: subs(a, b) becomes Conssubs(a,
        // Conssubs(b, Emptysubs)).
        for(int i = array.length - 1; i >= 0; i--) {
          res = Conssubs.make(Substitution.fromTerm(array[i]), res);
        }
        return res;
      }
    }
    return null;
  }
}

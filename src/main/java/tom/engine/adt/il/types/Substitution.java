/*
 * Abstract sort for substitutions: each query answers false and each accessor throws, so only a
 * concrete constructor class that overrides them gives access to its Var and Term. Parsing goes
 * through fromTerm, which turns an ATerm into whichever constructor class accepts it.
 */
package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.substitution.is;
import tom.engine.adt.il.types.substitution.undefsubs;

public abstract class Substitution extends IlAbstractType {

 public boolean isundefsubs() {return false;}
  public boolean isis() {return false;}
  public Variable getVar() {
    throw new UnsupportedOperationException("This Substitution has no Var");
  }

  public Substitution setVar(Variable newVar) {
    throw new UnsupportedOperationException("This Substitution has no Var");
  }
  public Term getTerm() {
    throw new UnsupportedOperationException("This Substitution has no Term");
  }

  public Substitution setTerm(Term newTerm) {
    throw new UnsupportedOperationException("This Substitution has no Term");
  }
  
  /**
   * Tries undefsubs first, then is. Each candidate returns null when the term is not its shape, so
   * the first non-null result wins, and a term neither accepts raises IllegalArgumentException.
   */
  public static Substitution fromTerm(ATerm trm) {
    Substitution tmp;
    tmp = undefsubs.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = is.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    throw new IllegalArgumentException("This is not a Substitution " + trm);
  }

  public static Substitution fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  public static Substitution  fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));

  }

  /**
   * These base versions throw IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}
  public Substitution reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}

}

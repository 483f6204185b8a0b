/*
 * Abstract sort for terms with five constructor classes. Every is-query defaults to false, and
 * every field accessor, from T and Subs through Abst, throws UnsupportedOperationException, so a
 * caller must check the matching is-query before reading a field. Setters are declared to return a
 * Term, so a constructor class can answer with a new value instead of changing itself. Input text
 * or streams become an ATerm, which fromTerm dispatches to the first constructor class that
 * accepts it.
 */
package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.term.appSubsT;
import tom.engine.adt.il.types.term.repr;
import tom.engine.adt.il.types.term.slot;
import tom.engine.adt.il.types.term.subterm;
import tom.engine.adt.il.types.term.tau;

public abstract class Term extends IlAbstractType {

 public boolean istau() {return false;}
  public boolean isrepr() {return false;}
  public boolean issubterm() {return false;}
  public boolean isslot() {return false;}
  public boolean isappSubsT() {return false;}
  public Term getT() {
    throw new UnsupportedOperationException("This Term has no T");
  }

  public Term setT(Term newT) {
    throw new UnsupportedOperationException("This Term has no T");
  }
  public SubstitutionList getSubs() {
    throw new UnsupportedOperationException("This Term has no Subs");
  }

  public Term setSubs(SubstitutionList newSubs) {
    throw new UnsupportedOperationException("This Term has no Subs");
  }
  public String getTerm() {
    throw new UnsupportedOperationException("This Term has no Term");
  }

  public Term setTerm(String newTerm) {
    throw new UnsupportedOperationException("This Term has no Term");
  }
  public int getIndex() {
    throw new UnsupportedOperationException("This Term has no Index");
  }

  public Term setIndex(int newIndex) {
    throw new UnsupportedOperationException("This Term has no Index");
  }
  public Symbol getSymbol() {
    throw new UnsupportedOperationException("This Term has no Symbol");
  }

  public Term setSymbol(Symbol newSymbol) {
    throw new UnsupportedOperationException("This Term has no Symbol");
  }
  public String getName() {
    throw new UnsupportedOperationException("This Term has no Name");
  }

  public Term setName(String newName) {
    throw new UnsupportedOperationException("This Term has no Name");
  }
  public AbsTerm getAbst() {
    throw new UnsupportedOperationException("This Term has no Abst");
  }

  public Term setAbst(AbsTerm newAbst) {
    throw new UnsupportedOperationException("This Term has no Abst");
  }
  
  /**
   * Order matters: tau, repr, subterm, slot, then appSubsT. Each returns null for a term it does
   * not recognise, so only the first match is used, and a term none of them accepts raises
   * IllegalArgumentException.
   */
  public static Term fromTerm(ATerm trm) {
    Term tmp;
    tmp = tau.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = repr.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = subterm.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = slot.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = appSubsT.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    throw new IllegalArgumentException("This is not a Term " + trm);
  }

  public static Term fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  public static Term  fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));

  }

  /**
   * Term is not a list, so these base versions throw IllegalArgumentException naming the actual
   * runtime class, for example "This tom.engine.adt.il.types.term.repr is not a list".
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}
  public Term reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}

}

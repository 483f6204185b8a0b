/*
 * Abstract list sort of terms: a cons form with HeadconcTerm and TailconcTerm, an empty form, and
 * a concTerm form. The base class answers false to both is-queries and throws on all four
 * accessors, so only the concrete classes give them meaning. Parsing from text or a stream goes
 * through fromTerm.
 */
package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.termlist.ConsconcTerm;
import tom.engine.adt.il.types.termlist.EmptyconcTerm;
import tom.engine.adt.il.types.termlist.concTerm;

public abstract class TermList extends IlAbstractType {

 public boolean isConsconcTerm() {return false;}
  public boolean isEmptyconcTerm() {return false;}
  public TermList getTailconcTerm() {
    throw new UnsupportedOperationException("This TermList has no TailconcTerm");
  }

  public TermList setTailconcTerm(TermList newTailconcTerm) {
    throw new UnsupportedOperationException("This TermList has no TailconcTerm");
  }
  public Term getHeadconcTerm() {
    throw new UnsupportedOperationException("This TermList has no HeadconcTerm");
  }

  public TermList setHeadconcTerm(Term newHeadconcTerm) {
    throw new UnsupportedOperationException("This TermList has no HeadconcTerm");
  }
  
  /**
   * Tries ConsconcTerm, then EmptyconcTerm, then concTerm, keeping the first non-null result. A
   * term none of them accepts raises IllegalArgumentException.
   */
  public static TermList fromTerm(ATerm trm) {
    TermList tmp;
    tmp = ConsconcTerm.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = EmptyconcTerm.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = concTerm.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    throw new IllegalArgumentException("This is not a TermList " + trm);
  }

  public static TermList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  public static TermList  fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));

  }

  /**
   * The base length and reverse throw IllegalArgumentException with the runtime class name rather
   * than returning a default.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}
  public TermList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}

}

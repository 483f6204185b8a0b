/*
 * Abstract list sort of substitutions, with a cons form holding a head Substitution and a tail
 * SubstitutionList, plus an empty form. The base class answers false to both is-queries and throws
 * on every head and tail accessor. Conversion from ATerm text or streams funnels into fromTerm.
 */
package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.substitutionlist.Conssubs;
import tom.engine.adt.il.types.substitutionlist.Emptysubs;
import tom.engine.adt.il.types.substitutionlist.subs;

public abstract class SubstitutionList extends IlAbstractType {

 public boolean isConssubs() {return false;}
  public boolean isEmptysubs() {return false;}
  public Substitution getHeadsubs() {
    throw new UnsupportedOperationException("This SubstitutionList has no Headsubs");
  }

  public SubstitutionList setHeadsubs(Substitution newHeadsubs) {
    throw new UnsupportedOperationException("This SubstitutionList has no Headsubs");
  }
  public SubstitutionList getTailsubs() {
    throw new UnsupportedOperationException("This SubstitutionList has no Tailsubs");
  }

  public SubstitutionList setTailsubs(SubstitutionList newTailsubs) {
    throw new UnsupportedOperationException("This SubstitutionList has no Tailsubs");
  }
  
  /**
   * Candidates are tried in the order Conssubs, Emptysubs, subs, and a term matching none raises
   * IllegalArgumentException. Because the first non-null result wins, reordering these calls can
   * change which class a term is read as.
   */
  public static SubstitutionList fromTerm(ATerm trm) {
    SubstitutionList tmp;
    tmp = Conssubs.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = Emptysubs.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = subs.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    throw new IllegalArgumentException("This is not a SubstitutionList " + trm);
  }

  public static SubstitutionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  /**
   * Reads one ATerm from the stream before converting it; an IOException from reading propagates
   * unchanged.
   */
  public static SubstitutionList  fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));

  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}
  public SubstitutionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}

}

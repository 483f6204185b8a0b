/*
 * Abstract sort for variables, whose one constructor class is var_; name access throws unless var_
 * overrides it. Input from text or a stream is parsed to an ATerm and converted by fromTerm.
 */
package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.variable.var_;

public abstract class Variable extends IlAbstractType {

 public boolean isvar() {return false;}
  public String getName() {
    throw new UnsupportedOperationException("This Variable has no Name");
  }

  public Variable setName(String newName) {
    throw new UnsupportedOperationException("This Variable has no Name");
  }
  
  /**
   * Only var_ is tried, so a term it rejects yields an IllegalArgumentException rather than null.
   */
  public static Variable fromTerm(ATerm trm) {
    Variable tmp;
    tmp = var_.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    throw new IllegalArgumentException("This is not a Variable " + trm);
  }

  public static Variable fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  public static Variable  fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));

  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}
  public Variable reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}

}

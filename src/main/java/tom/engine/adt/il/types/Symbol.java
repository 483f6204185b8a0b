/*
 * Abstract sort for symbols, whose single constructor class is fsymbol; the base getName and
 * setName throw unless overridden. Text and stream input are parsed to an ATerm and handed to
 * fromTerm.
 */
package tom.engine.adt.il.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.symbol.fsymbol;

public abstract class Symbol extends IlAbstractType {

 public boolean isfsymbol() {return false;}
  public String getName() {
    throw new UnsupportedOperationException("This Symbol has no Name");
  }

  public Symbol setName(String newName) {
    throw new UnsupportedOperationException("This Symbol has no Name");
  }
  
  /**
   * fsymbol is the only candidate, so any term it rejects by returning null ends in an
   * IllegalArgumentException carrying the term's text.
   */
  public static Symbol fromTerm(ATerm trm) {
    Symbol tmp;
    tmp = fsymbol.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    throw new IllegalArgumentException("This is not a Symbol " + trm);
  }

  public static Symbol fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }
  public static Symbol  fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));

  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}
  public Symbol reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
}

}

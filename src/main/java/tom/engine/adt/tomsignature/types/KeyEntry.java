/*
 * Abstract base for the three KeyEntry variants: UsedSymbolConstructor, UsedSymbolDestructor and
 * UsedType. Every accessor here fails by default, so a variant only needs to answer for the fields
 * it holds. Text or a stream is parsed into an ATerm by the shared atermFactory and handed to
 * fromTerm, which asks each variant in turn to recognise it.
 */
package tom.engine.adt.tomsignature.types;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.keyentry.UsedSymbolConstructor;
import tom.engine.adt.tomsignature.types.keyentry.UsedSymbolDestructor;
import tom.engine.adt.tomsignature.types.keyentry.UsedType;
import tom.engine.adt.tomtype.types.TomType;

public abstract class KeyEntry extends TomSignatureAbstractType {
  
  /**
   * The variant tests all default to false. Check them before calling a getter, because the
   * getters on this base throw.
   */
  public boolean isUsedSymbolConstructor() {return false;}
  public boolean isUsedSymbolDestructor() {return false;}
  public boolean isUsedType() {return false;}

  /**
   * The Symbol and Typedef getters and setters throw UnsupportedOperationException here; a variant
   * must override one for it to answer.
   */
  public TomSymbol getSymbol() {
     throw new UnsupportedOperationException("This KeyEntry has no Symbol");
  }

  public KeyEntry setSymbol(TomSymbol symbol) {
     throw new UnsupportedOperationException("This KeyEntry has no Symbol");
  }

  public TomType getTypedef() {
     throw new UnsupportedOperationException("This KeyEntry has no Typedef");
  }

  public KeyEntry setTypedef(TomType typedef) {
     throw new UnsupportedOperationException("This KeyEntry has no Typedef");
  }


  /* Basic functions */
  public static KeyEntry fromTerm(aterm.ATerm trm) {
    KeyEntry tmp;

    // The first variant whose fromTerm returns non-null wins. The order constructor, destructor,
    // type therefore decides the class if more than one would accept the term.
    tmp = UsedSymbolConstructor.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = UsedSymbolDestructor.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    
    tmp = UsedType.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    

    // Reached only when all three variants return null.
    throw new IllegalArgumentException("This is not a KeyEntry " + trm);
  }

  /**
   * Transforms a pure string into a KeyEntry entity
   */
  public static KeyEntry fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Transforms a character stream into a KeyEntry entity
   */
  public static KeyEntry fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /*
   * Standard access functions (mimic lists)
   */

  public int length() {
    // length and reverse throw IllegalArgumentException, not the UnsupportedOperationException of
    // the accessors. getClass().getName() puts the runtime class in the message.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public KeyEntry reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  

}

/*
 * Sort-level base for symbol-table entries. Entry is the one constructor that overrides anything
 * here. Every getter and setter throws by default, and isEntry answers false, so callers test
 * before reading. The static readers parse text or a stream to an ATerm and delegate to fromTerm,
 * which accepts only what Entry.fromTerm recognises.
 */
package tom.engine.adt.tomsignature.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.tomentry.Entry;

public abstract class TomEntry extends TomSignatureAbstractType {

  public boolean isEntry() {
    return false;
  }

  /**
   * Setters on these nodes never modify the receiver; the override builds a new shared node, which
   * is why they return a TomEntry.
   */
  public String getStrName() {
    throw new UnsupportedOperationException("This TomEntry has no StrName");
  }

  public TomEntry setStrName(String _arg) {
    throw new UnsupportedOperationException("This TomEntry has no StrName");
  }

  public TomSymbol getAstSymbol() {
    throw new UnsupportedOperationException("This TomEntry has no AstSymbol");
  }

  public TomEntry setAstSymbol(TomSymbol _arg) {
    throw new UnsupportedOperationException("This TomEntry has no AstSymbol");
  }

  public static TomEntry fromTerm(ATerm trm) {
    TomEntry tmp;
    // A null from Entry.fromTerm means the term is not an Entry application, and that becomes the
    // IllegalArgumentException below.
    if((tmp = Entry.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TomEntry " + trm);
  }

  public static TomEntry fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TomEntry fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * No list form exists for this sort, so length and reverse throw for every instance.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TomEntry reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

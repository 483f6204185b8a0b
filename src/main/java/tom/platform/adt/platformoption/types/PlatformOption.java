/*
 * Abstract sort for name/value option terms. isPlatformOption is false and every getter and setter
 * throws UnsupportedOperationException unless the concrete subclass of the same simple name
 * overrides it. Parsing runs text or a stream through the ATerm factory and then fromTerm, which
 * accepts only what that concrete class recognises.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.platform.adt.platformoption.PlatformOptionAbstractType;

public abstract class PlatformOption extends PlatformOptionAbstractType {

  public boolean isPlatformOption() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This PlatformOption has no Name");
  }

  public PlatformOption setName(String _arg) {
    throw new UnsupportedOperationException("This PlatformOption has no Name");
  }

  public PlatformValue getValue() {
    throw new UnsupportedOperationException("This PlatformOption has no Value");
  }

  public PlatformOption setValue(PlatformValue _arg) {
    throw new UnsupportedOperationException("This PlatformOption has no Value");
  }

  /**
   * A null from the concrete recogniser means the head symbol did not match, and that is reported
   * as an IllegalArgumentException.
   */
  public static PlatformOption fromTerm(ATerm trm) {
    PlatformOption tmp;
    if((tmp = tom.platform.adt.platformoption.types.platformoption.PlatformOption.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a PlatformOption " + trm);
  }

  public static PlatformOption fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static PlatformOption fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Only list sorts support these; this sort throws IllegalArgumentException for both.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public PlatformOption reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract sort for signatures, built from one constructor class in the tsignature subpackage. The
 * base methods answer false or throw, so only that subclass supplies a name. Text and streams are
 * parsed to an ATerm and routed through fromTerm.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;

public abstract class TSignature extends BytecodeAbstractType {

  public boolean isTSignature() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This TSignature has no Name");
  }

  public TSignature setName(String _arg) {
    throw new UnsupportedOperationException("This TSignature has no Name");
  }

  public static TSignature fromTerm(ATerm trm) {
    TSignature tmp;
    // Fully qualified because the constructor class shares this simple name. No match gives
    // IllegalArgumentException.
    if((tmp = tom.library.adt.bytecode.types.tsignature.TSignature.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TSignature " + trm);
  }

  public static TSignature fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TSignature fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TSignature reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

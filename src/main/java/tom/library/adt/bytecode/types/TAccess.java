/*
 * Abstract parent for the access-flag constructors of the bytecode types. Every is* test returns
 * false here. Decoding tries each constructor's fromTerm in a fixed order and returns the first
 * non-null result. The string and stream readers first produce an ATerm through the shared factory
 * and then reuse fromTerm, so input that matches no constructor ends in IllegalArgumentException.
 * length and reverse throw because these values are not lists.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.taccess.INTERFACE;
import tom.library.adt.bytecode.types.taccess.NATIVE;
import tom.library.adt.bytecode.types.taccess.PRIVATE;
import tom.library.adt.bytecode.types.taccess.PROTECTED;
import tom.library.adt.bytecode.types.taccess.PUBLIC;
import tom.library.adt.bytecode.types.taccess.STATIC;
import tom.library.adt.bytecode.types.taccess.STRICT;
import tom.library.adt.bytecode.types.taccess.SUPER;
import tom.library.adt.bytecode.types.taccess.SYNCHRONIZED;
import tom.library.adt.bytecode.types.taccess.SYNTHETIC;
import tom.library.adt.bytecode.types.taccess.TRANSIENT;
import tom.library.adt.bytecode.types.taccess.VARARGS;
import tom.library.adt.bytecode.types.taccess.VOLATILE;

public abstract class TAccess extends BytecodeAbstractType {

  public boolean isINTERFACE() {
    return false;
  }

  public boolean isNATIVE() {
    return false;
  }

  public boolean isPRIVATE() {
    return false;
  }

  public boolean isPROTECTED() {
    return false;
  }

  public boolean isPUBLIC() {
    return false;
  }

  public boolean isSTATIC() {
    return false;
  }

  public boolean isSTRICT() {
    return false;
  }

  public boolean isSUPER() {
    return false;
  }

  public boolean isSYNCHRONIZED() {
    return false;
  }

  public boolean isSYNTHETIC() {
    return false;
  }

  public boolean isTRANSIENT() {
    return false;
  }

  public boolean isVARARGS() {
    return false;
  }

  public boolean isVOLATILE() {
    return false;
  }

  /**
   * Tries the thirteen constructors one after another; a null result moves on to the next, and the
   * first non-null result is returned unchanged.
   */
  public static TAccess fromTerm(ATerm trm) {
    TAccess tmp;
    if((tmp = INTERFACE.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NATIVE.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = PRIVATE.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = PROTECTED.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = PUBLIC.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = STATIC.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = STRICT.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = SUPER.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = SYNCHRONIZED.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = SYNTHETIC.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TRANSIENT.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = VARARGS.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = VOLATILE.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only after all thirteen constructors returned null; the message includes the term's
    // printed form.
    throw new IllegalArgumentException("This is not a TAccess " + trm);
  }

  public static TAccess fromString(String s) {
    // Parses the text into an ATerm, then decodes it with fromTerm above.
    return fromTerm(atermFactory.parse(s));
  }

  public static TAccess fromStream(InputStream stream) throws IOException {
    // Reads one ATerm from the stream; an IOException passes straight to the caller.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * A TAccess value is a single flag rather than a list, so this always throws
   * IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TAccess reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

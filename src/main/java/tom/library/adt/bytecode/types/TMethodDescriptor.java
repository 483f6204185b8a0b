/*
 * Abstract sort for method descriptors, backed by one constructor class in the tmethoddescriptor
 * subpackage. Until that subclass overrides them, getName, setName, length and reverse throw here
 * and isTMethodDescriptor answers false.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;

public abstract class TMethodDescriptor extends BytecodeAbstractType {

  public boolean isTMethodDescriptor() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This TMethodDescriptor has no Name");
  }

  public TMethodDescriptor setName(String _arg) {
    throw new UnsupportedOperationException("This TMethodDescriptor has no Name");
  }

  public static TMethodDescriptor fromTerm(ATerm trm) {
    TMethodDescriptor tmp;
    // The constructor class has the same simple name as this sort, so it is named by its full
    // package path. A null result means the term did not match, and that leads to
    // IllegalArgumentException.
    if((tmp = tom.library.adt.bytecode.types.tmethoddescriptor.TMethodDescriptor.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TMethodDescriptor " + trm);
  }

  public static TMethodDescriptor fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TMethodDescriptor fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TMethodDescriptor reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

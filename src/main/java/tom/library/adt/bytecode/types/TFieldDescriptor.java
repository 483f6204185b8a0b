/*
 * Abstract base for the field-descriptor sort, with ten variants, each with an is* test that
 * returns false here, and arrayType and className accessor pairs that throw here. fromTerm hands a
 * parsed ATerm to the variants' own fromTerm in a fixed order and keeps the first non-null answer.
 * If all ten decline, it throws IllegalArgumentException; fromString and fromStream only produce
 * that ATerm. getarrayType returns another TFieldDescriptor, so the sort is recursive and a nested
 * value is reached by repeated getarrayType calls.
 */
package tom.library.adt.bytecode.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.tfielddescriptor.ArrayType;
import tom.library.adt.bytecode.types.tfielddescriptor.B;
import tom.library.adt.bytecode.types.tfielddescriptor.C;
import tom.library.adt.bytecode.types.tfielddescriptor.D;
import tom.library.adt.bytecode.types.tfielddescriptor.F;
import tom.library.adt.bytecode.types.tfielddescriptor.I;
import tom.library.adt.bytecode.types.tfielddescriptor.J;
import tom.library.adt.bytecode.types.tfielddescriptor.ObjectType;
import tom.library.adt.bytecode.types.tfielddescriptor.S;
import tom.library.adt.bytecode.types.tfielddescriptor.Z;

public abstract class TFieldDescriptor extends BytecodeAbstractType {

  public boolean isArrayType() {
    return false;
  }

  public boolean isB() {
    return false;
  }

  public boolean isC() {
    return false;
  }

  public boolean isD() {
    return false;
  }

  public boolean isF() {
    return false;
  }

  public boolean isI() {
    return false;
  }

  public boolean isJ() {
    return false;
  }

  public boolean isObjectType() {
    return false;
  }

  public boolean isS() {
    return false;
  }

  public boolean isZ() {
    return false;
  }

  /**
   * The element descriptor is itself a TFieldDescriptor, so nesting of any depth is expressed by
   * chaining this getter; in this base class it throws UnsupportedOperationException.
   */
  public TFieldDescriptor getarrayType() {
    throw new UnsupportedOperationException("This TFieldDescriptor has no arrayType");
  }

  public TFieldDescriptor setarrayType(TFieldDescriptor _arg) {
    throw new UnsupportedOperationException("This TFieldDescriptor has no arrayType");
  }

  public String getclassName() {
    throw new UnsupportedOperationException("This TFieldDescriptor has no className");
  }

  public TFieldDescriptor setclassName(String _arg) {
    throw new UnsupportedOperationException("This TFieldDescriptor has no className");
  }

  public static TFieldDescriptor fromTerm(ATerm trm) {
    TFieldDescriptor tmp;
    // ArrayType is tried first and Z last; a term that only Z accepts passes through nine null
    // results before it is returned.
    if((tmp = ArrayType.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = B.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = C.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = D.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = F.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = I.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = J.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ObjectType.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = S.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Z.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TFieldDescriptor " + trm);
  }

  public static TFieldDescriptor fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TFieldDescriptor fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * A descriptor is not a list, so length and reverse fail here with IllegalArgumentException
   * naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TFieldDescriptor reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

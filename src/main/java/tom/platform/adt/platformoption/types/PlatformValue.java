/*
 * Abstract sort for option values of three kinds: boolean, integer and string. Each is*Value test
 * is false and each getter and setter throws UnsupportedOperationException unless a concrete kind
 * overrides it. Text and streams are parsed into an ATerm and decoded by fromTerm.
 */
package tom.platform.adt.platformoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.platformvalue.BooleanValue;
import tom.platform.adt.platformoption.types.platformvalue.IntegerValue;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

public abstract class PlatformValue extends PlatformOptionAbstractType {

  public boolean isBooleanValue() {
    return false;
  }

  public boolean isIntegerValue() {
    return false;
  }

  public boolean isStringValue() {
    return false;
  }

  public PlatformBoolean getBooleanValue() {
    throw new UnsupportedOperationException("This PlatformValue has no BooleanValue");
  }

  public PlatformValue setBooleanValue(PlatformBoolean _arg) {
    throw new UnsupportedOperationException("This PlatformValue has no BooleanValue");
  }

  /**
   * The integer kind carries a primitive int, while the other two kinds return objects.
   */
  public int getIntegerValue() {
    throw new UnsupportedOperationException("This PlatformValue has no IntegerValue");
  }

  public PlatformValue setIntegerValue(int _arg) {
    throw new UnsupportedOperationException("This PlatformValue has no IntegerValue");
  }

  public String getStringValue() {
    throw new UnsupportedOperationException("This PlatformValue has no StringValue");
  }

  public PlatformValue setStringValue(String _arg) {
    throw new UnsupportedOperationException("This PlatformValue has no StringValue");
  }

  /**
   * Tries BooleanValue, IntegerValue and StringValue in that order and returns the first non-null
   * result. If none recognises the term, an IllegalArgumentException names it.
   */
  public static PlatformValue fromTerm(ATerm trm) {
    PlatformValue tmp;
    if((tmp = BooleanValue.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IntegerValue.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = StringValue.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a PlatformValue " + trm);
  }

  public static PlatformValue fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static PlatformValue fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Values are not lists, so both methods throw IllegalArgumentException naming the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public PlatformValue reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

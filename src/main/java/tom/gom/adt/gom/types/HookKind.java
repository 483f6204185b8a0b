/*
 * Abstract sort with a single named variant. That variant class has the same simple name, so
 * fromTerm refers to it by its full package path. The false test and the throwing name accessors
 * are what a caller sees on any subclass that does not override them.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public abstract class HookKind extends GomAbstractType {

  public boolean isHookKind() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This HookKind has no Name");
  }

  public HookKind setName(String _arg) {
    throw new UnsupportedOperationException("This HookKind has no Name");
  }

  /**
   * A null from the variant means the term's shape did not match, and it is turned into
   * IllegalArgumentException here.
   */
  public static HookKind fromTerm(ATerm trm) {
    HookKind tmp;
    if((tmp = tom.gom.adt.gom.types.hookkind.HookKind.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a HookKind " + trm);
  }

  public static HookKind fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static HookKind fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public HookKind reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

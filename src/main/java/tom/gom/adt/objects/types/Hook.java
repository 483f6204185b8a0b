/*
 * Abstract Hook sort with a single variant, tom.gom.adt.objects.types.hook.Hook, which is written
 * out in full because it shares this class's simple name. fromString and fromStream parse text
 * into an ATerm, and fromTerm maps it to that variant or throws; the name accessors and list
 * operations throw unless a subclass overrides them.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.objects.ObjectsAbstractType;

public abstract class Hook extends ObjectsAbstractType {

  public boolean isHook() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This Hook has no Name");
  }

  public Hook setName(String _arg) {
    throw new UnsupportedOperationException("This Hook has no Name");
  }

  /**
   * A null from the variant means the term was not recognised.
   */
  public static Hook fromTerm(ATerm trm) {
    Hook tmp;
    if((tmp = tom.gom.adt.objects.types.hook.Hook.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a Hook " + trm);
  }

  public static Hook fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Hook fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Hook reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

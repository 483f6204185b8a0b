/*
 * Abstract list sort for hooks, made of ConsConcHook cells ending in EmptyConcHook. The head and
 * tail accessors throw here and are overridden where a cell exists, so callers check
 * isConsConcHook before reading them. Text is turned into an ATerm by fromString or fromStream and
 * then into a list by fromTerm.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.hooklist.ConcHook;
import tom.gom.adt.objects.types.hooklist.ConsConcHook;
import tom.gom.adt.objects.types.hooklist.EmptyConcHook;

public abstract class HookList extends ObjectsAbstractType {

  public boolean isConsConcHook() {
    return false;
  }

  public boolean isEmptyConcHook() {
    return false;
  }

  public Hook getHeadConcHook() {
    throw new UnsupportedOperationException("This HookList has no HeadConcHook");
  }

  public HookList setHeadConcHook(Hook _arg) {
    throw new UnsupportedOperationException("This HookList has no HeadConcHook");
  }

  public HookList getTailConcHook() {
    throw new UnsupportedOperationException("This HookList has no TailConcHook");
  }

  public HookList setTailConcHook(HookList _arg) {
    throw new UnsupportedOperationException("This HookList has no TailConcHook");
  }

  /**
   * The three parsers are tried in this order and the first non-null result wins. If all three
   * return null, the term is rejected with an IllegalArgumentException that names it.
   */
  public static HookList fromTerm(ATerm trm) {
    HookList tmp;
    if((tmp = ConsConcHook.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyConcHook.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConcHook.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a HookList " + trm);
  }

  public static HookList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static HookList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Both list operations throw IllegalArgumentException naming the runtime class, so a list can
   * only be measured or reversed through a subclass that overrides them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public HookList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Gives the Pair sort a base in which isModHookPair answers false and the accessors for hook
 * declarations and modules throw until a subclass overrides them. Text and streams are first
 * turned into an ATerm by the inherited factory, then decoded by fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class Pair extends GomAbstractType {

  public boolean isModHookPair() { return false; }

  public HookDeclList getHookDecls() {
    throw new UnsupportedOperationException("This Pair has no HookDecls");
  }

  /**
   * Declared to return a Pair, so an override yields the resulting object.
   */
  public Pair setHookDecls(HookDeclList _arg) {
    throw new UnsupportedOperationException("This Pair has no HookDecls");
  }

  public ModuleList getModules() {
    throw new UnsupportedOperationException("This Pair has no Modules");
  }

  public Pair setModules(ModuleList _arg) {
    throw new UnsupportedOperationException("This Pair has no Modules");
  }

  /**
   * Only ModHookPair is tried. Any term for which it returns null ends in IllegalArgumentException
   * naming the term.
   */
  public static Pair fromTerm(ATerm trm) {
  Pair tmp;
    tmp = tom.gom.adt.gom.types.pair.ModHookPair.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a Pair " + trm);
  }

  public static Pair fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Pair fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException for every instance that does not override it, as does reverse
   * below.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Pair reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

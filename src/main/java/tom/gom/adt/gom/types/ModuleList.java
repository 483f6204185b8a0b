/*
 * Abstract list sort of modules made of cons cells (head Module, tail ModuleList) and an empty
 * cell. The list tests default to false and the head and tail accessors throw
 * UnsupportedOperationException, so only a cons cell answers them. Parsing goes through fromTerm,
 * which accepts the nested or the flat encoding.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.modulelist.ConcModule;
import tom.gom.adt.gom.types.modulelist.ConsConcModule;
import tom.gom.adt.gom.types.modulelist.EmptyConcModule;

public abstract class ModuleList extends GomAbstractType {

  public boolean isConsConcModule() {
    return false;
  }

  public boolean isEmptyConcModule() {
    return false;
  }

  public Module getHeadConcModule() {
    throw new UnsupportedOperationException("This ModuleList has no HeadConcModule");
  }

  public ModuleList setHeadConcModule(Module _arg) {
    throw new UnsupportedOperationException("This ModuleList has no HeadConcModule");
  }

  public ModuleList getTailConcModule() {
    throw new UnsupportedOperationException("This ModuleList has no TailConcModule");
  }

  public ModuleList setTailConcModule(ModuleList _arg) {
    throw new UnsupportedOperationException("This ModuleList has no TailConcModule");
  }

  /**
   * The nested cons and empty forms are checked first and the flat ConcModule application last.
   * The first non-null result is returned, and a term that none of them accepts raises
   * IllegalArgumentException.
   */
  public static ModuleList fromTerm(ATerm trm) {
    ModuleList tmp;
    if((tmp = ConsConcModule.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyConcModule.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConcModule.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ModuleList " + trm);
  }

  public static ModuleList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ModuleList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Non-list default kept here; reaching it means the receiver is not one of the list classes that
   * override it.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ModuleList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

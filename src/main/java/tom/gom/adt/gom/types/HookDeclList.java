/*
 * Abstract list sort of hook declarations, made of a cons cell holding a head and a tail, and an
 * empty cell. The tests default to false and the head and tail accessors throw
 * UnsupportedOperationException, so only a cons cell answers them. fromTerm accepts the nested
 * cons form, the empty form or a flat Conc application.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.hookdecllist.ConcHookDecl;
import tom.gom.adt.gom.types.hookdecllist.ConsConcHookDecl;
import tom.gom.adt.gom.types.hookdecllist.EmptyConcHookDecl;

public abstract class HookDeclList extends GomAbstractType {

  public boolean isConsConcHookDecl() {
    return false;
  }

  public boolean isEmptyConcHookDecl() {
    return false;
  }

  public HookDecl getHeadConcHookDecl() {
    throw new UnsupportedOperationException("This HookDeclList has no HeadConcHookDecl");
  }

  public HookDeclList setHeadConcHookDecl(HookDecl _arg) {
    throw new UnsupportedOperationException("This HookDeclList has no HeadConcHookDecl");
  }

  public HookDeclList getTailConcHookDecl() {
    throw new UnsupportedOperationException("This HookDeclList has no TailConcHookDecl");
  }

  public HookDeclList setTailConcHookDecl(HookDeclList _arg) {
    throw new UnsupportedOperationException("This HookDeclList has no TailConcHookDecl");
  }

  /**
   * ConsConcHookDecl and EmptyConcHookDecl recognise the nested encoding, and ConcHookDecl
   * recognises the flat one that lists all the elements. A term that none of them accepts raises
   * IllegalArgumentException.
   */
  public static HookDeclList fromTerm(ATerm trm) {
    HookDeclList tmp;
    if((tmp = ConsConcHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyConcHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConcHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a HookDeclList " + trm);
  }

  public static HookDeclList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static HookDeclList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Left throwing at this level; list behaviour is supplied lower in the hierarchy, by the Conc
   * class that the cons and empty cells extend.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public HookDeclList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

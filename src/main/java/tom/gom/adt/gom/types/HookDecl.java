/*
 * Abstract sort of hook declarations with five variants. Every is* test answers false here and
 * every getter or setter throws UnsupportedOperationException, so a variant overrides only the
 * members that belong to its own fields. Any other access fails at run time, so callers test is*
 * before using an accessor. fromTerm, fromString and fromStream turn an ATerm, its text or a
 * stream into the matching variant.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.code.types.Code;
import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.hookdecl.BlockHookDecl;
import tom.gom.adt.gom.types.hookdecl.ImportHookDecl;
import tom.gom.adt.gom.types.hookdecl.InterfaceHookDecl;
import tom.gom.adt.gom.types.hookdecl.MakeHookDecl;
import tom.gom.adt.gom.types.hookdecl.MappingHookDecl;

public abstract class HookDecl extends GomAbstractType {

  public boolean isBlockHookDecl() {
    return false;
  }

  public boolean isImportHookDecl() {
    return false;
  }

  public boolean isInterfaceHookDecl() {
    return false;
  }

  public boolean isMakeHookDecl() {
    return false;
  }

  public boolean isMappingHookDecl() {
    return false;
  }

  /**
   * Pointcut, Code, SlotArgs and HookType each belong to only some variants; the ones a variant
   * lacks keep these throwing defaults.
   */
  public Decl getPointcut() {
    throw new UnsupportedOperationException("This HookDecl has no Pointcut");
  }

  public HookDecl setPointcut(Decl _arg) {
    throw new UnsupportedOperationException("This HookDecl has no Pointcut");
  }

  public Code getCode() {
    throw new UnsupportedOperationException("This HookDecl has no Code");
  }

  public HookDecl setCode(Code _arg) {
    throw new UnsupportedOperationException("This HookDecl has no Code");
  }

  public SlotList getSlotArgs() {
    throw new UnsupportedOperationException("This HookDecl has no SlotArgs");
  }

  public HookDecl setSlotArgs(SlotList _arg) {
    throw new UnsupportedOperationException("This HookDecl has no SlotArgs");
  }

  public HookKind getHookType() {
    throw new UnsupportedOperationException("This HookDecl has no HookType");
  }

  public HookDecl setHookType(HookKind _arg) {
    throw new UnsupportedOperationException("This HookDecl has no HookType");
  }

  /**
   * Tries each variant's fromTerm in turn. Each returns null when the term is not its own, so the
   * first non-null result wins. A term that none of the five accepts raises
   * IllegalArgumentException, and the error message carries the term.
   */
  public static HookDecl fromTerm(ATerm trm) {
    HookDecl tmp;
    if((tmp = BlockHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ImportHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = InterfaceHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MakeHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MappingHookDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a HookDecl " + trm);
  }

  /**
   * Parses the text into an ATerm with the shared factory, then dispatches through fromTerm, so a
   * term of the wrong sort surfaces as IllegalArgumentException.
   */
  public static HookDecl fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static HookDecl fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Non-list sorts keep these defaults, so calling length or reverse on a hook declaration raises
   * IllegalArgumentException rather than returning a value.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public HookDecl reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

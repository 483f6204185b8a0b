/*
 * Abstract sort of module declarations with one variant that holds a module name. Until the
 * variant overrides them, isModuleDecl answers false and the name accessors throw
 * UnsupportedOperationException. All the static readers end in fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public abstract class ModuleDecl extends GomAbstractType {

  public boolean isModuleDecl() {
    return false;
  }

  public GomModuleName getModuleName() {
    throw new UnsupportedOperationException("This ModuleDecl has no ModuleName");
  }

  public ModuleDecl setModuleName(GomModuleName _arg) {
    throw new UnsupportedOperationException("This ModuleDecl has no ModuleName");
  }

  /**
   * The full package path selects the variant class of the same simple name; a null result from it
   * means no match and raises IllegalArgumentException.
   */
  public static ModuleDecl fromTerm(ATerm trm) {
    ModuleDecl tmp;
    if((tmp = tom.gom.adt.gom.types.moduledecl.ModuleDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ModuleDecl " + trm);
  }

  public static ModuleDecl fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ModuleDecl fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ModuleDecl reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

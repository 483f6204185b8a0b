/*
 * Abstract sort of modules whose one variant pairs a module declaration (MDecl) with a sort list.
 * Here isModule answers false and both field accessors throw UnsupportedOperationException, so
 * only the variant exposes MDecl and Sorts. Text, streams and ATerms are all turned into the
 * variant through fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public abstract class Module extends GomAbstractType {

  public boolean isModule() {
    return false;
  }

  public ModuleDecl getMDecl() {
    throw new UnsupportedOperationException("This Module has no MDecl");
  }

  public Module setMDecl(ModuleDecl _arg) {
    throw new UnsupportedOperationException("This Module has no MDecl");
  }

  public SortList getSorts() {
    throw new UnsupportedOperationException("This Module has no Sorts");
  }

  public Module setSorts(SortList _arg) {
    throw new UnsupportedOperationException("This Module has no Sorts");
  }

  /**
   * The one variant, referred to by its full package path because it shares this simple name,
   * either builds the module or returns null. A null becomes IllegalArgumentException.
   */
  public static Module fromTerm(ATerm trm) {
    Module tmp;
    if((tmp = tom.gom.adt.gom.types.module.Module.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a Module " + trm);
  }

  public static Module fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Module fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Module reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract sort of imported modules with one variant, Import, which carries a module name. The
 * false test and the throwing name accessors are the fallback for any subclass that does not
 * override them. The static readers funnel every input through fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.importedmodule.Import;

public abstract class ImportedModule extends GomAbstractType {

  public boolean isImport() {
    return false;
  }

  public GomModuleName getModuleName() {
    throw new UnsupportedOperationException("This ImportedModule has no ModuleName");
  }

  public ImportedModule setModuleName(GomModuleName _arg) {
    throw new UnsupportedOperationException("This ImportedModule has no ModuleName");
  }

  /**
   * Import.fromTerm returns null for a term with another symbol; that null is turned into
   * IllegalArgumentException naming the term.
   */
  public static ImportedModule fromTerm(ATerm trm) {
    ImportedModule tmp;
    if((tmp = Import.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ImportedModule " + trm);
  }

  public static ImportedModule fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ImportedModule fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ImportedModule reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract list sort of imported modules, built from cons cells and an empty cell. Every list test
 * defaults to false, and the head and tail accessors throw UnsupportedOperationException unless a
 * cons cell overrides them. The static readers parse text or a stream into an ATerm and hand it to
 * fromTerm, which picks the encoding.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.importlist.ConcImportedModule;
import tom.gom.adt.gom.types.importlist.ConsConcImportedModule;
import tom.gom.adt.gom.types.importlist.EmptyConcImportedModule;

public abstract class ImportList extends GomAbstractType {

  public boolean isConsConcImportedModule() {
    return false;
  }

  public boolean isEmptyConcImportedModule() {
    return false;
  }

  public ImportedModule getHeadConcImportedModule() {
    throw new UnsupportedOperationException("This ImportList has no HeadConcImportedModule");
  }

  public ImportList setHeadConcImportedModule(ImportedModule _arg) {
    throw new UnsupportedOperationException("This ImportList has no HeadConcImportedModule");
  }

  public ImportList getTailConcImportedModule() {
    throw new UnsupportedOperationException("This ImportList has no TailConcImportedModule");
  }

  public ImportList setTailConcImportedModule(ImportList _arg) {
    throw new UnsupportedOperationException("This ImportList has no TailConcImportedModule");
  }

  /**
   * The nested cons and empty encodings are tried before the flat ConcImportedModule form. The
   * first reader that returns non-null supplies the result, and otherwise IllegalArgumentException
   * reports the term.
   */
  public static ImportList fromTerm(ATerm trm) {
    ImportList tmp;
    if((tmp = ConsConcImportedModule.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyConcImportedModule.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConcImportedModule.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ImportList " + trm);
  }

  public static ImportList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * readFromFile reads a whole ATerm from the stream; its IOException propagates unchanged, and
   * parsing only happens after the read succeeds.
   */
  public static ImportList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ImportList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

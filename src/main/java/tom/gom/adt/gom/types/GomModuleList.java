/*
 * Abstract base for the GomModuleList sort, a list with GomModule heads and GomModuleList tails.
 * Both variant tests are false here, and the tail and head accessors, length and reverse all throw
 * in this base, so a caller must check the variant or hold an overriding subclass. Text and
 * streams are parsed with the shared atermFactory before fromTerm picks the variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class GomModuleList extends GomAbstractType {

  public boolean isConsConcGomModule() { return false; }

  public boolean isEmptyConcGomModule() { return false; }

  public GomModuleList getTailConcGomModule() {
     throw new UnsupportedOperationException("This GomModuleList has no TailConcGomModule");
  }

  public GomModuleList setTailConcGomModule(GomModuleList _arg) {
     throw new UnsupportedOperationException("This GomModuleList has no TailConcGomModule");
  }

  public GomModule getHeadConcGomModule() {
     throw new UnsupportedOperationException("This GomModuleList has no HeadConcGomModule");
  }

  public GomModuleList setHeadConcGomModule(GomModule _arg) {
     throw new UnsupportedOperationException("This GomModuleList has no HeadConcGomModule");
  }

  /**
   * Tries ConsConcGomModule, EmptyConcGomModule and then ConcGomModule, and returns the first
   * non-null result. If all three reject the term it throws IllegalArgumentException, and
   * reordering them could change which variant a term becomes.
   */
  public static GomModuleList fromTerm(aterm.ATerm trm) {
    GomModuleList tmp;
    tmp = tom.gom.adt.gom.types.gommodulelist.ConsConcGomModule.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.gommodulelist.EmptyConcGomModule.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.gommodulelist.ConcGomModule.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a GomModuleList " + trm);
  }

  public static GomModuleList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GomModuleList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomModuleList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

/*
 * Abstract base for the GomTypeList sort, a list with GomType heads and GomTypeList tails. Both
 * variant tests are false here, and the tail and head accessors, length and reverse all throw in
 * this base. fromString and fromStream parse their input with the shared atermFactory, then
 * fromTerm chooses the variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class GomTypeList extends GomAbstractType {

  public boolean isConsConcGomType() { return false; }

  public boolean isEmptyConcGomType() { return false; }

  public GomTypeList getTailConcGomType() {
     throw new UnsupportedOperationException("This GomTypeList has no TailConcGomType");
  }

  public GomTypeList setTailConcGomType(GomTypeList _arg) {
     throw new UnsupportedOperationException("This GomTypeList has no TailConcGomType");
  }

  public GomType getHeadConcGomType() {
     throw new UnsupportedOperationException("This GomTypeList has no HeadConcGomType");
  }

  public GomTypeList setHeadConcGomType(GomType _arg) {
     throw new UnsupportedOperationException("This GomTypeList has no HeadConcGomType");
  }

  /**
   * Tries ConsConcGomType, EmptyConcGomType and ConcGomType in that order and returns the first
   * non-null result. A term that none accepts raises IllegalArgumentException, and reordering the
   * calls could change which variant wins.
   */
  public static GomTypeList fromTerm(aterm.ATerm trm) {
    GomTypeList tmp;
    tmp = tom.gom.adt.gom.types.gomtypelist.ConsConcGomType.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.gomtypelist.EmptyConcGomType.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.gomtypelist.ConcGomType.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a GomTypeList " + trm);
  }

  public static GomTypeList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GomTypeList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomTypeList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

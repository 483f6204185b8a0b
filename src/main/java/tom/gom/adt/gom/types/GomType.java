/*
 * Abstract base for the GomType sort. It answers false to isGomType, throws for the Name
 * accessors, and reads a term, its text or a stream through the gomtype.GomType variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class GomType extends GomAbstractType {

  public boolean isGomType() { return false; }

  public String getName() {
     throw new UnsupportedOperationException("This GomType has no Name");
  }

  public GomType setName(String _arg) {
     throw new UnsupportedOperationException("This GomType has no Name");
  }

  /**
   * The variant shares this class's simple name, hence the fully qualified call. A null answer
   * from it means the term is not a GomType and ends in IllegalArgumentException.
   */
  public static GomType fromTerm(aterm.ATerm trm) {
    GomType tmp;
    tmp = tom.gom.adt.gom.types.gomtype.GomType.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a GomType " + trm);
  }

  public static GomType fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GomType fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomType reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

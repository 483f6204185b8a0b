/*
 * Abstract base for the GomModuleName sort. It answers false to isGomModuleName, throws for the
 * Name accessors, and reads a term, its text or a stream by delegating to the
 * gommodulename.GomModuleName variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class GomModuleName extends GomAbstractType {

  public boolean isGomModuleName() { return false; }

  public String getName() {
     throw new UnsupportedOperationException("This GomModuleName has no Name");
  }

  public GomModuleName setName(String _arg) {
     throw new UnsupportedOperationException("This GomModuleName has no Name");
  }

  /**
   * The variant shares this class's simple name, so its fully qualified name is required. A null
   * answer means the term is not a GomModuleName and ends in IllegalArgumentException.
   */
  public static GomModuleName fromTerm(aterm.ATerm trm) {
    GomModuleName tmp;
    tmp = tom.gom.adt.gom.types.gommodulename.GomModuleName.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a GomModuleName " + trm);
  }

  public static GomModuleName fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GomModuleName fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomModuleName reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

/*
 * Abstract base for the GomModule sort, whose single variant test isGomModule is false here. The
 * SectionList and ModuleName accessors throw UnsupportedOperationException unless overridden.
 * fromTerm delegates to the gommodule.GomModule variant, while fromString and fromStream first
 * build the term with the shared atermFactory.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class GomModule extends GomAbstractType {

  public boolean isGomModule() { return false; }

  public SectionList getSectionList() {
     throw new UnsupportedOperationException("This GomModule has no SectionList");
  }

  public GomModule setSectionList(SectionList _arg) {
     throw new UnsupportedOperationException("This GomModule has no SectionList");
  }

  public GomModuleName getModuleName() {
     throw new UnsupportedOperationException("This GomModule has no ModuleName");
  }

  public GomModule setModuleName(GomModuleName _arg) {
     throw new UnsupportedOperationException("This GomModule has no ModuleName");
  }

  /**
   * The variant class shares this class's simple name, so the fully qualified name is what selects
   * it. A null answer from it means the term is not a GomModule and leads to
   * IllegalArgumentException.
   */
  public static GomModule fromTerm(aterm.ATerm trm) {
    GomModule tmp;
    tmp = tom.gom.adt.gom.types.gommodule.GomModule.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a GomModule " + trm);
  }

  public static GomModule fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static GomModule fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public GomModule reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

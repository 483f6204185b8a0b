/*
 * Abstract base for the Arg sort. It answers false to its variant test, throws for the Name
 * accessors, and turns an ATerm, its text or a stream into an Arg by delegating to the arg.Arg
 * variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class Arg extends GomAbstractType {

  public boolean isArg() { return false; }

  /**
   * The base version throws UnsupportedOperationException, so a caller must hold a variant that
   * overrides it.
   */
  public String getName() {
     throw new UnsupportedOperationException("This Arg has no Name");
  }

  public Arg setName(String _arg) {
     throw new UnsupportedOperationException("This Arg has no Name");
  }

  public static Arg fromTerm(aterm.ATerm trm) {
    Arg tmp;
    tmp = tom.gom.adt.gom.types.arg.Arg.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a Arg " + trm);
  }

  public static Arg fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Arg fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Arg reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

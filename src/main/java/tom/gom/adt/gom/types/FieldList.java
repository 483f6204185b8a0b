/*
 * Abstract base for the FieldList sort, a list with Field heads and FieldList tails. Both variant
 * tests are false here, and the head and tail accessors, length and reverse all throw in this
 * base. fromString and fromStream parse their input with the shared atermFactory and then rely on
 * fromTerm to pick the variant.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class FieldList extends GomAbstractType {

  public boolean isConsConcField() { return false; }

  public boolean isEmptyConcField() { return false; }

  public Field getHeadConcField() {
     throw new UnsupportedOperationException("This FieldList has no HeadConcField");
  }

  public FieldList setHeadConcField(Field _arg) {
     throw new UnsupportedOperationException("This FieldList has no HeadConcField");
  }

  public FieldList getTailConcField() {
     throw new UnsupportedOperationException("This FieldList has no TailConcField");
  }

  public FieldList setTailConcField(FieldList _arg) {
     throw new UnsupportedOperationException("This FieldList has no TailConcField");
  }

  /**
   * Tries ConsConcField, EmptyConcField and ConcField in that order and returns the first non-null
   * answer. A term that all three reject ends in IllegalArgumentException, and changing the order
   * could change which variant a term maps to.
   */
  public static FieldList fromTerm(aterm.ATerm trm) {
    FieldList tmp;
    tmp = tom.gom.adt.gom.types.fieldlist.ConsConcField.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.fieldlist.EmptyConcField.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.fieldlist.ConcField.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a FieldList " + trm);
  }

  public static FieldList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static FieldList fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public FieldList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

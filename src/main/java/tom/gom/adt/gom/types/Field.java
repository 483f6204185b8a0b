/*
 * Abstract base for the Field sort, whose two variant tests, isStarredField and isNamedField, are
 * false here. The FieldType and Name accessors throw UnsupportedOperationException unless a
 * variant overrides them, and length and reverse throw IllegalArgumentException because a Field is
 * not a list.
 */
package tom.gom.adt.gom.types;

import tom.gom.adt.gom.GomAbstractType;

@SuppressWarnings("all")
public abstract class Field extends GomAbstractType {

  public boolean isStarredField() { return false; }

  public boolean isNamedField() { return false; }

  public GomType getFieldType() {
     throw new UnsupportedOperationException("This Field has no FieldType");
  }

  public Field setFieldType(GomType _arg) {
     throw new UnsupportedOperationException("This Field has no FieldType");
  }

  public String getName() {
     throw new UnsupportedOperationException("This Field has no Name");
  }

  public Field setName(String _arg) {
     throw new UnsupportedOperationException("This Field has no Name");
  }

  /**
   * Checks StarredField before NamedField and returns the first non-null match. If neither accepts
   * the term, IllegalArgumentException is thrown with the term in its message.
   */
  public static Field fromTerm(aterm.ATerm trm) {
    Field tmp;
    tmp = tom.gom.adt.gom.types.field.StarredField.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }
    tmp = tom.gom.adt.gom.types.field.NamedField.fromTerm(trm);
    if(tmp != null) {
      return tmp;
    }

    throw new IllegalArgumentException("This is not a Field " + trm);
  }

  public static Field fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Field fromStream(java.io.InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Field reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
 

}

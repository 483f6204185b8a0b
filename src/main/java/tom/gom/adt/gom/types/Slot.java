/*
 * Gives the Slot sort a base in which isSlot is false and the sort and name accessors throw until
 * a subclass overrides them. Text and streams become ATerms through the inherited factory, then
 * fromTerm decodes them.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class Slot extends GomAbstractType {

  public boolean isSlot() { return false; }

  /**
   * A Slot's sort is typed SortDecl, not Sort.
   */
  public SortDecl getSort() {
    throw new UnsupportedOperationException("This Slot has no Sort");
  }

  public Slot setSort(SortDecl _arg) {
    throw new UnsupportedOperationException("This Slot has no Sort");
  }

  public String getName() {
    throw new UnsupportedOperationException("This Slot has no Name");
  }

  public Slot setName(String _arg) {
    throw new UnsupportedOperationException("This Slot has no Name");
  }

  /**
   * Only the nested slot.Slot is tried; the qualified name is required because the simple name
   * Slot means this abstract class. A null result ends in IllegalArgumentException.
   */
  public static Slot fromTerm(ATerm trm) {
  Slot tmp;
    tmp = tom.gom.adt.gom.types.slot.Slot.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a Slot " + trm);
  }

  public static Slot fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Slot fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException with the runtime class name unless a subclass overrides it.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Slot reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract sort of typed productions with two variants: Slots, which carries a slot list, and
 * Variadic, which carries a sort declaration. Both tests default to false, and each accessor
 * throws UnsupportedOperationException unless the variant that owns that field overrides it.
 * Callers therefore check isSlots or isVariadic before using getSlots or getSort.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.typedproduction.Slots;
import tom.gom.adt.gom.types.typedproduction.Variadic;

public abstract class TypedProduction extends GomAbstractType {

  public boolean isSlots() {
    return false;
  }

  public boolean isVariadic() {
    return false;
  }

  public SlotList getSlots() {
    throw new UnsupportedOperationException("This TypedProduction has no Slots");
  }

  public TypedProduction setSlots(SlotList _arg) {
    throw new UnsupportedOperationException("This TypedProduction has no Slots");
  }

  public SortDecl getSort() {
    throw new UnsupportedOperationException("This TypedProduction has no Sort");
  }

  public TypedProduction setSort(SortDecl _arg) {
    throw new UnsupportedOperationException("This TypedProduction has no Sort");
  }

  /**
   * Slots is tried first and Variadic second. Each returns null for a term that is not its own,
   * and a term that neither accepts raises IllegalArgumentException.
   */
  public static TypedProduction fromTerm(ATerm trm) {
    TypedProduction tmp;
    if((tmp = Slots.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Variadic.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TypedProduction " + trm);
  }

  public static TypedProduction fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TypedProduction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TypedProduction reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

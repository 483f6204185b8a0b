/*
 * Sort-level base for PairNameDecl terms: the accessors and list operations here throw unless a
 * subclass overrides them. fromString and fromStream parse text or a stream into an ATerm through
 * the shared factory and pass it to fromTerm.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.TomSlotAbstractType;

public abstract class PairNameDecl extends TomSlotAbstractType {

  public boolean isPairNameDecl() {
    return false;
  }

  /**
   * Throws unless overridden by a constructor that has a SlotName.
   */
  public TomName getSlotName() {
    throw new UnsupportedOperationException("This PairNameDecl has no SlotName");
  }

  public PairNameDecl setSlotName(TomName _arg) {
    throw new UnsupportedOperationException("This PairNameDecl has no SlotName");
  }

  public Declaration getSlotDecl() {
    throw new UnsupportedOperationException("This PairNameDecl has no SlotDecl");
  }

  public PairNameDecl setSlotDecl(Declaration _arg) {
    throw new UnsupportedOperationException("This PairNameDecl has no SlotDecl");
  }

  public static PairNameDecl fromTerm(ATerm trm) {
    PairNameDecl tmp;
    // Delegates to the constructor class with the same simple name in the pairnamedecl package,
    // hence the fully qualified name. A null result means no match and becomes an
    // IllegalArgumentException.
    if((tmp = tom.engine.adt.tomslot.types.pairnamedecl.PairNameDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a PairNameDecl " + trm);
  }

  public static PairNameDecl fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static PairNameDecl fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw here, and the message names the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public PairNameDecl reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

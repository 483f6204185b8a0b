/*
 * Represents a term node that wraps one Declaration and is obtained only through make, which keeps
 * equal nodes shared. make fills the static proto with the declaration and its hash and lets
 * factory.build return the matching stored instance, using hashCode, equivalent and duplicate. The
 * child is exposed for visitor traversal at index 0, and replacing it returns a new node. toATerm
 * and fromTerm turn the node into a one-argument ATerm application and back, delegating the child
 * to Declaration.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class DeclarationToTomTerm extends TomTerm implements Visitable {
  private DeclarationToTomTerm() {}
  private int hashCode;
  /**
   * Scratch instance overwritten by each make call and passed to factory.build as the key.
   */
  private static DeclarationToTomTerm proto = new DeclarationToTomTerm();
  private Declaration _AstDeclaration;

  /**
   * A null declaration throws NullPointerException inside hashFunction before any node is looked
   * up.
   */
  public static DeclarationToTomTerm make(Declaration _AstDeclaration) {
    proto.initHashCode(_AstDeclaration);
    return (DeclarationToTomTerm) factory.build(proto);
  }

  /**
   * Called only from duplicate, reusing the already computed hash.
   */
  private void init(Declaration _AstDeclaration, int hashCode) {
    this._AstDeclaration = _AstDeclaration;
    this.hashCode = hashCode;
  }

  /**
   * The declaration is stored before hashFunction runs because the hash is derived from it.
   */
  private void initHashCode(Declaration _AstDeclaration) {
    this._AstDeclaration = _AstDeclaration;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "DeclarationToTomTerm";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy gives the stored node its own fields, which later make calls on proto cannot touch.
   */
  public SharedObject duplicate() {
    DeclarationToTomTerm clone = new DeclarationToTomTerm();
    clone.init(_AstDeclaration, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("DeclarationToTomTerm(");
    _AstDeclaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * The symbol name is compared first. Equal names guarantee this class, so the cast holds, and
   * the declarations then decide through their compareToLPO. Equal declarations in distinct
   * objects reach the throw.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    DeclarationToTomTerm tco = (DeclarationToTomTerm) ao;
    int _AstDeclarationCmp = _AstDeclaration.compareToLPO(tco._AstDeclaration);
    if(_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares hash codes first, so hash -1 sorts before hash 0 without looking further. Names and
   * declarations break only hash ties.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    DeclarationToTomTerm tco = (DeclarationToTomTerm) ao;
    int _AstDeclarationCmp = _AstDeclaration.compareTo(tco._AstDeclaration);
    if(_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the declaration by reference, so only nodes holding the same Declaration object are
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof DeclarationToTomTerm) {
      DeclarationToTomTerm peer = (DeclarationToTomTerm) obj;
      return _AstDeclaration == peer._AstDeclaration;
    }
    return false;
  }

  public boolean isDeclarationToTomTerm() {
    return true;
  }

  public Declaration getAstDeclaration() {
    return _AstDeclaration;
  }

  /**
   * Returns a new shared node; this node keeps its declaration.
   */
  public TomTerm setAstDeclaration(Declaration set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstDeclaration.toATerm()});
  }

  /**
   * Returns null for a non-application or a different name; otherwise argument 0 is decoded by
   * Declaration.fromTerm.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Declaration.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstDeclaration;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * v must be a Declaration, or the cast throws ClassCastException; indexes other than 0 throw
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly one child; other lengths throw.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Declaration) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstDeclaration};
  }

  /**
   * The declaration hash enters a, the arity seeds c, and b starts from a constant specific to
   * this class, so classes with the same child hash still separate after the subtract and
   * xor-shift steps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x34fdc500;
    c = getArity();
    a += _AstDeclaration.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}

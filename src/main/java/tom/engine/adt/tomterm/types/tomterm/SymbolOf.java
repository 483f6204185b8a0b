/*
 * Immutable term node that wraps one GroundTerm, itself a TomTerm, so nodes of this sort can nest.
 * The only construction path is make, which fills the static prototype and calls the inherited
 * factory's build. The hash is computed once from the child and a per-class seed, and compareTo
 * uses it before anything structural. The getter and setter, the Visitable methods (index 0 only)
 * and the ATerm round trip through toATerm and fromTerm all go through the same single field.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class SymbolOf extends TomTerm implements Visitable {
  private SymbolOf() {}
  private int hashCode;
  /**
   * Reused on every make call, so its field holds only the latest argument; fromTerm uses it just
   * to read the symbol name.
   */
  private static SymbolOf proto = new SymbolOf();
  private TomTerm _GroundTerm;

  public static SymbolOf make(TomTerm _GroundTerm) {
    proto.initHashCode(_GroundTerm);
    return (SymbolOf) factory.build(proto);
  }

  private void init(TomTerm _GroundTerm, int hashCode) {
    this._GroundTerm = _GroundTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _GroundTerm) {
    this._GroundTerm = _GroundTerm;
    // hashFunction reads _GroundTerm, so the assignment above has to come first.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "SymbolOf";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy takes the stored hash instead of recomputing it, so it hashes equal to the source.
   */
  public SharedObject duplicate() {
    SymbolOf clone = new SymbolOf();
    clone.init(_GroundTerm, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SymbolOf(");
    _GroundTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names decide first, then the child's own LPO comparison; an equal child on a different
   * object leads to the exception below.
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
    SymbolOf tco = (SymbolOf) ao;
    int _GroundTermCmp = _GroundTerm.compareToLPO(tco._GroundTerm);
    if(_GroundTermCmp != 0) {
      return _GroundTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order is checked before names, so the result follows the 32-bit hash values and not the
    // structure: hash -2 against 4 gives -1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    SymbolOf tco = (SymbolOf) ao;
    int _GroundTermCmp = _GroundTerm.compareTo(tco._GroundTerm);
    if(_GroundTermCmp != 0) {
      return _GroundTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof SymbolOf) {
      SymbolOf peer = (SymbolOf) obj;
      // Reference equality of the child, not equals, so separate but equal children make this
      // false.
      return _GroundTerm == peer._GroundTerm;
    }
    return false;
  }

  public boolean isSymbolOf() {
    return true;
  }

  public TomTerm getGroundTerm() {
    return _GroundTerm;
  }

  public TomTerm setGroundTerm(TomTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_GroundTerm.toATerm()});
  }

  /**
   * Returns null unless the term is an application named SymbolOf; argument 0 is decoded
   * recursively through TomTerm.fromTerm.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _GroundTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      // The array must hold exactly one entry, and that entry must be a TomTerm or the cast
      // throws.
      return make((TomTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_GroundTerm};
  }

  /**
   * Only the seed in b differs from the sibling one-child nodes, so the same child wrapped in
   * different node kinds usually hashes differently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x92361500;
    c = getArity();
    a += _GroundTerm.hashCode();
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

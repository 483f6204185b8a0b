/*
 * Wraps a TomType as a TomTerm node with the type as its only child. make stores the type and its
 * hash in the static prototype and returns the factory's node, while duplicate copies the type and
 * hash into a fresh instance for that factory. Comparison and hashing read the constructor name
 * and the type, and equivalence checks the class and the type's identity. Setters build new nodes
 * rather than changing this one.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class TomTypeToTomTerm extends TomTerm implements Visitable {
  private TomTypeToTomTerm() {}
  private int hashCode;
  private static TomTypeToTomTerm proto = new TomTypeToTomTerm();
  private TomType _AstType;

  public static TomTypeToTomTerm make(TomType _AstType) {
    proto.initHashCode(_AstType);
    return (TomTypeToTomTerm) factory.build(proto);
  }

  private void init(TomType _AstType, int hashCode) {
    this._AstType = _AstType;
    this.hashCode = hashCode;
  }

  /**
   * Stores the type before calling hashFunction, which reads it; the order of these two lines
   * matters.
   */
  private void initHashCode(TomType _AstType) {
    this._AstType = _AstType;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomTypeToTomTerm";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TomTypeToTomTerm clone = new TomTypeToTomTerm();
    clone.init(_AstType, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TomTypeToTomTerm(");
    _AstType.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    // Nonzero when the other node is a different constructor; the String order of the names
    // decides.
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomTypeToTomTerm tco = (TomTypeToTomTerm) ao;
    int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    // Distinct instances that agree on name and type reach this throw instead of returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes compare as signed ints, so a negative hash sorts before any positive one, whatever
    // type is inside.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomTypeToTomTerm tco = (TomTypeToTomTerm) ao;
    int _AstTypeCmp = _AstType.compareTo(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomTypeToTomTerm) {
      TomTypeToTomTerm peer = (TomTypeToTomTerm) obj;
      return _AstType == peer._AstType;
    }
    return false;
  }

  public boolean isTomTypeToTomTerm() {
    return true;
  }

  public TomType getAstType() {
    return _AstType;
  }

  public TomTerm setAstType(TomType set_arg) {
    // Returns a new node for the given type; this one is unchanged.
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstType.toATerm()});
  }

  /**
   * Yields null for any term that is not an application named "TomTypeToTomTerm"; only the name is
   * checked before argument 0 is decoded.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomType.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 swaps in a new type through make; a value of another type fails the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomType) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomType) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstType};
  }

  /**
   * Mixes a fixed constant plus the type's hash, this constructor's own seed and the arity 1
   * through nine subtract and xor-shift rounds; c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x317b7200;
    c = getArity();
    a += _AstType.hashCode();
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

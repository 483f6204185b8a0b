/*
 * Typed production for a variadic form, wrapping a single SortDecl child. make is the only way to
 * get an instance: it fills the static prototype with the sort and its hash and passes it to the
 * shared-object factory, while duplicate gives the factory a fresh copy with the same field and
 * hash. setSort and the visitor setters build new instances rather than changing the receiver.
 * Printing, ATerm conversion and parsing all use the same one-argument Variadic form.
 */
package tom.gom.adt.gom.types.typedproduction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.TypedProduction;
import tom.library.sl.Visitable;

public final class Variadic extends TypedProduction implements Visitable {
  private Variadic() {}
  /**
   * Computed from the sort when the prototype is filled and copied unchanged by duplicate; never
   * recomputed afterwards.
   */
  private int hashCode;
  /**
   * Shared scratch object that every make call overwrites before build.
   */
  private static Variadic proto = new Variadic();
  private SortDecl _Sort;

  public static Variadic make(SortDecl _Sort) {
    // Sets the sort and hash before build, because build works on this very prototype.
    proto.initHashCode(_Sort);
    return (Variadic) factory.build(proto);
  }

  private void init(SortDecl _Sort, int hashCode) {
    this._Sort = _Sort;
    this.hashCode = hashCode;
  }

  private void initHashCode(SortDecl _Sort) {
    this._Sort = _Sort;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Variadic";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Variadic clone = new Variadic();
    clone.init(_Sort, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Variadic(");
    // The sort prints itself inside the Variadic( ... ) wrapper.
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then the sorts through compareToLPO; the cached hash is not consulted.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Variadic tco = (Variadic) ao;
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }
    // Only reached when the sorts compare equal on two distinct instances.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash difference alone fixes the order, by hash value; the symbol name and sort decide only
    // when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Variadic tco = (Variadic) ao;
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Variadic) {
      Variadic peer = (Variadic) obj;
      // Reference comparison: only instances holding the identical SortDecl count as equivalent.
      return _Sort == peer._Sort;
    }
    return false;
  }

  public boolean isVariadic() {
    return true;
  }

  public SortDecl getSort() {
    return _Sort;
  }

  /**
   * Returns a new production through make and leaves this one as it was.
   */
  public TypedProduction setSort(SortDecl set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Sort.toATerm()});
  }

  public static TypedProduction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The single argument is parsed as a SortDecl; any other term shape or symbol name yields
        // null.
        return make(SortDecl.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Throws ClassCastException when the visitor passes something that is not a SortDecl.
      case 0: return make((SortDecl) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((SortDecl) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Sort};
  }

  /**
   * Adds the sort hash into a, puts a constant in b and the arity 1 in c, then applies fixed
   * subtract, xor and shift rounds and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3810b200;
    c = getArity();
    a += _Sort.hashCode();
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

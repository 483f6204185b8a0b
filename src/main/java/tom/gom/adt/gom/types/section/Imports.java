/*
 * Represents an imports section, an immutable node that wraps one ImportList and caches a hash at
 * construction. make writes the list and its hash into a static prototype and returns the result
 * of factory.build. setImportList, setChildAt and setChildren all go through make, so every change
 * yields a new node. The node prints itself as Imports(...), converts to and from a one-argument
 * ATerm application, and exposes its list as child 0 for visitors.
 */
package tom.gom.adt.gom.types.section;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ImportList;
import tom.gom.adt.gom.types.Section;
import tom.library.sl.Visitable;

public final class Imports extends Section implements Visitable {
  private Imports() {}
  /**
   * Computed once by hashFunction from the list's hash; hashCode and compareTo read it without
   * recomputing.
   */
  private int hashCode;
  /**
   * Reused by every make call, which overwrites its list and hash before building.
   */
  private static Imports proto = new Imports();
  private ImportList _ImportList;

  public static Imports make(ImportList _ImportList) {
    proto.initHashCode(_ImportList);
    return (Imports) factory.build(proto);
  }

  private void init(ImportList _ImportList, int hashCode) {
    this._ImportList = _ImportList;
    this.hashCode = hashCode;
  }

  private void initHashCode(ImportList _ImportList) {
    this._ImportList = _ImportList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Imports";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Imports clone = new Imports();
    // Copies the list reference and the cached hash unchanged.
    clone.init(_ImportList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Imports(");
    _ImportList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first and only then by the wrapped list.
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
    Imports tco = (Imports) ao;
    int _ImportListCmp = _ImportList.compareToLPO(tco._ImportList);
    if(_ImportListCmp != 0) {
      return _ImportListCmp;
    }
    // Thrown when symbol and list both compare equal while the objects differ, so only the
    // identical object compares as 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cached hashes settle the order whenever they differ; the symbol name and then the list are
    // consulted only when the hashes match.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Imports tco = (Imports) ao;
    int _ImportListCmp = _ImportList.compareTo(tco._ImportList);
    if(_ImportListCmp != 0) {
      return _ImportListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Imports) {
      Imports peer = (Imports) obj;
      // Reference comparison: two nodes are equivalent only when they wrap the very same
      // ImportList object.
      return _ImportList == peer._ImportList;
    }
    return false;
  }

  public boolean isImports() {
    return true;
  }

  public ImportList getImportList() {
    return _ImportList;
  }

  public Section setImportList(ImportList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // One argument, the list's own ATerm, under a function symbol named Imports with arity 1.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ImportList.toATerm()});
  }

  public static Section fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Matches on the name alone, without checking the arity of trm; argument 0 is decoded by
      // ImportList.fromTerm.
      if(proto.symbolName().equals(appl.getName())) {
        return make(ImportList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ImportList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child that is not an ImportList fails at the cast with ClassCastException.
      case 0: return make((ImportList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((ImportList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ImportList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc854e900;
    c = getArity();
    // The list hash is added into a before mixing, b holds a constant for this class, and c starts
    // at the arity 1.
    a += _ImportList.hashCode();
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

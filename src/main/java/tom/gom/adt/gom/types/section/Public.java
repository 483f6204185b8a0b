/*
 * Represents a public section, an immutable node that wraps one GrammarList and caches a hash at
 * construction. make stores the list and its hash in a static prototype and returns what
 * factory.build yields. setGrammarList, setChildAt and setChildren all route through make, so an
 * update produces a new node instead of changing this one. It prints as Public(...), converts to
 * and from a one-argument ATerm application, and exposes its list as the only child for visitors.
 */
package tom.gom.adt.gom.types.section;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GrammarList;
import tom.gom.adt.gom.types.Section;
import tom.library.sl.Visitable;

public final class Public extends Section implements Visitable {
  private Public() {}
  /**
   * Set once from the list's hash by hashFunction and read directly by hashCode and compareTo.
   */
  private int hashCode;
  /**
   * Shared by all make calls; each call overwrites its list and hash before handing it to
   * factory.build.
   */
  private static Public proto = new Public();
  private GrammarList _GrammarList;

  public static Public make(GrammarList _GrammarList) {
    proto.initHashCode(_GrammarList);
    return (Public) factory.build(proto);
  }

  private void init(GrammarList _GrammarList, int hashCode) {
    this._GrammarList = _GrammarList;
    this.hashCode = hashCode;
  }

  private void initHashCode(GrammarList _GrammarList) {
    this._GrammarList = _GrammarList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Public";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Public clone = new Public();
    // The clone keeps the same list reference and the already computed hash.
    clone.init(_GrammarList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Public(");
    _GrammarList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name comes first in this ordering; the grammar list is compared only when the names
   * match.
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
    Public tco = (Public) ao;
    int _GrammarListCmp = _GrammarList.compareToLPO(tco._GrammarList);
    if(_GrammarListCmp != 0) {
      return _GrammarListCmp;
    }
    // Reached when name and list compare equal for two distinct objects, so a result of 0 comes
    // only from identity.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Unequal cached hashes decide the order immediately, before names or children are examined.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Public tco = (Public) ao;
    int _GrammarListCmp = _GrammarList.compareTo(tco._GrammarList);
    if(_GrammarListCmp != 0) {
      return _GrammarListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Public) {
      Public peer = (Public) obj;
      // Equivalent only when both nodes hold the same GrammarList object by reference.
      return _GrammarList == peer._GrammarList;
    }
    return false;
  }

  public boolean isPublic() {
    return true;
  }

  public GrammarList getGrammarList() {
    return _GrammarList;
  }

  public Section setGrammarList(GrammarList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // The function symbol is named Public with arity 1, and its single argument is the list's
    // ATerm.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_GrammarList.toATerm()});
  }

  public static Section fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Only the application name is tested, not its arity; argument 0 is handed to
      // GrammarList.fromTerm.
      if(proto.symbolName().equals(appl.getName())) {
        return make(GrammarList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _GrammarList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child that is not a GrammarList fails at the cast with ClassCastException.
      case 0: return make((GrammarList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((GrammarList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_GrammarList};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2a28a200;
    c = getArity();
    // The list hash enters through a, b holds this class's constant, and c begins at the arity 1
    // before the mixing rounds.
    a += _GrammarList.hashCode();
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

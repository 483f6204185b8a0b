/*
 * Defines an immutable term node named Sorts that holds one GomTypeList child. Nodes come only
 * from make, which loads a shared prototype with the child and its hash and passes it to the
 * inherited factory. The node can be printed, turned into and read back from an ATerm, and ordered
 * in two ways. Visitor code can walk it or rebuild it through the child accessors. Every setter
 * returns a node built by make and leaves this one unchanged, and the hash is computed once and
 * cached in a field.
 */
package tom.gom.adt.gom.types.grammar;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.GomTypeList;
import tom.gom.adt.gom.types.Grammar;
import tom.library.sl.Visitable;

public final class Sorts extends Grammar implements Visitable {
  private Sorts() {}
  private int hashCode;
  /**
   * A single reused template: each make call overwrites its child and hash before handing it to
   * factory.build, so its fields always reflect the last make call.
   */
  private static Sorts proto = new Sorts();
  private GomTypeList _TypeList;

  /**
   * The child and hash are set before the build call because the factory receives proto already
   * filled in; the cast expects the factory to return a Sorts for a Sorts template.
   */
  public static Sorts make(GomTypeList _TypeList) {
    proto.initHashCode(_TypeList);
    return (Sorts) factory.build(proto);
  }

  private void init(GomTypeList _TypeList, int hashCode) {
    this._TypeList = _TypeList;
    this.hashCode = hashCode;
  }

  private void initHashCode(GomTypeList _TypeList) {
    this._TypeList = _TypeList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Sorts";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child reference and the cached hash without recomputing, so the copy hashes and
   * compares exactly like its source.
   */
  public SharedObject duplicate() {
    Sorts clone = new Sorts();
    clone.init(_TypeList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Sorts(");
    _TypeList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, then by the child's own LPO order, without using the hash. For
   * example, against a ConsConcGrammar node "Sorts".compareTo("ConsConcGrammar") is positive
   * because 'S' follows 'C'; the cast below is reached only once the names match.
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
    Sorts tco = (Sorts) ao;
    int _TypeListCmp = _TypeList.compareToLPO(tco._TypeList);
    if(_TypeListCmp != 0) {
      return _TypeListCmp;
    }
    // Reached only when the child also compared equal; the method throws here rather than
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hash decides first, so this order is stable but unrelated to structure; the name
    // and then the child only break ties between equal hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Sorts tco = (Sorts) ao;
    int _TypeListCmp = _TypeList.compareTo(tco._TypeList);
    if(_TypeListCmp != 0) {
      return _TypeListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The child is compared by reference, so only a node built on the very same GomTypeList instance
   * counts as equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Sorts) {
      Sorts peer = (Sorts) obj;
      return _TypeList == peer._TypeList;
    }
    return false;
  }

  public boolean isSorts() {
    return true;
  }

  public GomTypeList getTypeList() {
    return _TypeList;
  }

  /**
   * Builds a new node through make; this node keeps its old list.
   */
  public Grammar setTypeList(GomTypeList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TypeList.toATerm()});
  }

  /**
   * Returns null when the term is not an application or its function name is not "Sorts"; the
   * single argument is parsed as a GomTypeList.
   */
  public static Grammar fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(GomTypeList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  /**
   * Index 0 is the only child; any other index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TypeList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((GomTypeList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The array must hold exactly one element, and that element must be a GomTypeList or the cast
   * fails.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((GomTypeList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TypeList};
  }

  /**
   * Starts from arity 1 with the child's hash added into a, then runs mixing rounds of
   * subtraction, XOR and shifts over a, b and c and returns c. The function reads _TypeList, so it
   * must run after the field is assigned, as initHashCode does.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3449e200;
    c = getArity();
    a += _TypeList.hashCode();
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

/*
 * A term holding one production list. make fills the static prototype with the list and its mixed
 * hash and passes it to factory.build for the shared instance, and setProductionList and the
 * visitor setters return what make yields instead of changing this object. The single child is
 * itself a term, so equivalence compares it by reference, the orderings delegate to its own
 * compareTo and compareToLPO, and toATerm and fromTerm nest its ATerm form inside Grammar(...).
 */
package tom.gom.adt.gom.types.grammar;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.ProductionList;
import tom.library.sl.Visitable;

public final class Grammar extends tom.gom.adt.gom.types.Grammar implements Visitable {
  private Grammar() {}
  /**
   * Filled by initHashCode from the production list's hash, or copied by duplicate.
   */
  private int hashCode;
  private static Grammar proto = new Grammar();
  private ProductionList _ProductionList;

  /**
   * The list must be non-null, because hashFunction calls its hashCode.
   */
  public static Grammar make(ProductionList _ProductionList) {
    proto.initHashCode(_ProductionList);
    return (Grammar) factory.build(proto);
  }

  private void init(ProductionList _ProductionList, int hashCode) {
    this._ProductionList = _ProductionList;
    this.hashCode = hashCode;
  }

  private void initHashCode(ProductionList _ProductionList) {
    this._ProductionList = _ProductionList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Grammar";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Gives a new object with the prototype's list and hash, so later make calls that overwrite the
   * prototype do not affect it.
   */
  public SharedObject duplicate() {
    Grammar clone = new Grammar();
    clone.init(_ProductionList, hashCode);
    return clone;
  }

  /**
   * Delegates to the list's own printer, so its text appears nested inside Grammar(...).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Grammar(");
    _ProductionList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: symbol name, then the production list's own compareToLPO; distinct grammars
   * with equal lists throw.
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
    Grammar tco = (Grammar) ao;
    int _ProductionListCmp = _ProductionList.compareToLPO(tco._ProductionList);
    if(_ProductionListCmp != 0) {
      return _ProductionListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Signed hash comparison comes first, e.g. hash -1 sorts before hash 4 whatever the lists
    // contain.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Grammar tco = (Grammar) ao;
    int _ProductionListCmp = _ProductionList.compareTo(tco._ProductionList);
    if(_ProductionListCmp != 0) {
      return _ProductionListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of the list, so two grammars match only when they wrap the very same list
   * object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Grammar) {
      Grammar peer = (Grammar) obj;
      return _ProductionList == peer._ProductionList;
    }
    return false;
  }

  public boolean isGrammar() {
    return true;
  }

  public ProductionList getProductionList() {
    return _ProductionList;
  }

  public tom.gom.adt.gom.types.Grammar setProductionList(ProductionList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_ProductionList.toATerm()});
  }

  /**
   * Returns null for any term not named Grammar; the single argument goes to
   * ProductionList.fromTerm.
   */
  public static tom.gom.adt.gom.types.Grammar fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ProductionList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  /**
   * The only child, at index 0, is the production list itself, with no wrapper.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _ProductionList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the replacement to ProductionList and rebuilds through make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ProductionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly one child is accepted.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((ProductionList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_ProductionList};
  }

  /**
   * Seed, arity 1 and the list's hash go through nine subtract, shift and xor rounds, relying on
   * int wraparound.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x12c29a00;
    c = getArity();
    a += _ProductionList.hashCode();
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

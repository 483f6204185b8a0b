/*
 * Wraps a TermList as a Seq node under the same hash-consing scheme. make writes the list into the
 * static prototype and hashes it, and the SharedObject factory hands back the unique stored node
 * equal to it. The TermList is Visitable and is exposed directly as child 0. Printing, the two
 * orderings and ATerm conversion all delegate to it, and setTerms, setChildAt and setChildren
 * return a new node through make.
 */
package tom.engine.adt.il.types.seq;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Seq;
import tom.engine.adt.il.types.TermList;
import tom.library.sl.Visitable;

public final class dedterm extends Seq implements Visitable {
  private dedterm() {}
  private int hashCode;
  /**
   * Shared scratch instance rewritten on each make, so the factory stores duplicates rather than
   * proto.
   */
  private static dedterm proto = new dedterm();
  private TermList _Terms;

  public static dedterm make(TermList _Terms) {
    // Computing the hash first lets factory.build find an existing equal node by hashCode before
    // it checks equivalent.
    proto.initHashCode(_Terms);
    return (dedterm) factory.build(proto);
  }

  private void init(TermList _Terms, int hashCode) {
    this._Terms = _Terms;
    this.hashCode = hashCode;
  }

  private void initHashCode(TermList _Terms) {
    this._Terms = _Terms;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "dedterm";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    dedterm clone = new dedterm();
    // The clone keeps the cached hash and refers to the same TermList.
    clone.init(_Terms, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("dedterm(");
    _Terms.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    dedterm tco = (dedterm) ao;
    // Recurses into the term list's own LPO ordering once the constructor names match.
    int _TermsCmp = _Terms.compareToLPO(tco._Terms);
    if(_TermsCmp != 0) {
      return _TermsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes before names and contents, so this ordering follows hash values rather than
    // structure.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    dedterm tco = (dedterm) ao;
    int _TermsCmp = _Terms.compareTo(tco._Terms);
    if(_TermsCmp != 0) {
      return _TermsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof dedterm) {
      dedterm peer = (dedterm) obj;
      // TermLists are hash-consed, so identical references mean equal lists.
      return _Terms == peer._Terms;
    }
    return false;
  }

  public boolean isdedterm() {
    return true;
  }

  public TermList getTerms() {
    return _Terms;
  }

  public Seq setTerms(TermList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // Emits dedterm with the list's own term as its single argument.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Terms.toATerm()});
  }

  public static Seq fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Rebuilds the list through TermList.fromTerm. If that yields null, make passes it to
        // hashFunction, which throws NullPointerException.
        return make(TermList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Terms;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Only a TermList is accepted; any other Visitable fails the cast with ClassCastException.
      case 0: return make((TermList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TermList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Terms};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x6d90cf00;
    c = getArity();
    // The only child's hash enters unshifted; the seed in b differs from dedexpr's, so the two
    // wrappers usually hash apart even over lists with the same hash.
    a += _Terms.hashCode();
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

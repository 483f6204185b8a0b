/*
 * Immutable term node that wraps a single TomList child. It is built only through make, which
 * loads the static prototype and passes it to the inherited factory's build. The hash is computed
 * once, when the node is made, and feeds both hashCode and the fast path of compareTo. The child
 * can be reached three ways: the named getter and setter, the Visitable index methods, and ATerm
 * conversion through toATerm and fromTerm. Each modifier returns a node obtained from make and
 * leaves this one untouched.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class SubjectList extends TomTerm implements Visitable {
  private SubjectList() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; between calls its fields just hold the last
   * arguments, and fromTerm reads only its symbol name.
   */
  private static SubjectList proto = new SubjectList();
  private TomList _TomList;

  public static SubjectList make(TomList _TomList) {
    proto.initHashCode(_TomList);
    return (SubjectList) factory.build(proto);
  }

  private void init(TomList _TomList, int hashCode) {
    this._TomList = _TomList;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomList _TomList) {
    this._TomList = _TomList;
    // The child has to be stored before this call because hashFunction reads it.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "SubjectList";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child reference and the already computed hash into a fresh instance, so the copy
   * reports the same hash without running hashFunction again.
   */
  public SharedObject duplicate() {
    SubjectList clone = new SubjectList();
    clone.init(_TomList, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("SubjectList(");
    _TomList.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name and then by the child's own LPO order; hash codes play no part here. Two
   * distinct nodes whose children compare equal end in the exception.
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
    SubjectList tco = (SubjectList) ao;
    int _TomListCmp = _TomList.compareToLPO(tco._TomList);
    if(_TomListCmp != 0) {
      return _TomListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order wins first: hashes 5 and 9 give -1 whatever the children hold. Names and children
    // are consulted only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    SubjectList tco = (SubjectList) ao;
    int _TomListCmp = _TomList.compareTo(tco._TomList);
    if(_TomListCmp != 0) {
      return _TomListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof SubjectList) {
      SubjectList peer = (SubjectList) obj;
      // Children are compared by identity, so two equal but separate TomList objects make the
      // nodes non-equivalent.
      return _TomList == peer._TomList;
    }
    return false;
  }

  public boolean isSubjectList() {
    return true;
  }

  public TomList getTomList() {
    return _TomList;
  }

  public TomTerm setTomList(TomList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TomList.toATerm()});
  }

  /**
   * Yields null when the term is not an application or its name is not SubjectList; the argument
   * count is not checked and only argument 0 is read.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TomList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child that is not a TomList fails the cast with ClassCastException.
      case 0: return make((TomList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TomList};
  }

  /**
   * Adds the child's hash into a, seeds b with a per-class constant and c with the arity, then
   * mixes them through nine subtract, shift and xor rounds; int overflow wraps silently as Java
   * arithmetic does.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xad70d700;
    c = getArity();
    a += _TomList.hashCode();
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

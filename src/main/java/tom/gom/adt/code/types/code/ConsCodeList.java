/*
 * Represents a list cell pairing a head Code with a tail Code, created only through make and the
 * shared-object factory. make fills the static prototype and hands it to the factory, while the
 * setters and setChildAt return cells from make. Length, reversal and printing are inherited from
 * CodeList. toATerm instead writes the nested ConsCodeList(head, tail) form, which fromTerm reads
 * back. Visitors see the head and tail as children 0 and 1.
 */
package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.code.CodeAbstractType;
import tom.gom.adt.code.types.Code;
import tom.library.sl.Visitable;

/**
 * No toStringBuilder is defined here, so printing uses CodeList's flat form even though toATerm
 * writes the nested form.
 */
public final class ConsCodeList extends CodeList implements Visitable {
  private ConsCodeList() {}
  private int hashCode;
  /**
   * One prototype is reused and overwritten by every call to make.
   */
  private static ConsCodeList proto = new ConsCodeList();
  private Code _HeadCodeList;
  private Code _TailCodeList;

  public static ConsCodeList make(Code _HeadCodeList, Code _TailCodeList) {
    // The hash depends on both parts and must be set before the factory receives the prototype.
    proto.initHashCode(_HeadCodeList, _TailCodeList);
    return (ConsCodeList) factory.build(proto);
  }

  private void init(Code _HeadCodeList, Code _TailCodeList, int hashCode) {
    this._HeadCodeList = _HeadCodeList;
    this._TailCodeList = _TailCodeList;
    this.hashCode = hashCode;
  }

  private void initHashCode(Code _HeadCodeList, Code _TailCodeList) {
    this._HeadCodeList = _HeadCodeList;
    this._TailCodeList = _TailCodeList;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsCodeList";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The clone keeps the cached hash and refers to the same head and tail objects.
   */
  public SharedObject duplicate() {
    ConsCodeList clone = new ConsCodeList();
    clone.init(_HeadCodeList, _TailCodeList, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail, without hashes. A different object whose parts
   * all compare equal reaches the exception.
   */
  public int compareToLPO(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsCodeList tco = (ConsCodeList) ao;
    int _HeadCodeListCmp = _HeadCodeList.compareToLPO(tco._HeadCodeList);
    if(_HeadCodeListCmp != 0) {
      return _HeadCodeListCmp;
    }
    int _TailCodeListCmp = _TailCodeList.compareToLPO(tco._TailCodeList);
    if(_TailCodeListCmp != 0) {
      return _TailCodeListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cached hash decides first, so order is unrelated to list contents unless the hashes are equal.
   */
  public int compareTo(Object o) {
    CodeAbstractType ao = (CodeAbstractType) o;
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
    ConsCodeList tco = (ConsCodeList) ao;
    int _HeadCodeListCmp = _HeadCodeList.compareTo(tco._HeadCodeList);
    if(_HeadCodeListCmp != 0) {
      return _HeadCodeListCmp;
    }
    int _TailCodeListCmp = _TailCodeList.compareTo(tco._TailCodeList);
    if(_TailCodeListCmp != 0) {
      return _TailCodeListCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are compared by reference, which relies on both being shared instances from
   * make.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsCodeList) {
      ConsCodeList peer = (ConsCodeList) obj;
      return _HeadCodeList == peer._HeadCodeList && _TailCodeList == peer._TailCodeList;
    }
    return false;
  }

  public boolean isConsCodeList() {
    return true;
  }

  public Code getHeadCodeList() {
    return _HeadCodeList;
  }

  public Code setHeadCodeList(Code set_arg) {
    return make(set_arg, _TailCodeList);
  }

  public Code getTailCodeList() {
    return _TailCodeList;
  }

  public Code setTailCodeList(Code set_arg) {
    return make(_HeadCodeList, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadCodeList.toATerm(), _TailCodeList.toATerm()});
  }

  /**
   * Each argument goes through Code.fromTerm, which throws on an unknown term rather than
   * returning null, so a bad head or tail aborts the whole parse.
   */
  public static Code fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Code.fromTerm(appl.getArgument(0)),
            Code.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadCodeList;
      case 1: return _TailCodeList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and 1 the tail; a value that is not a Code fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Code) v, _TailCodeList);
      case 1: return make(_HeadCodeList, (Code) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Code) childs[0], (Code) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadCodeList, _TailCodeList};
  }

  /**
   * c starts at the arity, 2. The head's hash is shifted by 8, so Cons(a, b) and Cons(b, a)
   * usually hash differently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x6e8be400;
    c = getArity();
    a += (_HeadCodeList.hashCode() << 8);
    a += _TailCodeList.hashCode();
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

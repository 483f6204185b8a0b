/*
 * One cell of a TomNumber list: a head number and a tail list, which may be another cell or the
 * empty list. Like the other node classes, it is built by loading a reused prototype with fields
 * and hash and passing it to factory.build. Hashing, equivalence and comparison all look into head
 * and tail, and the two comparisons recurse down the tail, so their cost grows with list length.
 * Visitors see exactly two children, the head at index 0 and the tail at index 1.
 */
package tom.engine.adt.tomname.types.tomnumberlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomNumber;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.library.sl.Visitable;

public final class ConsconcTomNumber extends concTomNumber implements Visitable {
  private ConsconcTomNumber() {}
  private int hashCode;
  private static ConsconcTomNumber proto = new ConsconcTomNumber();
  private TomNumber _HeadconcTomNumber;
  private TomNumberList _TailconcTomNumber;

  /**
   * hashFunction calls hashCode on both head and tail, so neither may be null.
   */
  public static ConsconcTomNumber make(TomNumber _HeadconcTomNumber, TomNumberList _TailconcTomNumber) {
    proto.initHashCode(_HeadconcTomNumber, _TailconcTomNumber);
    return (ConsconcTomNumber) factory.build(proto);
  }

  private void init(TomNumber _HeadconcTomNumber, TomNumberList _TailconcTomNumber, int hashCode) {
    this._HeadconcTomNumber = _HeadconcTomNumber;
    this._TailconcTomNumber = _TailconcTomNumber;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomNumber _HeadconcTomNumber, TomNumberList _TailconcTomNumber) {
    this._HeadconcTomNumber = _HeadconcTomNumber;
    this._TailconcTomNumber = _TailconcTomNumber;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomNumber";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the references and the stored hash; head and tail are shared with the original, not
   * copied.
   */
  public SharedObject duplicate() {
    ConsconcTomNumber clone = new ConsconcTomNumber();
    clone.init(_HeadconcTomNumber, _TailconcTomNumber, hashCode);
    return clone;
  }

  /**
   * Compares symbol names, then heads, then tails; for [1, 2] against [1, 3], the heads tie and
   * the tails' heads 2 and 3 give -1.
   */
  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomNumber tco = (ConsconcTomNumber) ao;
    int _HeadconcTomNumberCmp = _HeadconcTomNumber.compareToLPO(tco._HeadconcTomNumber);
    if(_HeadconcTomNumberCmp != 0) {
      return _HeadconcTomNumberCmp;
    }
    int _TailconcTomNumberCmp = _TailconcTomNumber.compareToLPO(tco._TailconcTomNumber);
    if(_TailconcTomNumberCmp != 0) {
      return _TailconcTomNumberCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Checks hash codes before anything else, so lists are ordered by content only when their hashes
   * match.
   */
  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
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
    ConsconcTomNumber tco = (ConsconcTomNumber) ao;
    int _HeadconcTomNumberCmp = _HeadconcTomNumber.compareTo(tco._HeadconcTomNumber);
    if(_HeadconcTomNumberCmp != 0) {
      return _HeadconcTomNumberCmp;
    }
    int _TailconcTomNumberCmp = _TailconcTomNumber.compareTo(tco._TailconcTomNumber);
    if(_TailconcTomNumberCmp != 0) {
      return _TailconcTomNumberCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two cells count as equivalent only when their head and
   * tail are the very same objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomNumber) {
      ConsconcTomNumber peer = (ConsconcTomNumber) obj;
      return _HeadconcTomNumber == peer._HeadconcTomNumber && _TailconcTomNumber == peer._TailconcTomNumber;
    }
    return false;
  }

  public boolean isConsconcTomNumber() {
    return true;
  }

  public TomNumber getHeadconcTomNumber() {
    return _HeadconcTomNumber;
  }

  /**
   * Builds a new cell through make and leaves this one unchanged, as the tail setter does.
   */
  public TomNumberList setHeadconcTomNumber(TomNumber set_arg) {
    return make(set_arg, _TailconcTomNumber);
  }

  public TomNumberList getTailconcTomNumber() {
    return _TailconcTomNumber;
  }

  public TomNumberList setTailconcTomNumber(TomNumberList set_arg) {
    return make(_HeadconcTomNumber, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTomNumber.toATerm(), _TailconcTomNumber.toATerm()});
  }

  /**
   * Reads the head with TomNumber.fromTerm and the tail with TomNumberList.fromTerm; the term's
   * nesting mirrors the cell chain, so the recursion depth grows with list length.
   */
  public static TomNumberList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomNumber.fromTerm(appl.getArgument(0)),
            TomNumberList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTomNumber;
      case 1: return _TailconcTomNumber;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomNumber) v, _TailconcTomNumber);
      case 1: return make(_HeadconcTomNumber, (TomNumberList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomNumber) childs[0], (TomNumberList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTomNumber, _TailconcTomNumber};
  }

  /**
   * The head hash is shifted left 8 bits before the tail hash is added, so head and tail do not
   * contribute symmetrically; the sum then goes through the same mixing rounds as in the other
   * node classes.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbb857500;
    c = getArity();
    a += (_HeadconcTomNumber.hashCode() << 8);
    a += _TailconcTomNumber.hashCode();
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

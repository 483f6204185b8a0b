/*
 * One cell of a TomTerm list, pairing a head term with a tail list. New cells come only from make,
 * which loads the fields and hash into the reusable proto and passes it to the shared-object
 * factory. The factory returns a shared instance equivalent to proto and creates one with
 * duplicate when none exists, so equal lists are the same object. Because of that sharing,
 * equivalent compares children by identity, and every setter builds a new cell instead of changing
 * this one.
 */
package tom.engine.adt.tomterm.types.tomlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class ConsconcTomTerm extends concTomTerm implements Visitable {
  private ConsconcTomTerm() {}
  /**
   * Cached when the cell is filled, so hashCode() does not walk the list.
   */
  private int hashCode;
  /**
   * Scratch instance that every make call overwrites; fromTerm uses it only for its symbol name.
   */
  private static ConsconcTomTerm proto = new ConsconcTomTerm();
  private TomTerm _HeadconcTomTerm;
  private TomList _TailconcTomTerm;

  public static ConsconcTomTerm make(TomTerm _HeadconcTomTerm, TomList _TailconcTomTerm) {
    // The hash must be set before build, because the factory looks up proto by hashCode() and then
    // by equivalent.
    proto.initHashCode(_HeadconcTomTerm, _TailconcTomTerm);
    return (ConsconcTomTerm) factory.build(proto);
  }

  private void init(TomTerm _HeadconcTomTerm, TomList _TailconcTomTerm, int hashCode) {
    this._HeadconcTomTerm = _HeadconcTomTerm;
    this._TailconcTomTerm = _TailconcTomTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _HeadconcTomTerm, TomList _TailconcTomTerm) {
    this._HeadconcTomTerm = _HeadconcTomTerm;
    this._TailconcTomTerm = _TailconcTomTerm;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomTerm";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // Copies the fields and the cached hash so the stored object stays fixed when proto is later
    // refilled.
    ConsconcTomTerm clone = new ConsconcTomTerm();
    clone.init(_HeadconcTomTerm, _TailconcTomTerm, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomTerm tco = (ConsconcTomTerm) ao;
    int _HeadconcTomTermCmp = _HeadconcTomTerm.compareToLPO(tco._HeadconcTomTerm);
    if(_HeadconcTomTermCmp != 0) {
      return _HeadconcTomTermCmp;
    }
    int _TailconcTomTermCmp = _TailconcTomTerm.compareToLPO(tco._TailconcTomTerm);
    if(_TailconcTomTermCmp != 0) {
      return _TailconcTomTermCmp;
    }
    // Reached when head and tail both compare equal but the objects are distinct.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so this ordering is not by content; content decides only when the
    // hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomTerm tco = (ConsconcTomTerm) ao;
    int _HeadconcTomTermCmp = _HeadconcTomTerm.compareTo(tco._HeadconcTomTerm);
    if(_HeadconcTomTermCmp != 0) {
      return _HeadconcTomTermCmp;
    }
    int _TailconcTomTermCmp = _TailconcTomTerm.compareTo(tco._TailconcTomTerm);
    if(_TailconcTomTermCmp != 0) {
      return _TailconcTomTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomTerm) {
      ConsconcTomTerm peer = (ConsconcTomTerm) obj;
      // Identity comparison is enough because head and tail were themselves built through the
      // factory and are shared.
      return _HeadconcTomTerm == peer._HeadconcTomTerm && _TailconcTomTerm == peer._TailconcTomTerm;
    }
    return false;
  }

  public boolean isConsconcTomTerm() {
    return true;
  }

  public TomTerm getHeadconcTomTerm() {
    return _HeadconcTomTerm;
  }

  /**
   * Returns a new cell; the receiver keeps its old head.
   */
  public TomList setHeadconcTomTerm(TomTerm set_arg) {
    return make(set_arg, _TailconcTomTerm);
  }

  public TomList getTailconcTomTerm() {
    return _TailconcTomTerm;
  }

  public TomList setTailconcTomTerm(TomList set_arg) {
    return make(_HeadconcTomTerm, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTomTerm.toATerm(), _TailconcTomTerm.toATerm()});
  }

  public static TomList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 is decoded as any TomTerm and argument 1 as a TomList, so a nested cons
        // encoding is read recursively.
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            TomList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTomTerm;
      case 1: return _TailconcTomTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts the visitor's value to the field's type, so a value of the wrong type raises
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _TailconcTomTerm);
      case 1: return make(_HeadconcTomTerm, (TomList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomTerm) childs[0], (TomList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTomTerm, _TailconcTomTerm};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x194efa00;
    c = getArity();
    // The head hash shifted left by 8 is added together with the tail hash, so swapping the head
    // and tail hashes gives a different input to the mix.
    a += (_HeadconcTomTerm.hashCode() << 8);
    a += _TailconcTomTerm.hashCode();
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

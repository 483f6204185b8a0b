/*
 * Represents one cons cell of an immutable list of TomName nodes, holding a head TomName and a
 * tail TomNameList. Cells are created only through make, so the factory can share equal cells. A
 * list [n, m] is make(n, make(m, empty)). make writes the arguments and their hash into the static
 * proto, and factory.build returns the shared cell, using duplicate when a fresh copy is kept.
 * Every setter returns a new cell and leaves this one unchanged. toATerm nests each tail as its
 * own term, and fromTerm reads that nested form back through TomName.fromTerm and
 * TomNameList.fromTerm.
 */
package tom.engine.adt.tomname.types.tomnamelist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.library.sl.Visitable;

public final class ConsconcTomName extends concTomName implements Visitable {
  private ConsconcTomName() {}
  private int hashCode;
  /**
   * Scratch instance whose fields are overwritten by every make call.
   */
  private static ConsconcTomName proto = new ConsconcTomName();
  private TomName _HeadconcTomName;
  private TomNameList _TailconcTomName;

  public static ConsconcTomName make(TomName _HeadconcTomName, TomNameList _TailconcTomName) {
    // The hash is computed first because the factory matches existing cells by hashCode and then
    // equivalent.
    proto.initHashCode(_HeadconcTomName, _TailconcTomName);
    return (ConsconcTomName) factory.build(proto);
  }

  private void init(TomName _HeadconcTomName, TomNameList _TailconcTomName, int hashCode) {
    this._HeadconcTomName = _HeadconcTomName;
    this._TailconcTomName = _TailconcTomName;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _HeadconcTomName, TomNameList _TailconcTomName) {
    this._HeadconcTomName = _HeadconcTomName;
    this._TailconcTomName = _TailconcTomName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomName";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcTomName clone = new ConsconcTomName();
    // Copies the stored hash, since head and tail stay the same.
    clone.init(_HeadconcTomName, _TailconcTomName, hashCode);
    return clone;
  }

  /**
   * Orders by constructor name, then head, then tail, recursing down the tails while heads are
   * equal.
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
    // This cast follows a matching symbol name, so ao is a ConsconcTomName here.
    ConsconcTomName tco = (ConsconcTomName) ao;
    int _HeadconcTomNameCmp = _HeadconcTomName.compareToLPO(tco._HeadconcTomName);
    if(_HeadconcTomNameCmp != 0) {
      return _HeadconcTomNameCmp;
    }
    int _TailconcTomNameCmp = _TailconcTomName.compareToLPO(tco._TailconcTomName);
    if(_TailconcTomNameCmp != 0) {
      return _TailconcTomNameCmp;
    }
    // Reached only when two distinct cells compare equal in every part.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash decides the order first, so lists are not ordered by their names.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomName tco = (ConsconcTomName) ao;
    int _HeadconcTomNameCmp = _HeadconcTomName.compareTo(tco._HeadconcTomName);
    if(_HeadconcTomNameCmp != 0) {
      return _HeadconcTomNameCmp;
    }
    int _TailconcTomNameCmp = _TailconcTomName.compareTo(tco._TailconcTomName);
    if(_TailconcTomNameCmp != 0) {
      return _TailconcTomNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomName) {
      ConsconcTomName peer = (ConsconcTomName) obj;
      // Head and tail are compared by reference, so equivalent cells must hold the very same child
      // objects.
      return _HeadconcTomName == peer._HeadconcTomName && _TailconcTomName == peer._TailconcTomName;
    }
    return false;
  }

  public boolean isConsconcTomName() {
    return true;
  }

  public TomName getHeadconcTomName() {
    return _HeadconcTomName;
  }

  public TomNameList setHeadconcTomName(TomName set_arg) {
    return make(set_arg, _TailconcTomName);
  }

  public TomNameList getTailconcTomName() {
    return _TailconcTomName;
  }

  public TomNameList setTailconcTomName(TomNameList set_arg) {
    // Returns a new cell; lists that already contain this cell keep the old tail.
    return make(_HeadconcTomName, set_arg);
  }

  public ATerm toATerm() {
    // The tail is written nested, so [n] becomes ConsconcTomName(n', EmptyconcTomName) instead of
    // a flat concTomName(...) term.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTomName.toATerm(), _TailconcTomName.toATerm()});
  }

  public static TomNameList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // A different symbol returns null, letting TomNameList.fromTerm try the next list form.
      if(proto.symbolName().equals(appl.getName())) {
        // A badly formed head makes TomName.fromTerm throw IllegalArgumentException rather than
        // return null.
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomNameList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTomName;
      case 1: return _TailconcTomName;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _TailconcTomName);
      // Replacing index 1 swaps the whole tail. The cast throws ClassCastException unless v is a
      // TomNameList.
      case 1: return make(_HeadconcTomName, (TomNameList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // The array must hold exactly a TomName and a TomNameList, in that order.
      return make((TomName) childs[0], (TomNameList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTomName, _TailconcTomName};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe9370f00;
    c = getArity();
    // Shifting the head's hash by 8 places it at different bits from the tail's. A head hash of 1
    // adds 256 to a, while a tail hash of 1 adds 1, so swapping the two children changes the hash.
    a += (_HeadconcTomName.hashCode() << 8);
    a += _TailconcTomName.hashCode();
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

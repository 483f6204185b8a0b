/*
 * ConsconcTomVisit is the non-empty cell of the visit-list sort, pairing a TomVisit head with a
 * TomVisitList tail. make loads both into a static prototype, hashes them and obtains the shared
 * cell from the factory. All setters, setChildAt, setChildren and fromTerm go through make, so a
 * cell is not altered after creation. compareTo, compareToLPO and hashFunction each take head then
 * tail, so comparing two lists walks down them one cell at a time.
 */
package tom.engine.adt.tomsignature.types.tomvisitlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomVisit;
import tom.engine.adt.tomsignature.types.TomVisitList;
import tom.library.sl.Visitable;

public final class ConsconcTomVisit extends concTomVisit implements Visitable {
  private ConsconcTomVisit() {}
  private int hashCode;
  private static ConsconcTomVisit proto = new ConsconcTomVisit();
  private TomVisit _HeadconcTomVisit;
  private TomVisitList _TailconcTomVisit;

  /**
   * initHashCode runs first so the factory sees the new fields and hash. With shared head and
   * tail, building the same pair twice returns the same cell.
   */
  public static ConsconcTomVisit make(TomVisit _HeadconcTomVisit, TomVisitList _TailconcTomVisit) {
    proto.initHashCode(_HeadconcTomVisit, _TailconcTomVisit);
    return (ConsconcTomVisit) factory.build(proto);
  }

  /**
   * Used by duplicate to copy the fields along with the already computed hash.
   */
  private void init(TomVisit _HeadconcTomVisit, TomVisitList _TailconcTomVisit, int hashCode) {
    this._HeadconcTomVisit = _HeadconcTomVisit;
    this._TailconcTomVisit = _TailconcTomVisit;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomVisit _HeadconcTomVisit, TomVisitList _TailconcTomVisit) {
    this._HeadconcTomVisit = _HeadconcTomVisit;
    this._TailconcTomVisit = _TailconcTomVisit;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomVisit";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcTomVisit clone = new ConsconcTomVisit();
    clone.init(_HeadconcTomVisit, _TailconcTomVisit, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomVisit tco = (ConsconcTomVisit) ao;
    int _HeadconcTomVisitCmp = _HeadconcTomVisit.compareToLPO(tco._HeadconcTomVisit);
    if(_HeadconcTomVisitCmp != 0) {
      return _HeadconcTomVisitCmp;
    }
    // The tail is compared recursively, so the first differing position decides. An empty tail
    // meeting a cons tail is settled by symbol name: "ConsconcTomVisit" sorts before
    // "EmptyconcTomVisit" because 'C' < 'E', so a longer list sorts before its prefix.
    int _TailconcTomVisitCmp = _TailconcTomVisit.compareToLPO(tco._TailconcTomVisit);
    if(_TailconcTomVisitCmp != 0) {
      return _TailconcTomVisitCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first; lists with equal hashes fall back to the name, then the head, then
    // the tail.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomVisit tco = (ConsconcTomVisit) ao;
    int _HeadconcTomVisitCmp = _HeadconcTomVisit.compareTo(tco._HeadconcTomVisit);
    if(_HeadconcTomVisitCmp != 0) {
      return _HeadconcTomVisitCmp;
    }
    int _TailconcTomVisitCmp = _TailconcTomVisit.compareTo(tco._TailconcTomVisit);
    if(_TailconcTomVisitCmp != 0) {
      return _TailconcTomVisitCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomVisit) {
      ConsconcTomVisit peer = (ConsconcTomVisit) obj;
      // Relies on head and tail being shared instances, so == on each stands for structural
      // equality.
      return _HeadconcTomVisit == peer._HeadconcTomVisit && _TailconcTomVisit == peer._TailconcTomVisit;
    }
    return false;
  }

  public boolean isConsconcTomVisit() {
    return true;
  }

  public TomVisit getHeadconcTomVisit() {
    return _HeadconcTomVisit;
  }

  public TomVisitList setHeadconcTomVisit(TomVisit set_arg) {
    return make(set_arg, _TailconcTomVisit);
  }

  public TomVisitList getTailconcTomVisit() {
    return _TailconcTomVisit;
  }

  public TomVisitList setTailconcTomVisit(TomVisitList set_arg) {
    return make(_HeadconcTomVisit, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTomVisit.toATerm(), _TailconcTomVisit.toATerm()});
  }

  /**
   * Reads the fixed-arity ConsconcTomVisit(head,tail) form that toATerm writes. The tail is parsed
   * through TomVisitList.fromTerm, so it may be in any form that method accepts.
   */
  public static TomVisitList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomVisit.fromTerm(appl.getArgument(0)),
            TomVisitList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTomVisit;
      case 1: return _TailconcTomVisit;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail, each yielding a new cell through make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomVisit) v, _TailconcTomVisit);
      case 1: return make(_HeadconcTomVisit, (TomVisitList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomVisit) childs[0], (TomVisitList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTomVisit, _TailconcTomVisit};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x7030e200;
    c = getArity();
    // The head hash is shifted 8 bits and the tail hash added unshifted, so the two contribute at
    // different bit positions before the mixing steps.
    a += (_HeadconcTomVisit.hashCode() << 8);
    a += _TailconcTomVisit.hashCode();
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

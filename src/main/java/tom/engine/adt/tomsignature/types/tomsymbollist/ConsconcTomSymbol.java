/*
 * Represents one non-empty cell of an immutable list of TomSymbol values, linking a head symbol to
 * the remaining TomSymbolList. Apart from duplicate, cells come from make, which stores the
 * arguments and their mixed hash in the static proto and then calls factory.build.
 * setHeadconcTomSymbol, setTailconcTomSymbol and the Visitable setters return new cells via make.
 * The cached hash drives hashCode and the first step of compareTo, while toATerm and fromTerm use
 * a nested ATerm application named ConsconcTomSymbol.
 */
package tom.engine.adt.tomsignature.types.tomsymbollist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomsignature.types.TomSymbolList;
import tom.library.sl.Visitable;

public final class ConsconcTomSymbol extends concTomSymbol implements Visitable {
  private ConsconcTomSymbol() {}
  private int hashCode;
  private static ConsconcTomSymbol proto = new ConsconcTomSymbol();
  private TomSymbol _HeadconcTomSymbol;
  private TomSymbolList _TailconcTomSymbol;

  public static ConsconcTomSymbol make(TomSymbol _HeadconcTomSymbol, TomSymbolList _TailconcTomSymbol) {
    // Order matters: the shared proto must carry these arguments and their hash when build is
    // called, since build is handed proto itself.
    proto.initHashCode(_HeadconcTomSymbol, _TailconcTomSymbol);
    return (ConsconcTomSymbol) factory.build(proto);
  }

  private void init(TomSymbol _HeadconcTomSymbol, TomSymbolList _TailconcTomSymbol, int hashCode) {
    this._HeadconcTomSymbol = _HeadconcTomSymbol;
    this._TailconcTomSymbol = _TailconcTomSymbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomSymbol _HeadconcTomSymbol, TomSymbolList _TailconcTomSymbol) {
    this._HeadconcTomSymbol = _HeadconcTomSymbol;
    this._TailconcTomSymbol = _TailconcTomSymbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcTomSymbol";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsconcTomSymbol clone = new ConsconcTomSymbol();
    // The clone keeps the hash already stored rather than running hashFunction again.
    clone.init(_HeadconcTomSymbol, _TailconcTomSymbol, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail with compareToLPO, never looking at hashes; a
   * different instance whose head and tail both tie ends in the exception below.
   */
  public int compareToLPO(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomSymbol tco = (ConsconcTomSymbol) ao;
    int _HeadconcTomSymbolCmp = _HeadconcTomSymbol.compareToLPO(tco._HeadconcTomSymbol);
    if(_HeadconcTomSymbolCmp != 0) {
      return _HeadconcTomSymbolCmp;
    }
    int _TailconcTomSymbolCmp = _TailconcTomSymbol.compareToLPO(tco._TailconcTomSymbol);
    if(_TailconcTomSymbolCmp != 0) {
      return _TailconcTomSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order wins whenever the hashes differ, for instance 12 against 4 gives 1; equal hashes
    // fall back to name, head and tail.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcTomSymbol tco = (ConsconcTomSymbol) ao;
    int _HeadconcTomSymbolCmp = _HeadconcTomSymbol.compareTo(tco._HeadconcTomSymbol);
    if(_HeadconcTomSymbolCmp != 0) {
      return _HeadconcTomSymbolCmp;
    }
    int _TailconcTomSymbolCmp = _TailconcTomSymbol.compareTo(tco._TailconcTomSymbol);
    if(_TailconcTomSymbolCmp != 0) {
      return _TailconcTomSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcTomSymbol) {
      ConsconcTomSymbol peer = (ConsconcTomSymbol) obj;
      // Reference identity of head and tail is required, so separately built but equal children
      // make this false.
      return _HeadconcTomSymbol == peer._HeadconcTomSymbol && _TailconcTomSymbol == peer._TailconcTomSymbol;
    }
    return false;
  }

  public boolean isConsconcTomSymbol() {
    return true;
  }

  public TomSymbol getHeadconcTomSymbol() {
    return _HeadconcTomSymbol;
  }

  public TomSymbolList setHeadconcTomSymbol(TomSymbol set_arg) {
    return make(set_arg, _TailconcTomSymbol);
  }

  public TomSymbolList getTailconcTomSymbol() {
    return _TailconcTomSymbol;
  }

  public TomSymbolList setTailconcTomSymbol(TomSymbolList set_arg) {
    return make(_HeadconcTomSymbol, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcTomSymbol.toATerm(), _TailconcTomSymbol.toATerm()});
  }

  public static TomSymbolList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Decodes the nested form that toATerm writes: argument 0 as the head symbol and argument 1
      // as the tail list; a different name or a non-application gives null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomSymbol.fromTerm(appl.getArgument(0)),
            TomSymbolList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcTomSymbol;
      case 1: return _TailconcTomSymbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    // Index 0 replaces the head and 1 the tail; any other index throws IndexOutOfBoundsException,
    // and a wrong child type throws ClassCastException.
    switch(index) {
      case 0: return make((TomSymbol) v, _TailconcTomSymbol);
      case 1: return make(_HeadconcTomSymbol, (TomSymbolList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomSymbol) childs[0], (TomSymbolList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcTomSymbol, _TailconcTomSymbol};
  }

  /**
   * Sums the head hash shifted left 8 and the tail hash into a, then applies fixed subtract, xor
   * and shift rounds to a, b and c and returns c, with this class's seed in b and arity 2 in c. A
   * head hash 3 and tail hash 1 add 768 + 1 = 769 to a.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x35445500;
    c = getArity();
    a += (_HeadconcTomSymbol.hashCode() << 8);
    a += _TailconcTomSymbol.hashCode();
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

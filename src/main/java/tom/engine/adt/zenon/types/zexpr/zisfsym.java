/*
 * Builds and serves immutable nodes pairing a ZTerm (T) with a ZSymbol (Symbol). make loads both
 * parts and their hash into the shared static prototype and calls factory.build. The setters and
 * setChildAt return fresh nodes built through make. Index 0 is T and index 1 is Symbol, and that
 * order is kept in child access, toATerm, fromTerm, both comparisons and the hash. equivalent
 * requires both parts to be the identical objects.
 */
package tom.engine.adt.zenon.types.zexpr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.engine.adt.zenon.types.ZExpr;
import tom.engine.adt.zenon.types.ZSymbol;
import tom.engine.adt.zenon.types.ZTerm;
import tom.library.sl.Visitable;

public final class zisfsym extends ZExpr implements Visitable {
  private zisfsym() {}
  private int hashCode;
  /**
   * Scratch instance overwritten by every make call; fromTerm also reads its name.
   */
  private static zisfsym proto = new zisfsym();
  private ZTerm _T;
  private ZSymbol _Symbol;

  /**
   * initHashCode sets the prototype's parts and hash, which build then reads, so the two calls
   * cannot be swapped.
   */
  public static zisfsym make(ZTerm _T, ZSymbol _Symbol) {
    proto.initHashCode(_T, _Symbol);
    return (zisfsym) factory.build(proto);
  }

  private void init(ZTerm _T, ZSymbol _Symbol, int hashCode) {
    this._T = _T;
    this._Symbol = _Symbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(ZTerm _T, ZSymbol _Symbol) {
    this._T = _T;
    this._Symbol = _Symbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "zisfsym";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the stored hash rather than recomputing it, so the copy matches the prototype exactly.
   */
  public SharedObject duplicate() {
    zisfsym clone = new zisfsym();
    clone.init(_T, _Symbol, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("zisfsym(");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    _Symbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Name first, then T, then Symbol. Example: "zisfsym".compareTo("znot") compares 'i' (105) with
   * 'n' (110) and gives −5, so zisfsym sorts before znot.
   */
  public int compareToLPO(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    zisfsym tco = (zisfsym) ao;
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    // Thrown when a distinct zisfsym has both T and Symbol comparing as 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Signed hash order settles most cases at once, for example 12 against 3 gives 1. The name, T
   * and Symbol decide only on a hash tie.
   */
  public int compareTo(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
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
    zisfsym tco = (zisfsym) ao;
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Parts are compared by reference, so only nodes sharing the same T and Symbol objects match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof zisfsym) {
      zisfsym peer = (zisfsym) obj;
      return _T == peer._T && _Symbol == peer._Symbol;
    }
    return false;
  }

  public boolean iszisfsym() {
    return true;
  }

  public ZTerm getT() {
    return _T;
  }

  public ZExpr setT(ZTerm set_arg) {
    return make(set_arg, _Symbol);
  }

  public ZSymbol getSymbol() {
    return _Symbol;
  }

  /**
   * Returns a new node pairing the same T with the given symbol.
   */
  public ZExpr setSymbol(ZSymbol set_arg) {
    return make(_T, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_T.toATerm(), _Symbol.toATerm()});
  }

  /**
   * Checks the name only, then converts argument 0 as a ZTerm and argument 1 as a ZSymbol.
   * Otherwise returns null.
   */
  public static ZExpr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ZTerm.fromTerm(appl.getArgument(0)),
            ZSymbol.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _T;
      case 1: return _Symbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Slot 0 takes a ZTerm and slot 1 a ZSymbol; a mismatched v fails the cast. Other indices throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ZTerm) v, _Symbol);
      case 1: return make(_T, (ZSymbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are required, in T, Symbol order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ZTerm) childs[0], (ZSymbol) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_T, _Symbol};
  }

  /**
   * T's hash shifted left 8 bits and Symbol's hash are added to a, then nine subtract/xor-shift
   * rounds mix a, b and c. Example: T hash 1 and Symbol hash 4 add 256 + 4 = 260 to a.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x556b8900;
    c = getArity();
    a += (_T.hashCode() << 8);
    a += _Symbol.hashCode();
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

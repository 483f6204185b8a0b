/*
 * Key-entry node that wraps one TomSymbol and differs from UsedSymbolConstructor only in its
 * symbol name and its hash seed. make fills a static prototype and lets the shared factory return
 * the unique node for that symbol, so nodes with equal fields are one object. Every change goes
 * back through make. toATerm writes a one-argument application named UsedSymbolDestructor, which
 * fromTerm reads back. The child accessors let strategy traversals reach and replace the symbol.
 */
package tom.engine.adt.tomsignature.types.keyentry;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.KeyEntry;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.library.sl.Visitable;

public final class UsedSymbolDestructor extends KeyEntry implements Visitable {
  private UsedSymbolDestructor() {}
  private int hashCode;
  /**
   * Reused on every make call as the factory's lookup key; its fields are overwritten each time.
   */
  private static UsedSymbolDestructor proto = new UsedSymbolDestructor();
  private TomSymbol _Symbol;

  /**
   * initHashCode must run before build, because the factory finds an existing node by hash first
   * and then by equivalent.
   */
  public static UsedSymbolDestructor make(TomSymbol _Symbol) {
    proto.initHashCode(_Symbol);
    return (UsedSymbolDestructor) factory.build(proto);
  }

  private void init(TomSymbol _Symbol, int hashCode) {
    this._Symbol = _Symbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomSymbol _Symbol) {
    this._Symbol = _Symbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "UsedSymbolDestructor";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the cached hash instead of recomputing it, so the stored node and the prototype agree
   * on the hash that found it.
   */
  public SharedObject duplicate() {
    UsedSymbolDestructor clone = new UsedSymbolDestructor();
    clone.init(_Symbol, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("UsedSymbolDestructor(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: it compares the constructor name, then the symbol's own compareToLPO, and
   * never uses the hash.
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
    UsedSymbolDestructor tco = (UsedSymbolDestructor) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    // Reached only when ao is a different object yet its constructor name and symbol both compare
    // equal.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash first, then name, then child. For example, hashes -3 and 12 give -1 at once. Equal names
   * are taken to mean the same class, which makes the cast below hold.
   */
  public int compareTo(Object o) {
    TomSignatureAbstractType ao = (TomSignatureAbstractType) o;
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
    UsedSymbolDestructor tco = (UsedSymbolDestructor) ao;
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
   * The symbol is compared with ==, which relies on child symbols being shared nodes built the
   * same way.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof UsedSymbolDestructor) {
      UsedSymbolDestructor peer = (UsedSymbolDestructor) obj;
      return _Symbol == peer._Symbol;
    }
    return false;
  }

  public boolean isUsedSymbolDestructor() {
    return true;
  }

  public TomSymbol getSymbol() {
    return _Symbol;
  }

  /**
   * Returns a new node and leaves this one unchanged.
   */
  public KeyEntry setSymbol(TomSymbol set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Symbol.toATerm()});
  }

  /**
   * Anything other than an application named UsedSymbolDestructor yields null, which lets the
   * sort-level reader try other constructors.
   */
  public static KeyEntry fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomSymbol.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Symbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomSymbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly one child; any other array length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomSymbol) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol};
  }

  /**
   * b holds a different constant from the constructor variant, so the same symbol is mixed
   * differently in the two kinds. c starts as the arity 1, and the mixed c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3b2aa700;
    c = getArity();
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

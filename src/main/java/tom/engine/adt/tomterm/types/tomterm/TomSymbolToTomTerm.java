/*
 * Wraps a TomSymbol as a TomTerm node with that symbol as its only child. make fills the reusable
 * static prototype and returns the factory-built node. fromTerm decodes argument 0 of an
 * application named "TomSymbolToTomTerm" as a TomSymbol and passes it to make. The hash and both
 * orderings come from the constructor name plus the symbol, and equivalence from the class plus
 * the symbol's identity.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class TomSymbolToTomTerm extends TomTerm implements Visitable {
  private TomSymbolToTomTerm() {}
  /**
   * Computed from the symbol at construction. compareTo and hashCode both read it, so it must
   * match _AstSymbol.
   */
  private int hashCode;
  private static TomSymbolToTomTerm proto = new TomSymbolToTomTerm();
  private TomSymbol _AstSymbol;

  public static TomSymbolToTomTerm make(TomSymbol _AstSymbol) {
    proto.initHashCode(_AstSymbol);
    return (TomSymbolToTomTerm) factory.build(proto);
  }

  /**
   * Used by duplicate to copy a hash that is already known; unlike initHashCode, it stores the
   * caller's value as given.
   */
  private void init(TomSymbol _AstSymbol, int hashCode) {
    this._AstSymbol = _AstSymbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomSymbol _AstSymbol) {
    this._AstSymbol = _AstSymbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomSymbolToTomTerm";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TomSymbolToTomTerm clone = new TomSymbolToTomTerm();
    clone.init(_AstSymbol, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    // For a symbol that prints as s, this yields TomSymbolToTomTerm(s).
    buffer.append("TomSymbolToTomTerm(");
    _AstSymbol.toStringBuilder(buffer);
    buffer.append(")");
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
    TomSymbolToTomTerm tco = (TomSymbolToTomTerm) ao;
    // The cast is reached only after the names match; the symbol's own LPO comparison then
    // decides.
    int _AstSymbolCmp = _AstSymbol.compareToLPO(tco._AstSymbol);
    if(_AstSymbolCmp != 0) {
      return _AstSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first: any pair with different hashes is ordered without touching the
    // symbol, even across constructors.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomSymbolToTomTerm tco = (TomSymbolToTomTerm) ao;
    int _AstSymbolCmp = _AstSymbol.compareTo(tco._AstSymbol);
    if(_AstSymbolCmp != 0) {
      return _AstSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomSymbolToTomTerm) {
      TomSymbolToTomTerm peer = (TomSymbolToTomTerm) obj;
      // Reference equality on the child, so two separate symbols with equal structure do not
      // match.
      return _AstSymbol == peer._AstSymbol;
    }
    return false;
  }

  public boolean isTomSymbolToTomTerm() {
    return true;
  }

  public TomSymbol getAstSymbol() {
    return _AstSymbol;
  }

  public TomTerm setAstSymbol(TomSymbol set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstSymbol.toATerm()});
  }

  public static TomTerm fromTerm(ATerm trm) {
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

  /**
   * Only index 0 exists; any other index, including a negative one, throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstSymbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomSymbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomSymbol) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstSymbol};
  }

  /**
   * a takes a fixed constant plus the symbol's hash, b this constructor's seed, and c the arity 1.
   * Nine rounds of subtraction and xor with shifted values scramble them, and the final c becomes
   * the cached hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x269e4600;
    c = getArity();
    a += _AstSymbol.hashCode();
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

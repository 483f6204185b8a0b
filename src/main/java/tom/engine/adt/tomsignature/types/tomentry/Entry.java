/*
 * Symbol-table entry that pairs a name string with its TomSymbol. It is built only through make,
 * which loads a static prototype so the shared factory can return the single node for that pair.
 * The name is stored in the ATerm form as a quoted zero-arity function symbol and the symbol as
 * its own ATerm, and fromTerm decodes both in the same order. Traversals see the name as a
 * VisitableBuiltin child at index 0 and the symbol at index 1. Both set methods build a new entry
 * and keep the other field.
 */
package tom.engine.adt.tomsignature.types.tomentry;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;
import tom.engine.adt.tomsignature.types.TomEntry;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Entry extends TomEntry implements Visitable {
  private Entry() {}
  private int hashCode;
  /**
   * Reused key: make overwrites both fields on each call before handing it to the factory.
   */
  private static Entry proto = new Entry();
  private String _StrName;
  private TomSymbol _AstSymbol;

  public static Entry make(String _StrName, TomSymbol _AstSymbol) {
    proto.initHashCode(_StrName, _AstSymbol);
    return (Entry) factory.build(proto);
  }

  private void init(String _StrName, TomSymbol _AstSymbol, int hashCode) {
    this._StrName = _StrName;
    this._AstSymbol = _AstSymbol;
    this.hashCode = hashCode;
  }

  /**
   * Both fields must be set before hashFunction, which reads them both; a null name would throw
   * there.
   */
  private void initHashCode(String _StrName, TomSymbol _AstSymbol) {
    this._StrName = _StrName;
    this._AstSymbol = _AstSymbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Entry";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The stored node is this fresh copy with the cached hash, never the prototype.
   */
  public SharedObject duplicate() {
    Entry clone = new Entry();
    clone.init(_StrName, _AstSymbol, hashCode);
    return clone;
  }

  /**
   * The name prints quoted through an ATerm function symbol, followed by the symbol's own text;
   * for example, name f gives Entry("f", followed by the symbol's text and a closing parenthesis.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Entry(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_StrName, 0, true)).toString());
    buffer.append(",");
    _AstSymbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Name first, then symbol: Entry("a", s) against Entry("b", t) gives a negative result from the
   * names alone, whatever s and t are.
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
    Entry tco = (Entry) ao;
    int _StrNameCmp = _StrName.compareTo(tco._StrName);
    if(_StrNameCmp != 0) {
      return _StrNameCmp;
    }
    int _AstSymbolCmp = _AstSymbol.compareToLPO(tco._AstSymbol);
    if(_AstSymbolCmp != 0) {
      return _AstSymbolCmp;
    }
    // Only reached when ao is a distinct entry whose name and symbol both compare equal.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares hashes before anything else, then the constructor name, the entry name and finally
   * the symbol's compareTo.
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
    Entry tco = (Entry) ao;
    int _StrNameCmp = _StrName.compareTo(tco._StrName);
    if(_StrNameCmp != 0) {
      return _StrNameCmp;
    }
    int _AstSymbolCmp = _AstSymbol.compareTo(tco._AstSymbol);
    if(_AstSymbolCmp != 0) {
      return _AstSymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Mixed rule: the name is compared by content because it is a plain String, while the symbol is
   * compared by identity because it is a shared node.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Entry) {
      Entry peer = (Entry) obj;
      return _StrName.equals(peer._StrName) && _AstSymbol == peer._AstSymbol;
    }
    return false;
  }

  public boolean isEntry() {
    return true;
  }

  public String getStrName() {
    return _StrName;
  }

  public TomEntry setStrName(String set_arg) {
    return make(set_arg, _AstSymbol);
  }

  public TomSymbol getAstSymbol() {
    return _AstSymbol;
  }

  public TomEntry setAstSymbol(TomSymbol set_arg) {
    return make(_StrName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_StrName, 0, true)), _AstSymbol.toATerm()});
  }

  /**
   * Argument 0 must be an application whose function name is the entry name, and argument 1 is
   * decoded by TomSymbol.fromTerm; any other application name yields null.
   */
  public static TomEntry fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            TomSymbol.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_StrName);
      case 1: return _AstSymbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 takes a VisitableBuiltin holding a String, and index 1 takes a TomSymbol; each case
   * keeps the other field as it is.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _AstSymbol);
      case 1: return make(_StrName, (TomSymbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two children, in getChildren order: name, then symbol.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (TomSymbol) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_StrName), _AstSymbol};
  }

  /**
   * The name's hash is shifted left by 8 before the symbol's hash is added, so a name hash of 1
   * contributes 256. That keeps the two fields from simply summing. c starts at the arity 2, and
   * its mixed value is cached as the hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x62ea0100;
    c = getArity();
    a += (_StrName.hashCode() << 8);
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

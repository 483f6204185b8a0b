/*
 * Represents an expression node that holds a Term and a Symbol, with the same construction path as
 * the other generated nodes. make overwrites a shared prototype with the children and their mixed
 * hash, then delegates to factory.build. Every modifying method returns a new node from make. The
 * ATerm form is the application "tisfsym" with the Term first and the Symbol second, matching the
 * child indices 0 and 1.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Symbol;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;

public final class tisfsym extends Expr implements Visitable {
  private tisfsym() {}
  /**
   * Holds the hash computed at construction, so hashCode stays constant for the node's lifetime.
   */
  private int hashCode;
  /**
   * Reused for every make call. Its fields only reflect the most recent arguments.
   */
  private static tisfsym proto = new tisfsym();
  private Term _T;
  private Symbol _Symbol;

  public static tisfsym make(Term _T, Symbol _Symbol) {
    // Computing the hash here, before build, gives build a complete prototype to look up or copy.
    proto.initHashCode(_T, _Symbol);
    return (tisfsym) factory.build(proto);
  }

  private void init(Term _T, Symbol _Symbol, int hashCode) {
    this._T = _T;
    this._Symbol = _Symbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _T, Symbol _Symbol) {
    this._T = _T;
    this._Symbol = _Symbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "tisfsym";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Fresh instance with the same Term, Symbol and cached hash, obtained through init rather than
   * initHashCode.
   */
  public SharedObject duplicate() {
    tisfsym clone = new tisfsym();
    clone.init(_T, _Symbol, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("tisfsym(");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    _Symbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name order first, then the Term, then the Symbol, each through compareToLPO. A full tie
   * throws.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    tisfsym tco = (tisfsym) ao;
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Nodes with different hashes are ordered by hash alone, so this ordering differs from
    // compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    tisfsym tco = (tisfsym) ao;
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    // Only objects equal in hash, name, Term and Symbol yet not identical reach this throw.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Identity comparison on both children. A different but structurally equal Term makes this
   * return false.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof tisfsym) {
      tisfsym peer = (tisfsym) obj;
      return _T == peer._T && _Symbol == peer._Symbol;
    }
    return false;
  }

  public boolean istisfsym() {
    return true;
  }

  public Term getT() {
    return _T;
  }

  /**
   * Builds a new node with the given Term and the current Symbol.
   */
  public Expr setT(Term set_arg) {
    return make(set_arg, _Symbol);
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public Expr setSymbol(Symbol set_arg) {
    return make(_T, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_T.toATerm(), _Symbol.toATerm()});
  }

  /**
   * Returns null on a name mismatch or a non-application term. Argument 0 goes to Term.fromTerm
   * and argument 1 to Symbol.fromTerm.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Term.fromTerm(appl.getArgument(0)),
            Symbol.fromTerm(appl.getArgument(1)));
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
   * Casts v to the sort of the chosen position, so passing a Symbol at index 0 throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _Symbol);
      case 1: return make(_T, (Symbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly two children, a Term then a Symbol.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Term) childs[0], (Symbol) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_T, _Symbol};
  }

  /**
   * The Term hash shifted 8 bits plus the Symbol hash feeds a. Term hash 3 and Symbol hash 4 add
   * 772 before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5aaaf500;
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

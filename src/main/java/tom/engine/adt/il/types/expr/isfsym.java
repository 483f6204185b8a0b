/*
 * Represents an expression node that pairs an AbsTerm with a Symbol, and builds every instance
 * through a shared prototype and the inherited factory. make loads the prototype's fields and
 * cached hash, then passes the prototype to factory.build; duplicate supplies a fresh copy of a
 * node. The setters, setChildAt and setChildren all go back through make, so a changed node is
 * rebuilt rather than edited in place. Conversion to and from ATerm uses the name "isfsym" with
 * the two children in order, and the Visitable methods expose that same order as indices 0 and 1.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Symbol;
import tom.library.sl.Visitable;

public final class isfsym extends Expr implements Visitable {
  private isfsym() {}
  /**
   * Cached once by hashFunction and returned by hashCode, so the children are never rehashed when
   * the hash is read.
   */
  private int hashCode;
  /**
   * One scratch instance that make overwrites on every call before handing it to factory.build.
   */
  private static isfsym proto = new isfsym();
  private AbsTerm _Abst;
  private Symbol _Symbol;

  public static isfsym make(AbsTerm _Abst, Symbol _Symbol) {
    // Fields and hash must be set before build, so that build and equivalent see the new children
    // rather than those of the previous call.
    proto.initHashCode(_Abst, _Symbol);
    return (isfsym) factory.build(proto);
  }

  private void init(AbsTerm _Abst, Symbol _Symbol, int hashCode) {
    this._Abst = _Abst;
    this._Symbol = _Symbol;
    this.hashCode = hashCode;
  }

  private void initHashCode(AbsTerm _Abst, Symbol _Symbol) {
    this._Abst = _Abst;
    this._Symbol = _Symbol;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "isfsym";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both children and the hash already computed into a new instance, so hashFunction does
   * not run a second time.
   */
  public SharedObject duplicate() {
    isfsym clone = new isfsym();
    clone.init(_Abst, _Symbol, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("isfsym(");
    _Abst.toStringBuilder(buffer);
    buffer.append(",");
    _Symbol.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name as a string first, then by the AbsTerm, then by the Symbol. A tie on all
   * three throws instead of returning 0.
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
    isfsym tco = (isfsym) ao;
    int _AbstCmp = _Abst.compareToLPO(tco._Abst);
    if(_AbstCmp != 0) {
      return _AbstCmp;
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
    // Hash order comes first, so this ordering follows hash values, not structure: hashes 5 and 9
    // give -1 without the children being looked at.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    isfsym tco = (isfsym) ao;
    int _AbstCmp = _Abst.compareTo(tco._Abst);
    if(_AbstCmp != 0) {
      return _AbstCmp;
    }
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    // Reached when two distinct objects share a hash, a symbol name and both children under
    // compareTo.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two nodes are equivalent only when they hold the very
   * same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof isfsym) {
      isfsym peer = (isfsym) obj;
      return _Abst == peer._Abst && _Symbol == peer._Symbol;
    }
    return false;
  }

  public boolean isisfsym() {
    return true;
  }

  public AbsTerm getAbst() {
    return _Abst;
  }

  public Expr setAbst(AbsTerm set_arg) {
    return make(set_arg, _Symbol);
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public Expr setSymbol(Symbol set_arg) {
    return make(_Abst, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Abst.toATerm(), _Symbol.toATerm()});
  }

  /**
   * Returns null for any ATerm that is not an application named "isfsym". Otherwise argument 0 is
   * decoded by AbsTerm.fromTerm and argument 1 by Symbol.fromTerm.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(AbsTerm.fromTerm(appl.getArgument(0)),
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
      case 0: return _Abst;
      case 1: return _Symbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new node through make. A v of the wrong sort fails its cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((AbsTerm) v, _Symbol);
      case 1: return make(_Abst, (Symbol) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((AbsTerm) childs[0], (Symbol) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Abst, _Symbol};
  }

  /**
   * Each constructor seeds b with its own constant, and the child hashes enter a before the mixing
   * rounds. With child hashes 1 and 2, a gains (1 << 8) + 2 = 258.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa8470100;
    c = getArity();
    a += (_Abst.hashCode() << 8);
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

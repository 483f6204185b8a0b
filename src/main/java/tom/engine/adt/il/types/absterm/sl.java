/*
 * Immutable three-field term holding a Symbol, a nested AbsTerm and a String name, created only
 * through make so that the shared factory can return one instance per distinct content. Setters
 * and the Visitable child operations never change the receiver; they call make and return a new or
 * already-shared term. The name is written as a quoted ATerm constant when printed or converted,
 * and fromTerm reads it back from the third argument's function name. The hash is computed once
 * when a term is made and drives both the factory lookup and the fast path of compareTo.
 */
package tom.engine.adt.il.types.absterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Symbol;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class sl extends AbsTerm implements Visitable {
  private sl() {}
  private int hashCode;
  /**
   * Scratch prototype reused by every make call; its fields and hash are overwritten before each
   * factory lookup.
   */
  private static sl proto = new sl();
  private Symbol _Symbol;
  private AbsTerm _Abst;
  private String _Name;

  /**
   * initHashCode must run first because the factory consults the prototype's hash and equivalent
   * when looking for an existing term.
   */
  public static sl make(Symbol _Symbol, AbsTerm _Abst, String _Name) {
    proto.initHashCode(_Symbol, _Abst, _Name);
    return (sl) factory.build(proto);
  }

  /**
   * Copies a precomputed hash instead of recomputing it; used only by duplicate.
   */
  private void init(Symbol _Symbol, AbsTerm _Abst, String _Name, int hashCode) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Name = _Name;
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, AbsTerm _Abst, String _Name) {
    this._Symbol = _Symbol;
    this._Abst = _Abst;
    this._Name = _Name;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "sl";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Gives the factory an independent copy of the prototype's current content, since proto is
   * overwritten by the next make.
   */
  public SharedObject duplicate() {
    sl clone = new sl();
    clone.init(_Symbol, _Abst, _Name, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("sl(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _Abst.toStringBuilder(buffer);
    buffer.append(",");
    // A quoted zero-arity function makes the name print in quoted form, e.g. sl(...,...,"x") for
    // name x.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Orders by constructor name, then Symbol, AbsTerm and name in that order; unlike compareTo it
   * ignores hash codes.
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
    sl tco = (sl) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    int _AbstCmp = _Abst.compareToLPO(tco._Abst);
    if(_AbstCmp != 0) {
      return _AbstCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    // Reached only when every field compares equal yet the two objects are different instances.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes decide first, e.g. 5 against 9 yields -1, so this order is not structural; fields
    // are compared only when the hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    sl tco = (sl) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    int _AbstCmp = _Abst.compareTo(tco._Abst);
    if(_AbstCmp != 0) {
      return _AbstCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference and the name by value, so terms built from the same child
   * objects and equal names count as equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof sl) {
      sl peer = (sl) obj;
      return _Symbol == peer._Symbol && _Abst == peer._Abst && _Name.equals(peer._Name);
    }
    return false;
  }

  public boolean issl() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public AbsTerm setSymbol(Symbol set_arg) {
    return make(set_arg, _Abst, _Name);
  }

  public AbsTerm getAbst() {
    return _Abst;
  }

  public AbsTerm setAbst(AbsTerm set_arg) {
    return make(_Symbol, set_arg, _Name);
  }

  public String getName() {
    return _Name;
  }

  public AbsTerm setName(String set_arg) {
    return make(_Symbol, _Abst, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Symbol.toATerm(), _Abst.toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true))});
  }

  /**
   * Returns null unless trm is an application named sl; the third argument must itself be an
   * application, whose function name becomes the name.
   */
  public static AbsTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Symbol.fromTerm(appl.getArgument(0)),
            AbsTerm.fromTerm(appl.getArgument(1)),
            ((ATermAppl) appl.getArgument(2)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Symbol;
      case 1: return _Abst;
      // The name is wrapped in a new VisitableBuiltin on each call so strategies can traverse it
      // like any other child.
      case 2: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _Abst, _Name);
      case 1: return make(_Symbol, (AbsTerm) v, _Name);
      // Expects the VisitableBuiltin wrapper that getChildAt produces; any other child fails the
      // cast.
      case 2: return make(_Symbol, _Abst, (String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Symbol) childs[0], (AbsTerm) childs[1], (String) ((VisitableBuiltin) childs[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _Abst, new VisitableBuiltin<String>(_Name)};
  }

  /**
   * Adds the child hashes shifted by 16 and 8 and the name hash unshifted into a, so equal values
   * in different positions give different sums, then runs fixed mixing rounds over a, b and c; b
   * starts from a constant specific to this constructor.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x23d32900;
    c = getArity();
    a += (_Symbol.hashCode() << 16);
    a += (_Abst.hashCode() << 8);
    a += _Name.hashCode();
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

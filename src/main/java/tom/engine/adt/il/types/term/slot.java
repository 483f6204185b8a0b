/*
 * Represents a three-field term, holding a Symbol, a Term and a String name, as a maximally shared
 * object. make loads the static prototype with the fields and their mixed hash, and factory.build
 * either finds an equivalent existing instance or stores the copy made by duplicate. Because the
 * children are themselves shared, equivalent compares them by reference and compares only the name
 * by equals. compareToLPO recurses lexically through the fields, while compareTo orders mainly by
 * cached hash. toATerm and fromTerm convert to and from an application named "slot" whose third
 * argument is a quoted constant holding the name.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Symbol;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class slot extends Term implements Visitable {
  private slot() {}
  private int hashCode;
  /**
   * Scratch instance rewritten by every make; it only carries the requested fields and hash into
   * the lookup.
   */
  private static slot proto = new slot();
  private Symbol _Symbol;
  private Term _T;
  private String _Name;

  /**
   * Children must already be shared instances built by their own make calls, since equivalent
   * tests them with ==. Two structurally equal but unshared children would yield two different
   * slot objects.
   */
  public static slot make(Symbol _Symbol, Term _T, String _Name) {
    proto.initHashCode(_Symbol, _T, _Name);
    return (slot) factory.build(proto);
  }

  private void init(Symbol _Symbol, Term _T, String _Name, int hashCode) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Name = _Name;
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, Term _T, String _Name) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Name = _Name;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "slot";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    slot clone = new slot();
    clone.init(_Symbol, _T, _Name, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("slot(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Lexical order: constructor name, then the Symbol and the Term recursively by compareToLPO,
   * then the name as a String. Two distinct objects with all fields equal raise a
   * RuntimeException.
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
    slot tco = (slot) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash first and falls back to compareTo on the children only when hashes and
   * names tie, so the order is unrelated to the lexical one.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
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
    slot tco = (slot) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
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

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof slot) {
      slot peer = (slot) obj;
      // Reference equality on the children is enough only because make shares every child; the
      // name is a plain String and needs equals.
      return _Symbol == peer._Symbol && _T == peer._T && _Name.equals(peer._Name);
    }
    return false;
  }

  public boolean isslot() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  /**
   * Each setter rebuilds through make with one field replaced, so this term stays unchanged and
   * the result may be an already existing shared term.
   */
  public Term setSymbol(Symbol set_arg) {
    return make(set_arg, _T, _Name);
  }

  public Term getT() {
    return _T;
  }

  public Term setT(Term set_arg) {
    return make(_Symbol, set_arg, _Name);
  }

  public String getName() {
    return _Name;
  }

  public Term setName(String set_arg) {
    return make(_Symbol, _T, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Symbol.toATerm(), _T.toATerm(), atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true))});
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Null means trm is not an application named "slot". Otherwise the first two arguments go
        // through Symbol.fromTerm and Term.fromTerm, and the third must be an ATermAppl whose
        // function name becomes the slot name.
        return make(Symbol.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)),
            ((ATermAppl) appl.getArgument(2)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  /**
   * Index 2 yields a new VisitableBuiltin around the name, while indices 0 and 1 return the shared
   * children themselves. Any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Symbol;
      case 1: return _T;
      case 2: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The replacement is cast to the type of its position, so a Visitable of the wrong kind fails
   * with ClassCastException before make runs.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _T, _Name);
      case 1: return make(_Symbol, (Term) v, _Name);
      case 2: return make(_Symbol, _T, (String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Symbol) childs[0], (Term) childs[1], (String) ((VisitableBuiltin) childs[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _T, new VisitableBuiltin<String>(_Name)};
  }

  /**
   * Each field's hash is shifted by a different amount before summing into a, so the same values
   * in different positions usually give different sums: child hashes of 1 and 1 add 65536 and 256.
   * The sum is then mixed with the constructor seed in b and the arity 3 in c through nine
   * wrapping subtract-shift-xor rounds.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8a43bf00;
    c = getArity();
    a += (_Symbol.hashCode() << 16);
    a += (_T.hashCode() << 8);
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

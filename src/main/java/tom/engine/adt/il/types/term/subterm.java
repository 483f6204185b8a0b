/*
 * Represents a term that holds a Symbol, a Term and an int index, shared through the
 * prototype-and-factory scheme. make sets the prototype's fields and hash, and factory.build then
 * returns an equivalent existing instance or stores a duplicate. The index travels as an ATermInt
 * in toATerm and fromTerm, and as a VisitableBuiltin<Integer> among the children, so it is boxed
 * and unboxed on each pass. equivalent compares the children by reference, so they must come from
 * their own make calls.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Symbol;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class subterm extends Term implements Visitable {
  private subterm() {}
  private int hashCode;
  /**
   * Scratch instance overwritten on each make call with the requested fields and their hash.
   */
  private static subterm proto = new subterm();
  private Symbol _Symbol;
  private Term _T;
  private int _Index;

  public static subterm make(Symbol _Symbol, Term _T, int _Index) {
    proto.initHashCode(_Symbol, _T, _Index);
    return (subterm) factory.build(proto);
  }

  private void init(Symbol _Symbol, Term _T, int _Index, int hashCode) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Index = _Index;
    this.hashCode = hashCode;
  }

  private void initHashCode(Symbol _Symbol, Term _T, int _Index) {
    this._Symbol = _Symbol;
    this._T = _T;
    this._Index = _Index;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "subterm";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies the fields and the cached hash so the stored instance no longer shares state with
   * proto.
   */
  public SharedObject duplicate() {
    subterm clone = new subterm();
    clone.init(_Symbol, _T, _Index, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("subterm(");
    _Symbol.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(",");
    // The index is appended as a plain decimal number, whereas string fields are printed quoted.
    buffer.append(_Index);
    buffer.append(")");
  }

  /**
   * Lexical order: constructor name, then the Symbol and the Term by recursive compareToLPO, then
   * the index numerically. For example, indexes 2 and 7 with all other fields equal give −1.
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
    subterm tco = (subterm) ao;
    int _SymbolCmp = _Symbol.compareToLPO(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    // Uses an explicit comparison rather than subtraction, which could overflow for far-apart
    // indexes such as Integer.MIN_VALUE and 1.
    if(_Index != tco._Index) {
      return _Index < tco._Index ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so compareTo agrees with compareToLPO only in returning 0 for the
    // same object, not in the sequence of different terms.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    subterm tco = (subterm) ao;
    int _SymbolCmp = _Symbol.compareTo(tco._Symbol);
    if(_SymbolCmp != 0) {
      return _SymbolCmp;
    }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    if(_Index != tco._Index) {
      return _Index < tco._Index ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof subterm) {
      subterm peer = (subterm) obj;
      // The index is a primitive compared with ==, and the children are compared by reference
      // because they are shared.
      return _Symbol == peer._Symbol && _T == peer._T && _Index == peer._Index;
    }
    return false;
  }

  public boolean issubterm() {
    return true;
  }

  public Symbol getSymbol() {
    return _Symbol;
  }

  public Term setSymbol(Symbol set_arg) {
    return make(set_arg, _T, _Index);
  }

  public Term getT() {
    return _T;
  }

  public Term setT(Term set_arg) {
    return make(_Symbol, set_arg, _Index);
  }

  public int getIndex() {
    return _Index;
  }

  public Term setIndex(int set_arg) {
    return make(_Symbol, _T, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Symbol.toATerm(), _T.toATerm(), atermFactory.makeInt(_Index)});
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Null unless trm is an application named "subterm"; the third argument must be an ATermInt,
      // otherwise the cast throws ClassCastException.
      if(proto.symbolName().equals(appl.getName())) {
        return make(Symbol.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)),
            ((ATermInt) appl.getArgument(2)).getInt());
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
      case 1: return _T;
      // Boxes the index into a new wrapper. setChildAt and setChildren cast it back to Integer and
      // unbox it, so a wrapper around another type throws ClassCastException and a null builtin
      // throws NullPointerException.
      case 2: return new VisitableBuiltin<Integer>(_Index);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Symbol) v, _T, _Index);
      case 1: return make(_Symbol, (Term) v, _Index);
      case 2: return make(_Symbol, _T, (Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Symbol) childs[0], (Term) childs[1], (Integer) ((VisitableBuiltin) childs[2]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Symbol, _T, new VisitableBuiltin<Integer>(_Index)};
  }

  /**
   * The index is added unshifted, while the Symbol and Term hashes are shifted by 16 and 8 bits,
   * before everything is mixed with the constructor seed and the arity 3. For example, an index of
   * 5 adds 5, but a Term hash of 5 adds 1280.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x32855b00;
    c = getArity();
    a += (_Symbol.hashCode() << 16);
    a += (_T.hashCode() << 8);
    a += _Index;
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

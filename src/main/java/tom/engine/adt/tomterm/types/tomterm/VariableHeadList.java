/*
 * Represents one immutable TomTerm node with three children: a TomName Opname and two nested
 * TomTerms, Begin and End. make sets the static proto's children and hash and passes it to
 * factory.build, so a term is never mutated after creation; setters and setChildAt return fresh
 * terms through make. Serialization to an ATerm, parsing back via fromTerm, printing and both
 * comparisons all recurse into Begin and End in the order Opname, Begin, End. That same order is
 * the index order of the Visitable methods.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class VariableHeadList extends TomTerm implements Visitable {
  /**
   * Private so that make is the entry point, apart from proto and duplicate's copies.
   */
  private VariableHeadList() {}
  private int hashCode;
  /**
   * Template shared by all make calls and overwritten by each one.
   */
  private static VariableHeadList proto = new VariableHeadList();
  private TomName _Opname;
  private TomTerm _Begin;
  private TomTerm _End;

  /**
   * The hash is computed on proto before build, so the factory can look up an equal term by hash
   * and equivalent.
   */
  public static VariableHeadList make(TomName _Opname, TomTerm _Begin, TomTerm _End) {
    proto.initHashCode(_Opname, _Begin, _End);
    return (VariableHeadList) factory.build(proto);
  }

  private void init(TomName _Opname, TomTerm _Begin, TomTerm _End, int hashCode) {
    this._Opname = _Opname;
    this._Begin = _Begin;
    this._End = _End;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _Opname, TomTerm _Begin, TomTerm _End) {
    this._Opname = _Opname;
    this._Begin = _Begin;
    this._End = _End;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VariableHeadList";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Keeps the cached hash, which stays valid because the clone has the same Opname, Begin and End
   * references.
   */
  public SharedObject duplicate() {
    VariableHeadList clone = new VariableHeadList();
    clone.init(_Opname, _Begin, _End, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VariableHeadList(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Begin.toStringBuilder(buffer);
    buffer.append(",");
    _End.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol name, then Opname, Begin and End in sequence, recursing into the nested terms
   * and returning the first nonzero result; an object distinct from this one with all children
   * equal reaches the exception.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    VariableHeadList tco = (VariableHeadList) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _BeginCmp = _Begin.compareToLPO(tco._Begin);
    if(_BeginCmp != 0) {
      return _BeginCmp;
    }
    int _EndCmp = _End.compareToLPO(tco._End);
    if(_EndCmp != 0) {
      return _EndCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash first (a hash of 10 sorts after -4) and uses symbol and child comparison
   * only to break hash ties.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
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
    VariableHeadList tco = (VariableHeadList) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _BeginCmp = _Begin.compareTo(tco._Begin);
    if(_BeginCmp != 0) {
      return _BeginCmp;
    }
    int _EndCmp = _End.compareTo(tco._End);
    if(_EndCmp != 0) {
      return _EndCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Child identity stands in for structural equality, since every child is produced through a
   * sharing factory.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VariableHeadList) {
      VariableHeadList peer = (VariableHeadList) obj;
      return _Opname == peer._Opname && _Begin == peer._Begin && _End == peer._End;
    }
    return false;
  }

  public boolean isVariableHeadList() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Like setBegin and setEnd, builds a new term via make and leaves this one as it was.
   */
  public TomTerm setOpname(TomName set_arg) {
    return make(set_arg, _Begin, _End);
  }

  public TomTerm getBegin() {
    return _Begin;
  }

  public TomTerm setBegin(TomTerm set_arg) {
    return make(_Opname, set_arg, _End);
  }

  public TomTerm getEnd() {
    return _End;
  }

  public TomTerm setEnd(TomTerm set_arg) {
    return make(_Opname, _Begin, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Opname.toATerm(), _Begin.toATerm(), _End.toATerm()});
  }

  /**
   * Recognizes only the name VariableHeadList; Begin and End are decoded by TomTerm.fromTerm, and
   * everything else returns null.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Begin;
      case 2: return _End;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds with one child replaced; index 0 must be a TomName and 1 or 2 a TomTerm, else
   * ClassCastException, and other indexes throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Begin, _End);
      case 1: return make(_Opname, (TomTerm) v, _End);
      case 2: return make(_Opname, _Begin, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only a three-element array in make order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((TomName) childs[0], (TomTerm) childs[1], (TomTerm) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Opname, _Begin, _End};
  }

  /**
   * Combines the three child hashes at shifts of 16, 8 and 0 (an End hash of 3 adds just 3) with c
   * starting at the arity 3, then applies the mixing rounds with wrapping int arithmetic.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x39708a00;
    c = getArity();
    a += (_Opname.hashCode() << 16);
    a += (_Begin.hashCode() << 8);
    a += _End.hashCode();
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

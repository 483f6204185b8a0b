/*
 * Implements the GetHead expression, which carries an operator name, a codomain type and a
 * variable term, as an immutable, maximally shared term. make fills the static prototype, hashes
 * its three children, and asks the inherited factory for the canonical instance. Setters,
 * setChildAt, setChildren and fromTerm all rebuild through make, so callers only ever see
 * canonical objects. The order Opname, Codomain, Variable is used everywhere children are listed,
 * compared, printed or converted.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class GetHead extends Expression implements Visitable {
  private GetHead() {}
  private int hashCode;
  /**
   * Reused scratch instance. Every make overwrites its three fields and hash before the factory
   * build.
   */
  private static GetHead proto = new GetHead();
  private TomName _Opname;
  private TomType _Codomain;
  private TomTerm _Variable;

  public static GetHead make(TomName _Opname, TomType _Codomain, TomTerm _Variable) {
    // The hash must be computed from the new fields first, since the factory relies on hashCode
    // and equivalent to detect an existing equal term.
    proto.initHashCode(_Opname, _Codomain, _Variable);
    return (GetHead) factory.build(proto);
  }

  /**
   * Copies a known hash with the fields, avoiding a new hash computation when duplicate clones an
   * object.
   */
  private void init(TomName _Opname, TomType _Codomain, TomTerm _Variable, int hashCode) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _Opname, TomType _Codomain, TomTerm _Variable) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetHead";
  }

  private int getArity() {
    return 3;
  }

  /**
   * A new object is required so the stored canonical term does not share state with proto, which
   * later make calls overwrite.
   */
  public SharedObject duplicate() {
    GetHead clone = new GetHead();
    clone.init(_Opname, _Codomain, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetHead(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol name first, then Opname, Codomain and Variable by their own LPO order. The first
   * nonzero result is returned, and a tie on all of them throws.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    GetHead tco = (GetHead) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares hashes before anything else. A hash of -8 against 3 returns -1. Only on equal hashes
   * does it compare names and then the three children in field order.
   */
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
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
    GetHead tco = (GetHead) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All three children must be the identical objects, not merely equal ones.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetHead) {
      GetHead peer = (GetHead) obj;
      return _Opname == peer._Opname && _Codomain == peer._Codomain && _Variable == peer._Variable;
    }
    return false;
  }

  public boolean isGetHead() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Returns the term made with the new Opname; this instance stays as it was.
   */
  public Expression setOpname(TomName set_arg) {
    return make(set_arg, _Codomain, _Variable);
  }

  public TomType getCodomain() {
    return _Codomain;
  }

  public Expression setCodomain(TomType set_arg) {
    return make(_Opname, set_arg, _Variable);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public Expression setVariable(TomTerm set_arg) {
    return make(_Opname, _Codomain, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Opname.toATerm(), _Codomain.toATerm(), _Variable.toATerm()});
  }

  /**
   * Reads arguments 0, 1 and 2 as TomName, TomType and TomTerm. It returns null for anything that
   * is not an application named GetHead.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomType.fromTerm(appl.getArgument(1)),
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
      case 1: return _Codomain;
      case 2: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 takes a TomName, 1 a TomType and 2 a TomTerm. Other indexes throw
   * IndexOutOfBoundsException, and a mismatched type throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Codomain, _Variable);
      case 1: return make(_Opname, (TomType) v, _Variable);
      case 2: return make(_Opname, _Codomain, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly three children. Four children, for example, throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((TomName) childs[0], (TomType) childs[1], (TomTerm) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Opname, _Codomain, _Variable};
  }

  /**
   * Adds Opname's hash shifted by 16, Codomain's by 8 and Variable's unshifted into a. Hashes 2, 2
   * and 2 add 131072 + 512 + 2. Nine subtract-and-xor-shift steps then mix a, b and c, and c is
   * the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x51111800;
    c = getArity();
    a += (_Opname.hashCode() << 16);
    a += (_Codomain.hashCode() << 8);
    a += _Variable.hashCode();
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

/*
 * Defines an immutable expression node that pairs a name with a term. make writes both into a
 * shared static prototype, computes the hash, and calls factory.build, which relies on the
 * prototype's hashCode, equivalent and duplicate. Setters and the visitor methods never alter a
 * node; each returns a new one built through make. Conversion to and from ATerm uses an
 * application named after symbolName. compareTo orders by hash first, while compareToLPO orders by
 * symbol and then children.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class GetTail extends Expression implements Visitable {
  private GetTail() {}
  private int hashCode;
  /**
   * A single probe reused on every make. duplicate copies its two children and hash into a new
   * instance, leaving the probe free to be overwritten.
   */
  private static GetTail proto = new GetTail();
  private TomName _Opname;
  private TomTerm _Variable;

  /**
   * Both fields and the hash must be set before build, since lookup depends on hashCode and
   * equivalent. Otherwise the previous call's values would be searched.
   */
  public static GetTail make(TomName _Opname, TomTerm _Variable) {
    proto.initHashCode(_Opname, _Variable);
    return (GetTail) factory.build(proto);
  }

  /**
   * Called by duplicate. It keeps the given hash so the copy hashes the same as the probe.
   */
  private void init(TomName _Opname, TomTerm _Variable, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  /**
   * Children first, because hashFunction reads them.
   */
  private void initHashCode(TomName _Opname, TomTerm _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetTail";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    GetTail clone = new GetTail();
    clone.init(_Opname, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetTail(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name as text, then by the name child's LPO order and then the term's. Hash
   * codes play no part.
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
    // Valid because an equal symbol name identifies this class.
    GetTail tco = (GetTail) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Reached only by two distinct objects that tie on the symbol and both children.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash is compared first: hashes 9 and 5 return 1. The symbol and children only break ties
   * between equal hashes.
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
    GetTail tco = (GetTail) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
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
   * Both children are compared with ==. Equal but separate child objects make the nodes unequal.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetTail) {
      GetTail peer = (GetTail) obj;
      return _Opname == peer._Opname && _Variable == peer._Variable;
    }
    return false;
  }

  public boolean isGetTail() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  public Expression setOpname(TomName set_arg) {
    return make(set_arg, _Variable);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  /**
   * Returns a new node with the term replaced; the receiver is unchanged.
   */
  public Expression setVariable(TomTerm set_arg) {
    return make(_Opname, set_arg);
  }

  /**
   * Produces an unquoted application of arity 2 named after symbolName, with both children
   * converted in order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Opname.toATerm(), _Variable.toATerm()});
  }

  /**
   * Returns null for a non-application or a different name. Arity is not checked; each argument is
   * decoded by its type's fromTerm.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 needs a TomName and index 1 a TomTerm. Other indices throw, and a value of the wrong
   * type fails at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Variable);
      case 1: return make(_Opname, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are accepted; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomName) childs[0], (TomTerm) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Opname, _Variable};
  }

  /**
   * Puts a fixed constant plus both child hashes into a, a per-class constant into b and the arity
   * into c. It then mixes them through nine fixed rounds of subtraction, xor and shifts, with
   * silent int wraparound.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8ad55a00;
    c = getArity();
    // Shifting the first child by 8 separates it from the second and discards its top byte:
    // 0x80000002 contributes 0x00000200.
    a += (_Opname.hashCode() << 8);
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

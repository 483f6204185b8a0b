/*
 * Defines an immutable expression node made of a name and three terms: begin, end and tail. make
 * writes the values into a shared static prototype and hashes it. It then calls factory.build,
 * which uses the prototype's hashCode, equivalent and duplicate. Every modifier and visitor setter
 * returns a new node from make and leaves the receiver unchanged. ATerm conversion goes through an
 * application named after symbolName. compareTo orders by hash before structure, while
 * compareToLPO uses only symbol and children.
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

public final class GetSliceList extends Expression implements Visitable {
  private GetSliceList() {}
  private int hashCode;
  /**
   * One shared probe, reused and overwritten by each make. duplicate copies its contents into a
   * new instance, so later calls can refill it.
   */
  private static GetSliceList proto = new GetSliceList();
  private TomName _AstName;
  private TomTerm _VariableBeginAST;
  private TomTerm _VariableEndAST;
  private TomTerm _Tail;

  /**
   * initHashCode must finish before build, since lookup reads the probe's hashCode and equivalent.
   * Skipping it would search with the previous call's values.
   */
  public static GetSliceList make(TomName _AstName, TomTerm _VariableBeginAST, TomTerm _VariableEndAST, TomTerm _Tail) {
    proto.initHashCode(_AstName, _VariableBeginAST, _VariableEndAST, _Tail);
    return (GetSliceList) factory.build(proto);
  }

  /**
   * Only duplicate calls this. It keeps the supplied hash so the copy and the probe hash
   * identically without recomputation.
   */
  private void init(TomName _AstName, TomTerm _VariableBeginAST, TomTerm _VariableEndAST, TomTerm _Tail, int hashCode) {
    this._AstName = _AstName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this._Tail = _Tail;
    this.hashCode = hashCode;
  }

  /**
   * Fields come first because hashFunction reads all four.
   */
  private void initHashCode(TomName _AstName, TomTerm _VariableBeginAST, TomTerm _VariableEndAST, TomTerm _Tail) {
    this._AstName = _AstName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this._Tail = _Tail;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetSliceList";
  }

  private int getArity() {
    return 4;
  }

  public SharedObject duplicate() {
    GetSliceList clone = new GetSliceList();
    clone.init(_AstName, _VariableBeginAST, _VariableEndAST, _Tail, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetSliceList(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _VariableBeginAST.toStringBuilder(buffer);
    buffer.append(",");
    _VariableEndAST.toStringBuilder(buffer);
    buffer.append(",");
    _Tail.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Text comparison of symbol names, then LPO comparison of the children in field order: name,
   * begin, end, tail. The first nonzero result is returned.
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
    // The cast is valid because an equal symbol name means the same class.
    GetSliceList tco = (GetSliceList) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VariableBeginASTCmp = _VariableBeginAST.compareToLPO(tco._VariableBeginAST);
    if(_VariableBeginASTCmp != 0) {
      return _VariableBeginASTCmp;
    }
    int _VariableEndASTCmp = _VariableEndAST.compareToLPO(tco._VariableEndAST);
    if(_VariableEndASTCmp != 0) {
      return _VariableEndASTCmp;
    }
    int _TailCmp = _Tail.compareToLPO(tco._Tail);
    if(_TailCmp != 0) {
      return _TailCmp;
    }
    // Hit only by two distinct objects that tie on the symbol and on every child.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash decides first, then the symbol, then the children in field order. For example, hashes
   * -3 and 4 give -1, because ints compare as signed values.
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
    GetSliceList tco = (GetSliceList) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _VariableBeginASTCmp = _VariableBeginAST.compareTo(tco._VariableBeginAST);
    if(_VariableBeginASTCmp != 0) {
      return _VariableBeginASTCmp;
    }
    int _VariableEndASTCmp = _VariableEndAST.compareTo(tco._VariableEndAST);
    if(_VariableEndASTCmp != 0) {
      return _VariableEndASTCmp;
    }
    int _TailCmp = _Tail.compareTo(tco._Tail);
    if(_TailCmp != 0) {
      return _TailCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference equality on every child. A structurally equal but separate tail, for instance, gives
   * false.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetSliceList) {
      GetSliceList peer = (GetSliceList) obj;
      return _AstName == peer._AstName && _VariableBeginAST == peer._VariableBeginAST && _VariableEndAST == peer._VariableEndAST && _Tail == peer._Tail;
    }
    return false;
  }

  public boolean isGetSliceList() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Returns a new node with the name replaced; this node is unchanged.
   */
  public Expression setAstName(TomName set_arg) {
    return make(set_arg, _VariableBeginAST, _VariableEndAST, _Tail);
  }

  public TomTerm getVariableBeginAST() {
    return _VariableBeginAST;
  }

  public Expression setVariableBeginAST(TomTerm set_arg) {
    return make(_AstName, set_arg, _VariableEndAST, _Tail);
  }

  public TomTerm getVariableEndAST() {
    return _VariableEndAST;
  }

  public Expression setVariableEndAST(TomTerm set_arg) {
    return make(_AstName, _VariableBeginAST, set_arg, _Tail);
  }

  public TomTerm getTail() {
    return _Tail;
  }

  /**
   * Returns a new node with the tail replaced; the other three children are reused.
   */
  public Expression setTail(TomTerm set_arg) {
    return make(_AstName, _VariableBeginAST, _VariableEndAST, set_arg);
  }

  /**
   * Produces an unquoted application of arity 4 named after symbolName, with children converted in
   * field order.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _VariableBeginAST.toATerm(), _VariableEndAST.toATerm(), _Tail.toATerm()});
  }

  /**
   * Gives null for a non-application or a different name. Arity is not checked; arguments are
   * decoded by position with each child type's fromTerm.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)),
            TomTerm.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _VariableBeginAST;
      case 2: return _VariableEndAST;
      case 3: return _Tail;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Valid indices are 0 to 3 in field order, and anything else throws. Index 0 must hold a TomName
   * and the rest TomTerms, or the cast fails.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _VariableBeginAST, _VariableEndAST, _Tail);
      case 1: return make(_AstName, (TomTerm) v, _VariableEndAST, _Tail);
      case 2: return make(_AstName, _VariableBeginAST, (TomTerm) v, _Tail);
      case 3: return make(_AstName, _VariableBeginAST, _VariableEndAST, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly four children in field order are required; other lengths throw.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomName) childs[0], (TomTerm) childs[1], (TomTerm) childs[2], (TomTerm) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Returns a fresh array each time.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _VariableBeginAST, _VariableEndAST, _Tail};
  }

  /**
   * Puts a fixed constant plus the child hashes into a, a per-class constant into b and the arity
   * into c. It then mixes them through nine fixed rounds of subtraction, xor and shifts, with int
   * arithmetic wrapping on overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xffa59300;
    c = getArity();
    // The shifts 24, 16, 8 and 0 make position matter. A child hash of 0x000000AB shifted by 24
    // becomes 0xAB000000, and any higher bits are lost.
    a += (_AstName.hashCode() << 24);
    a += (_VariableBeginAST.hashCode() << 16);
    a += (_VariableEndAST.hashCode() << 8);
    a += _Tail.hashCode();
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

/*
 * Represents an immutable, factory-shared node that pairs two terms with an expression and an
 * option value. make writes the arguments into the static proto and computes its hash before
 * factory.build, which returns an existing equivalent node or keeps a duplicate of proto. Every
 * setter, setChildAt and setChildren call goes back through make, so a change yields a different
 * shared node and leaves the receiver untouched. Children appear in the fixed order term, term,
 * expression, option for visitors, ATerm conversion and comparison.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class EqualTermDecl extends Declaration implements Visitable {
  private EqualTermDecl() {}
  private int hashCode;
  /**
   * Scratch instance whose fields are overwritten on every make; fromTerm only reads its symbol
   * name.
   */
  private static EqualTermDecl proto = new EqualTermDecl();
  private TomTerm _TermArg1;
  private TomTerm _TermArg2;
  private Expression _Expr;
  private Option _OrgTrack;

  public static EqualTermDecl make(TomTerm _TermArg1, TomTerm _TermArg2, Expression _Expr, Option _OrgTrack) {
    // The hash must be set before build because the factory looks up candidates by hashCode before
    // testing equivalent.
    proto.initHashCode(_TermArg1, _TermArg2, _Expr, _OrgTrack);
    return (EqualTermDecl) factory.build(proto);
  }

  private void init(TomTerm _TermArg1, TomTerm _TermArg2, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._TermArg1 = _TermArg1;
    this._TermArg2 = _TermArg2;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _TermArg1, TomTerm _TermArg2, Expression _Expr, Option _OrgTrack) {
    this._TermArg1 = _TermArg1;
    this._TermArg2 = _TermArg2;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "EqualTermDecl";
  }

  private int getArity() {
    return 4;
  }

  /**
   * The factory needs a separate object because proto is overwritten by the next make; the copy
   * keeps the hash already computed.
   */
  public SharedObject duplicate() {
    EqualTermDecl clone = new EqualTermDecl();
    clone.init(_TermArg1, _TermArg2, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("EqualTermDecl(");
    _TermArg1.toStringBuilder(buffer);
    buffer.append(",");
    _TermArg2.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares _TermArg1, then _TermArg2, _Expr and _OrgTrack, and returns the first nonzero result.
   * A node with another symbol name is ordered by name alone: "EqualTermDecl" comes before
   * "FunctionDef" since 'E' - 'F' = -1.
   */
  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    EqualTermDecl tco = (EqualTermDecl) ao;
    int _TermArg1Cmp = _TermArg1.compareToLPO(tco._TermArg1);
    if(_TermArg1Cmp != 0) {
      return _TermArg1Cmp;
    }
    int _TermArg2Cmp = _TermArg2.compareToLPO(tco._TermArg2);
    if(_TermArg2Cmp != 0) {
      return _TermArg2Cmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash codes are compared as signed ints, so a negative hash sorts before any positive one.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    EqualTermDecl tco = (EqualTermDecl) ao;
    int _TermArg1Cmp = _TermArg1.compareTo(tco._TermArg1);
    if(_TermArg1Cmp != 0) {
      return _TermArg1Cmp;
    }
    int _TermArg2Cmp = _TermArg2.compareTo(tco._TermArg2);
    if(_TermArg2Cmp != 0) {
      return _TermArg2Cmp;
    }
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareTo(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EqualTermDecl) {
      EqualTermDecl peer = (EqualTermDecl) obj;
      // Identity checks on the four children give structural equality only because each child was
      // itself built through its sort's shared factory.
      return _TermArg1 == peer._TermArg1 && _TermArg2 == peer._TermArg2 && _Expr == peer._Expr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isEqualTermDecl() {
    return true;
  }

  public TomTerm getTermArg1() {
    return _TermArg1;
  }

  /**
   * Rebuilds through make with one slot replaced, like the other setters.
   */
  public Declaration setTermArg1(TomTerm set_arg) {
    return make(set_arg, _TermArg2, _Expr, _OrgTrack);
  }

  public TomTerm getTermArg2() {
    return _TermArg2;
  }

  public Declaration setTermArg2(TomTerm set_arg) {
    return make(_TermArg1, set_arg, _Expr, _OrgTrack);
  }

  public Expression getExpr() {
    return _Expr;
  }

  public Declaration setExpr(Expression set_arg) {
    return make(_TermArg1, _TermArg2, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_TermArg1, _TermArg2, _Expr, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TermArg1.toATerm(), _TermArg2.toATerm(), _Expr.toATerm(), _OrgTrack.toATerm()});
  }

  /**
   * Returns null when the term is not an EqualTermDecl application; arguments 2 and 3 go through
   * Expression.fromTerm and Option.fromTerm.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            Expression.fromTerm(appl.getArgument(2)),
            Option.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TermArg1;
      case 1: return _TermArg2;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _TermArg2, _Expr, _OrgTrack);
      case 1: return make(_TermArg1, (TomTerm) v, _Expr, _OrgTrack);
      case 2: return make(_TermArg1, _TermArg2, (Expression) v, _OrgTrack);
      case 3: return make(_TermArg1, _TermArg2, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly four children in getChildren order; any other length throws
   * IndexOutOfBoundsException before any cast.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((TomTerm) childs[0], (TomTerm) childs[1], (Expression) childs[2], (Option) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TermArg1, _TermArg2, _Expr, _OrgTrack};
  }

  /**
   * Shifts _TermArg1 left by 24, _TermArg2 by 16 and _Expr by 8, adds _OrgTrack unshifted, then
   * runs the fixed mixing rounds. The starting value of b differs from the one in Class, which
   * helps separate node kinds whose children hash alike.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xd4b85f00;
    c = getArity();
    a += (_TermArg1.hashCode() << 24);
    a += (_TermArg2.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += _OrgTrack.hashCode();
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

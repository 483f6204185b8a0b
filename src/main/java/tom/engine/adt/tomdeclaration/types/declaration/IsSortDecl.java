/*
 * Immutable node with three children, a TomTerm, an Expression and an Option, created only through
 * the static make with a hash computed once from those children. make loads the shared proto with
 * the children and their hash and passes it to factory.build. duplicate copies the children and
 * the cached hash into a fresh object. The setters and the Visitable child setters get their
 * results from make and do not assign this node's fields. toATerm and fromTerm map the node to and
 * from an ATerm application named by symbolName, in the same child order that getChildAt uses.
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

public final class IsSortDecl extends Declaration implements Visitable {
  private IsSortDecl() {}
  /**
   * Assigned only by init and initHashCode; hashCode() returns it as stored, without recomputing
   * from the children.
   */
  private int hashCode;
  /**
   * One scratch instance shared by all make calls; each call overwrites its three children and its
   * hash.
   */
  private static IsSortDecl proto = new IsSortDecl();
  private TomTerm _TermArg;
  private Expression _Expr;
  private Option _OrgTrack;

  public static IsSortDecl make(TomTerm _TermArg, Expression _Expr, Option _OrgTrack) {
    // initHashCode runs first so that proto reaches factory.build with children and a hash that
    // agree.
    proto.initHashCode(_TermArg, _Expr, _OrgTrack);
    return (IsSortDecl) factory.build(proto);
  }

  private void init(TomTerm _TermArg, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._TermArg = _TermArg;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _TermArg, Expression _Expr, Option _OrgTrack) {
    this._TermArg = _TermArg;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IsSortDecl";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    IsSortDecl clone = new IsSortDecl();
    clone.init(_TermArg, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IsSortDecl(");
    _TermArg.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Symbol names decide first, using String.compareTo. Against a ListSymbolDecl this gives 'I'
    // (73) minus 'L' (76) = -3, so children are compared only between two IsSortDecl nodes.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IsSortDecl tco = (IsSortDecl) ao;
    int _TermArgCmp = _TermArg.compareToLPO(tco._TermArg);
    if(_TermArgCmp != 0) {
      return _TermArgCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when all three children compare as 0 although ao is a different object from
    // this.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hashes order the nodes before anything else. A hash of 5 against 9 returns -1
    // without looking at the symbol or the children, so this order differs from compareToLPO.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IsSortDecl tco = (IsSortDecl) ao;
    int _TermArgCmp = _TermArg.compareTo(tco._TermArg);
    if(_TermArgCmp != 0) {
      return _TermArgCmp;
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
    if(obj instanceof IsSortDecl) {
      IsSortDecl peer = (IsSortDecl) obj;
      // Children are matched by reference with ==, not with equals, so structurally equal but
      // distinct children make this false.
      return _TermArg == peer._TermArg && _Expr == peer._Expr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isIsSortDecl() {
    return true;
  }

  public TomTerm getTermArg() {
    return _TermArg;
  }

  public Declaration setTermArg(TomTerm set_arg) {
    return make(set_arg, _Expr, _OrgTrack);
  }

  public Expression getExpr() {
    return _Expr;
  }

  public Declaration setExpr(Expression set_arg) {
    return make(_TermArg, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_TermArg, _Expr, set_arg);
  }

  public ATerm toATerm() {
    // The false argument makes the function symbol unquoted. The arguments follow field order,
    // which fromTerm reads back at indexes 0 to 2.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TermArg.toATerm(), _Expr.toATerm(), _OrgTrack.toATerm()});
  }

  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Any term that is not an application named IsSortDecl yields null instead of an exception.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)),
            Option.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TermArg;
      case 1: return _Expr;
      case 2: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _Expr, _OrgTrack);
      case 1: return make(_TermArg, (Expression) v, _OrgTrack);
      case 2: return make(_TermArg, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Exactly three children are accepted, cast in order to TomTerm, Expression and Option; any
    // other length throws.
    if(childs.length == 3) {
      return make((TomTerm) childs[0], (Expression) childs[1], (Option) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TermArg, _Expr, _OrgTrack};
  }

  protected int hashFunction() {
    int a, b, c;
    // a starts from a fixed seed, b from a second constant and c from the arity 3. The children
    // are shifted by 16, 8 and 0 bits before being added to a, and the rounds below mix the three
    // words with wrapping int arithmetic.
    a = 0x9e3779b9;
    b = 0x00a88800;
    c = getArity();
    a += (_TermArg.hashCode() << 16);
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

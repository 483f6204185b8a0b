/*
 * Immutable tree node with five children: the _Opname name, the _Variable and _Index terms, the
 * _Expr expression and the _OrgTrack option. Outside code gets instances through make, which loads
 * a shared prototype, computes its hash and hands it to factory.build. Setters, setChildAt,
 * setChildren and fromTerm all go back through make. Node ordering, equivalence and the hash
 * depend only on the children and the symbol name. toATerm and fromTerm, along with the Visitable
 * methods, use the same child order, indexed 0 to 4.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class GetElementDecl extends Declaration implements Visitable {
  private GetElementDecl() {}
  /**
   * Hash cached when the node is built. initHashCode computes it and duplicate copies it, so
   * hashCode() never recomputes; this holds only because the fields are not reassigned afterwards.
   */
  private int hashCode;
  /**
   * Single scratch instance reused by every make call, and by fromTerm for its name check. Each
   * make call overwrites its fields, so callers must keep what factory.build returns, never proto
   * itself.
   */
  private static GetElementDecl proto = new GetElementDecl();
  private TomName _Opname;
  private TomTerm _Variable;
  private TomTerm _Index;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * Fills proto and computes its hash before calling factory.build, because build receives only
   * the prototype and needs its hash ready.
   */
  public static GetElementDecl make(TomName _Opname, TomTerm _Variable, TomTerm _Index, Expression _Expr, Option _OrgTrack) {
    proto.initHashCode(_Opname, _Variable, _Index, _Expr, _OrgTrack);
    return (GetElementDecl) factory.build(proto);
  }

  private void init(TomName _Opname, TomTerm _Variable, TomTerm _Index, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _Opname, TomTerm _Variable, TomTerm _Index, Expression _Expr, Option _OrgTrack) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetElementDecl";
  }

  private int getArity() {
    return 5;
  }

  /**
   * Copies the fields and the cached hash into a fresh instance, so the result no longer shares
   * the reused proto and needs no rehash.
   */
  public SharedObject duplicate() {
    GetElementDecl clone = new GetElementDecl();
    clone.init(_Opname, _Variable, _Index, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetElementDecl(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Index.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names first, then each child's compareToLPO from left to right, and returns
   * the first non-zero result.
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
    // The cast holds because an equal symbol name means ao is also a GetElementDecl.
    GetElementDecl tco = (GetElementDecl) ao;
    int _OpnameCmp = _Opname.compareToLPO(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _IndexCmp = _Index.compareToLPO(tco._Index);
    if(_IndexCmp != 0) {
      return _IndexCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Reached only when every child compares equal yet ao is not the same object as this.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by the cached hash first, so the order is cheap but not structural. For example, hashes
   * -5 and 3 give -1 without reading any child; only a hash tie falls through to the name and the
   * children.
   */
  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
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
    GetElementDecl tco = (GetElementDecl) ao;
    int _OpnameCmp = _Opname.compareTo(tco._Opname);
    if(_OpnameCmp != 0) {
      return _OpnameCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _IndexCmp = _Index.compareTo(tco._Index);
    if(_IndexCmp != 0) {
      return _IndexCmp;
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

  /**
   * Children are compared by reference, not by content, so two nodes are equivalent only when they
   * hold the very same child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetElementDecl) {
      GetElementDecl peer = (GetElementDecl) obj;
      return _Opname == peer._Opname && _Variable == peer._Variable && _Index == peer._Index && _Expr == peer._Expr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isGetElementDecl() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Never mutates this node; it returns the node make gives for the same children with _Opname
   * replaced. The other setters work the same way.
   */
  public Declaration setOpname(TomName set_arg) {
    return make(set_arg, _Variable, _Index, _Expr, _OrgTrack);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public Declaration setVariable(TomTerm set_arg) {
    return make(_Opname, set_arg, _Index, _Expr, _OrgTrack);
  }

  public TomTerm getIndex() {
    return _Index;
  }

  public Declaration setIndex(TomTerm set_arg) {
    return make(_Opname, _Variable, set_arg, _Expr, _OrgTrack);
  }

  public Expression getExpr() {
    return _Expr;
  }

  public Declaration setExpr(Expression set_arg) {
    return make(_Opname, _Variable, _Index, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_Opname, _Variable, _Index, _Expr, set_arg);
  }

  /**
   * Encodes the node as an unquoted function symbol named by symbolName with arity 5, with the
   * arguments in the order fromTerm reads them.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Opname.toATerm(), _Variable.toATerm(), _Index.toATerm(), _Expr.toATerm(), _OrgTrack.toATerm()});
  }

  /**
   * Returns null when trm is not an application or its name is not GetElementDecl. Only the name
   * is checked, so arguments 0 to 4 must decode to the listed sorts.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)),
            Expression.fromTerm(appl.getArgument(3)),
            Option.fromTerm(appl.getArgument(4)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 5;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Index;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Builds a new node instead of changing this one. v is cast to the sort of the slot, so a child
   * of the wrong sort throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Variable, _Index, _Expr, _OrgTrack);
      case 1: return make(_Opname, (TomTerm) v, _Index, _Expr, _OrgTrack);
      case 2: return make(_Opname, _Variable, (TomTerm) v, _Expr, _OrgTrack);
      case 3: return make(_Opname, _Variable, _Index, (Expression) v, _OrgTrack);
      case 4: return make(_Opname, _Variable, _Index, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Needs exactly five entries, in getChildren order; any other length throws
    // IndexOutOfBoundsException.
    if(childs.length == 5) {
      return make((TomName) childs[0], (TomTerm) childs[1], (TomTerm) childs[2], (Expression) childs[3], (Option) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // Returns a fresh array on each call, so writing into it does not alter the node.
    return new Visitable[] {_Opname, _Variable, _Index, _Expr, _OrgTrack};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2eab1f00;
    c = getArity();
    // _Opname and _OrgTrack enter unshifted, while _Variable, _Index and _Expr are shifted so that
    // only their low bits reach the upper bytes. For example, a child hash of 0x12345678 shifted
    // by 24 adds 0x78000000.
    a += _Opname.hashCode();
    a += (_Variable.hashCode() << 24);
    a += (_Index.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += _OrgTrack.hashCode();
    // Three rounds of subtract and xor-shift spread every input bit over a, b and c, and c, seeded
    // with the arity, is returned. Java's >> keeps the sign, so negative values shift in ones.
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

/*
 * Immutable tree node with five children: the _Opname name, the _Codomain type, the _Variable
 * term, the _Expr expression and the _OrgTrack option. Nodes are made by loading a shared
 * prototype in make, hashing it and passing it to factory.build. Every setter, setChildAt,
 * setChildren and fromTerm goes back through make rather than changing fields. Ordering,
 * equivalence and hashing use the symbol name and the children in that fixed order, which is also
 * the order for ATerm conversion and for Visitable child indexes 0 to 4.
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
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class GetHeadDecl extends Declaration implements Visitable {
  private GetHeadDecl() {}
  /**
   * Cached result of hashFunction, or the value copied by duplicate. hashCode() returns it
   * directly, which is valid only because the children are never reassigned after construction.
   */
  private int hashCode;
  /**
   * One scratch instance shared by every make call; its fields hold only the last arguments given.
   * fromTerm also reads its symbol name.
   */
  private static GetHeadDecl proto = new GetHeadDecl();
  private TomName _Opname;
  private TomType _Codomain;
  private TomTerm _Variable;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * The hash must be computed on proto before factory.build is called, since build sees nothing
   * but the prototype. The cast assumes build returns a GetHeadDecl.
   */
  public static GetHeadDecl make(TomName _Opname, TomType _Codomain, TomTerm _Variable, Expression _Expr, Option _OrgTrack) {
    proto.initHashCode(_Opname, _Codomain, _Variable, _Expr, _OrgTrack);
    return (GetHeadDecl) factory.build(proto);
  }

  private void init(TomName _Opname, TomType _Codomain, TomTerm _Variable, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _Opname, TomType _Codomain, TomTerm _Variable, Expression _Expr, Option _OrgTrack) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetHeadDecl";
  }

  private int getArity() {
    return 5;
  }

  /**
   * Gives a separate instance with the same children and the hash already computed, so it no
   * longer shares the reused prototype.
   */
  public SharedObject duplicate() {
    GetHeadDecl clone = new GetHeadDecl();
    clone.init(_Opname, _Codomain, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetHeadDecl(");
    _Opname.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders first by symbol name, then child by child in the order _Opname, _Codomain, _Variable,
   * _Expr, _OrgTrack, returning the first non-zero comparison.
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
    // Safe to cast here, because a zero name comparison means ao's symbol is also GetHeadDecl.
    GetHeadDecl tco = (GetHeadDecl) ao;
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
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    int _OrgTrackCmp = _OrgTrack.compareToLPO(tco._OrgTrack);
    if(_OrgTrackCmp != 0) {
      return _OrgTrackCmp;
    }
    // Only reachable when all five children compare equal while ao and this are different objects.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Differs from compareToLPO by deciding on the cached hash first: hashes 7 and 12 give -1
   * immediately. Names and children are compared only when the hashes collide.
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
    GetHeadDecl tco = (GetHeadDecl) ao;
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
   * Children are compared with ==, so two nodes match only when each slot holds the identical
   * child object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetHeadDecl) {
      GetHeadDecl peer = (GetHeadDecl) obj;
      return _Opname == peer._Opname && _Codomain == peer._Codomain && _Variable == peer._Variable && _Expr == peer._Expr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isGetHeadDecl() {
    return true;
  }

  public TomName getOpname() {
    return _Opname;
  }

  /**
   * Returns the node make produces with _Opname replaced; this node is left unchanged, and the
   * other setters follow the same pattern.
   */
  public Declaration setOpname(TomName set_arg) {
    return make(set_arg, _Codomain, _Variable, _Expr, _OrgTrack);
  }

  public TomType getCodomain() {
    return _Codomain;
  }

  public Declaration setCodomain(TomType set_arg) {
    return make(_Opname, set_arg, _Variable, _Expr, _OrgTrack);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public Declaration setVariable(TomTerm set_arg) {
    return make(_Opname, _Codomain, set_arg, _Expr, _OrgTrack);
  }

  public Expression getExpr() {
    return _Expr;
  }

  public Declaration setExpr(Expression set_arg) {
    return make(_Opname, _Codomain, _Variable, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_Opname, _Codomain, _Variable, _Expr, set_arg);
  }

  /**
   * Builds an unquoted function symbol with arity 5, with the arguments in field order so fromTerm
   * can read them back by position.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Opname.toATerm(), _Codomain.toATerm(), _Variable.toATerm(), _Expr.toATerm(), _OrgTrack.toATerm()});
  }

  /**
   * Yields null for anything that is not an application named GetHeadDecl. Arguments 0 to 4 are
   * decoded as TomName, TomType, TomTerm, Expression and Option, without checking their count.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomType.fromTerm(appl.getArgument(1)),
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
      case 1: return _Codomain;
      case 2: return _Variable;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Makes a new node with one slot replaced. An index outside 0 to 4 throws
   * IndexOutOfBoundsException, and v of the wrong sort fails its cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Codomain, _Variable, _Expr, _OrgTrack);
      case 1: return make(_Opname, (TomType) v, _Variable, _Expr, _OrgTrack);
      case 2: return make(_Opname, _Codomain, (TomTerm) v, _Expr, _OrgTrack);
      case 3: return make(_Opname, _Codomain, _Variable, (Expression) v, _OrgTrack);
      case 4: return make(_Opname, _Codomain, _Variable, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Accepts exactly five children in getChildren order; any other length throws
    // IndexOutOfBoundsException.
    if(childs.length == 5) {
      return make((TomName) childs[0], (TomType) childs[1], (TomTerm) childs[2], (Expression) childs[3], (Option) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // The array is new on each call, so changing it leaves the node intact.
    return new Visitable[] {_Opname, _Codomain, _Variable, _Expr, _OrgTrack};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbf0e9200;
    c = getArity();
    // Weights by position: _Opname and _OrgTrack are added as they are, while _Codomain, _Variable
    // and _Expr are shifted by 24, 16 and 8 bits, so only their low 8, 16 and 24 bits count. For
    // example, a hash of 0x000000AB for _Codomain adds 0xAB000000.
    a += _Opname.hashCode();
    a += (_Codomain.hashCode() << 24);
    a += (_Variable.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += _OrgTrack.hashCode();
    // Three subtract and xor-shift rounds mix a, b and c together; c starts as the arity and
    // becomes the hash.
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

/*
 * Builds and serves immutable three-part nodes holding a ZTerm in Var, a ZType in Aztype and a
 * ZExpr body in Expr. They are laid out like zexists but carry the name zforall. make writes the
 * parts and the computed hash into the shared static prototype and calls factory.build; setters
 * and setChildAt go back through make. Index order Var, Aztype, Expr is used throughout: child
 * access, ATerm conversion, both comparisons and the hash. equivalent requires all three parts to
 * be the same objects.
 */
package tom.engine.adt.zenon.types.zexpr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.engine.adt.zenon.types.ZExpr;
import tom.engine.adt.zenon.types.ZTerm;
import tom.engine.adt.zenon.types.ZType;
import tom.library.sl.Visitable;

public final class zforall extends ZExpr implements Visitable {
  private zforall() {}
  private int hashCode;
  /**
   * The instance every make call overwrites before build; between calls it holds whatever parts
   * were passed last.
   */
  private static zforall proto = new zforall();
  private ZTerm _Var;
  private ZType _Aztype;
  private ZExpr _Expr;

  /**
   * Fields and hash must be loaded into the prototype before build looks at it, hence initHashCode
   * first.
   */
  public static zforall make(ZTerm _Var, ZType _Aztype, ZExpr _Expr) {
    proto.initHashCode(_Var, _Aztype, _Expr);
    return (zforall) factory.build(proto);
  }

  private void init(ZTerm _Var, ZType _Aztype, ZExpr _Expr, int hashCode) {
    this._Var = _Var;
    this._Aztype = _Aztype;
    this._Expr = _Expr;
    this.hashCode = hashCode;
  }

  private void initHashCode(ZTerm _Var, ZType _Aztype, ZExpr _Expr) {
    this._Var = _Var;
    this._Aztype = _Aztype;
    this._Expr = _Expr;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "zforall";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Reuses the stored hash so the copy stays consistent with the prototype that build examined.
   */
  public SharedObject duplicate() {
    zforall clone = new zforall();
    clone.init(_Var, _Aztype, _Expr, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("zforall(");
    _Var.toStringBuilder(buffer);
    buffer.append(",");
    _Aztype.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * The name is tried first: "zforall".compareTo("zfalse") compares 'o' (111) with 'a' (97) and
   * gives 14, so zforall sorts after zfalse. Within zforall nodes, Var, then Aztype, then Expr
   * decide.
   */
  public int compareToLPO(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    zforall tco = (zforall) ao;
    int _VarCmp = _Var.compareToLPO(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _AztypeCmp = _Aztype.compareToLPO(tco._Aztype);
    if(_AztypeCmp != 0) {
      return _AztypeCmp;
    }
    int _ExprCmp = _Expr.compareToLPO(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    // Only reachable for a distinct zforall whose three parts all compare as 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The stored hash ranks first by signed value, for example −1 against 0 gives −1. The name and
   * the parts in index order are used only after an exact hash tie.
   */
  public int compareTo(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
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
    zforall tco = (zforall) ao;
    int _VarCmp = _Var.compareTo(tco._Var);
    if(_VarCmp != 0) {
      return _VarCmp;
    }
    int _AztypeCmp = _Aztype.compareTo(tco._Aztype);
    if(_AztypeCmp != 0) {
      return _AztypeCmp;
    }
    int _ExprCmp = _Expr.compareTo(tco._Expr);
    if(_ExprCmp != 0) {
      return _ExprCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison on each part, so separately built but identical-looking parts do not
   * count as equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof zforall) {
      zforall peer = (zforall) obj;
      return _Var == peer._Var && _Aztype == peer._Aztype && _Expr == peer._Expr;
    }
    return false;
  }

  public boolean iszforall() {
    return true;
  }

  public ZTerm getVar() {
    return _Var;
  }

  /**
   * Produces a new node with only Var swapped out; the type and body are carried over.
   */
  public ZExpr setVar(ZTerm set_arg) {
    return make(set_arg, _Aztype, _Expr);
  }

  public ZType getAztype() {
    return _Aztype;
  }

  public ZExpr setAztype(ZType set_arg) {
    return make(_Var, set_arg, _Expr);
  }

  public ZExpr getExpr() {
    return _Expr;
  }

  public ZExpr setExpr(ZExpr set_arg) {
    return make(_Var, _Aztype, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Var.toATerm(), _Aztype.toATerm(), _Expr.toATerm()});
  }

  /**
   * Only the application's name is checked before arguments 0 to 2 are converted to ZTerm, ZType
   * and ZExpr. Other input yields null.
   */
  public static ZExpr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ZTerm.fromTerm(appl.getArgument(0)),
            ZType.fromTerm(appl.getArgument(1)),
            ZExpr.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Var;
      case 1: return _Aztype;
      case 2: return _Expr;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast must match the slot: ZTerm at 0, ZType at 1, ZExpr at 2. Any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ZTerm) v, _Aztype, _Expr);
      case 1: return make(_Var, (ZType) v, _Expr);
      case 2: return make(_Var, _Aztype, (ZExpr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly three children in Var, Aztype, Expr order. Other lengths throw.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((ZTerm) childs[0], (ZType) childs[1], (ZExpr) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Var, _Aztype, _Expr};
  }

  /**
   * Var's hash is shifted left 16 bits, Aztype's left 8 bits, and Expr's is added unshifted. With
   * this constructor's own b constant, nine mixing rounds follow and c is returned. Example: Var
   * hash 0, Aztype hash 2 and Expr hash 5 add 0 + 512 + 5 = 517 to a.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x81462000;
    c = getArity();
    a += (_Var.hashCode() << 16);
    a += (_Aztype.hashCode() << 8);
    a += _Expr.hashCode();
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

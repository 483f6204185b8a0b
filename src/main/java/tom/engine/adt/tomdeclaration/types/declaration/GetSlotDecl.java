/*
 * Immutable five-child tree node made of two names, _AstName and _SlotName, plus the _Variable
 * term, the _Expr expression and the _OrgTrack option. make fills the shared prototype, hashes it
 * and returns factory.build's result. Setters, setChildAt, setChildren and fromTerm all use make
 * rather than writing fields. The fixed child order governs ordering, equivalence, the hash, ATerm
 * conversion and the Visitable indexes 0 to 4.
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

public final class GetSlotDecl extends Declaration implements Visitable {
  private GetSlotDecl() {}
  /**
   * Hash fixed at construction, computed by initHashCode or copied by duplicate. hashCode()
   * returns it without recomputing, which depends on the fields never changing afterwards.
   */
  private int hashCode;
  /**
   * Scratch instance shared by all make calls and overwritten by each one, so only the object
   * factory.build returns should be kept; fromTerm reads just its symbol name.
   */
  private static GetSlotDecl proto = new GetSlotDecl();
  private TomName _AstName;
  private TomName _SlotName;
  private TomTerm _Variable;
  private Expression _Expr;
  private Option _OrgTrack;

  /**
   * The prototype must be fully loaded and hashed before factory.build runs, since the factory
   * sees only proto.
   */
  public static GetSlotDecl make(TomName _AstName, TomName _SlotName, TomTerm _Variable, Expression _Expr, Option _OrgTrack) {
    proto.initHashCode(_AstName, _SlotName, _Variable, _Expr, _OrgTrack);
    return (GetSlotDecl) factory.build(proto);
  }

  private void init(TomName _AstName, TomName _SlotName, TomTerm _Variable, Expression _Expr, Option _OrgTrack, int hashCode) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, TomName _SlotName, TomTerm _Variable, Expression _Expr, Option _OrgTrack) {
    this._AstName = _AstName;
    this._SlotName = _SlotName;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "GetSlotDecl";
  }

  private int getArity() {
    return 5;
  }

  /**
   * Creates a new instance holding the same five children and the cached hash, detached from the
   * reused prototype.
   */
  public SharedObject duplicate() {
    GetSlotDecl clone = new GetSlotDecl();
    clone.init(_AstName, _SlotName, _Variable, _Expr, _OrgTrack, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("GetSlotDecl(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _SlotName.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Expr.toStringBuilder(buffer);
    buffer.append(",");
    _OrgTrack.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by _AstName, _SlotName, _Variable, _Expr and _OrgTrack, using each
   * child's compareToLPO and returning the first difference.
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
    // The cast is valid because matching symbol names mean ao is a GetSlotDecl.
    GetSlotDecl tco = (GetSlotDecl) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareToLPO(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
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
    // Reached only if all five children compare equal while ao is a distinct object.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cached hashes decide first, so 9 versus -2 yields 1 without a child being compared; names and
   * children are examined only when hashes are equal.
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
    GetSlotDecl tco = (GetSlotDecl) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _SlotNameCmp = _SlotName.compareTo(tco._SlotName);
    if(_SlotNameCmp != 0) {
      return _SlotNameCmp;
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
   * Reference checks on all five children, so equivalence means holding the same child objects in
   * the same slots.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof GetSlotDecl) {
      GetSlotDecl peer = (GetSlotDecl) obj;
      return _AstName == peer._AstName && _SlotName == peer._SlotName && _Variable == peer._Variable && _Expr == peer._Expr && _OrgTrack == peer._OrgTrack;
    }
    return false;
  }

  public boolean isGetSlotDecl() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  /**
   * Makes a node with a new _AstName and the other children reused; this node stays unchanged, as
   * with every setter.
   */
  public Declaration setAstName(TomName set_arg) {
    return make(set_arg, _SlotName, _Variable, _Expr, _OrgTrack);
  }

  public TomName getSlotName() {
    return _SlotName;
  }

  public Declaration setSlotName(TomName set_arg) {
    return make(_AstName, set_arg, _Variable, _Expr, _OrgTrack);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public Declaration setVariable(TomTerm set_arg) {
    return make(_AstName, _SlotName, set_arg, _Expr, _OrgTrack);
  }

  public Expression getExpr() {
    return _Expr;
  }

  public Declaration setExpr(Expression set_arg) {
    return make(_AstName, _SlotName, _Variable, set_arg, _OrgTrack);
  }

  public Option getOrgTrack() {
    return _OrgTrack;
  }

  public Declaration setOrgTrack(Option set_arg) {
    return make(_AstName, _SlotName, _Variable, _Expr, set_arg);
  }

  /**
   * Encodes the node as an unquoted function symbol of arity 5, with the arguments in field order
   * so that fromTerm decodes them by the same positions.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _SlotName.toATerm(), _Variable.toATerm(), _Expr.toATerm(), _OrgTrack.toATerm()});
  }

  /**
   * Answers null unless trm is an application named GetSlotDecl. Positions 0 and 1 are both
   * decoded as TomName, so their order is set only by position.
   */
  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            TomName.fromTerm(appl.getArgument(1)),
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
      case 0: return _AstName;
      case 1: return _SlotName;
      case 2: return _Variable;
      case 3: return _Expr;
      case 4: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a new node. Slots 0 and 1 both accept a TomName, so putting a name in the wrong one
   * raises no cast error; indexes outside 0 to 4 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _SlotName, _Variable, _Expr, _OrgTrack);
      case 1: return make(_AstName, (TomName) v, _Variable, _Expr, _OrgTrack);
      case 2: return make(_AstName, _SlotName, (TomTerm) v, _Expr, _OrgTrack);
      case 3: return make(_AstName, _SlotName, _Variable, (Expression) v, _OrgTrack);
      case 4: return make(_AstName, _SlotName, _Variable, _Expr, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Needs exactly five children in getChildren order; any other length throws
    // IndexOutOfBoundsException.
    if(childs.length == 5) {
      return make((TomName) childs[0], (TomName) childs[1], (TomTerm) childs[2], (Expression) childs[3], (Option) childs[4]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    // A fresh array each call, so changes to it do not reach the node.
    return new Visitable[] {_AstName, _SlotName, _Variable, _Expr, _OrgTrack};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x51ad0c00;
    c = getArity();
    // _AstName and _OrgTrack are added unshifted, while _SlotName, _Variable and _Expr are shifted
    // by 24, 16 and 8 bits. For example, a _SlotName hash of 0x11223344 contributes only
    // 0x44000000.
    a += _AstName.hashCode();
    a += (_SlotName.hashCode() << 24);
    a += (_Variable.hashCode() << 16);
    a += (_Expr.hashCode() << 8);
    a += _OrgTrack.hashCode();
    // Three subtract and xor-shift rounds mix a, b and c; c starts as the arity 5 and is returned
    // as the hash.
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

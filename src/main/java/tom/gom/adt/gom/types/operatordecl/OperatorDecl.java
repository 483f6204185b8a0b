/*
 * Operator declaration with a name string, a sort declaration and a typed production, kept as an
 * immutable, maximally shared term. make loads the three fields and a hash into the static
 * prototype, and the shared factory returns an equivalent existing instance or stores a duplicate.
 * Setters and visitor child setters rebuild through make. The name is carried as a quoted
 * zero-arity ATerm application in toATerm and in printing. For the visitor child interface it is
 * wrapped in a VisitableBuiltin, so traversals see three children.
 */
package tom.gom.adt.gom.types.operatordecl;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.TypedProduction;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class OperatorDecl extends tom.gom.adt.gom.types.OperatorDecl implements Visitable {
  private OperatorDecl() {}
  private int hashCode;
  /**
   * Scratch prototype overwritten on every make; callers get whatever the factory returns.
   */
  private static OperatorDecl proto = new OperatorDecl();
  private String _Name;
  private SortDecl _Sort;
  private TypedProduction _Prod;

  public static OperatorDecl make(String _Name, SortDecl _Sort, TypedProduction _Prod) {
    proto.initHashCode(_Name, _Sort, _Prod);
    return (OperatorDecl) factory.build(proto);
  }

  private void init(String _Name, SortDecl _Sort, TypedProduction _Prod, int hashCode) {
    this._Name = _Name;
    this._Sort = _Sort;
    this._Prod = _Prod;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, SortDecl _Sort, TypedProduction _Prod) {
    this._Name = _Name;
    this._Sort = _Sort;
    this._Prod = _Prod;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "OperatorDecl";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Gives the factory a separate object to keep, since proto is overwritten by the next make.
   */
  public SharedObject duplicate() {
    OperatorDecl clone = new OperatorDecl();
    clone.init(_Name, _Sort, _Prod, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("OperatorDecl(");
    // The quoted function symbol prints the name as a quoted ATerm string, for example foo as
    // "foo".
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _Sort.toStringBuilder(buffer);
    buffer.append(",");
    _Prod.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    OperatorDecl tco = (OperatorDecl) ao;
    // The name compares by String order, unlike the other two children, which use their own term
    // order.
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _SortCmp = _Sort.compareToLPO(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }
    int _ProdCmp = _Prod.compareToLPO(tco._Prod);
    if(_ProdCmp != 0) {
      return _ProdCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first: two declarations with hashes 3 and -7 compare as 1, whatever their
    // names are.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    OperatorDecl tco = (OperatorDecl) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _SortCmp = _Sort.compareTo(tco._Sort);
    if(_SortCmp != 0) {
      return _SortCmp;
    }
    int _ProdCmp = _Prod.compareTo(tco._Prod);
    if(_ProdCmp != 0) {
      return _ProdCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof OperatorDecl) {
      OperatorDecl peer = (OperatorDecl) obj;
      // The name needs equals because strings with equal text may be different objects; sort and
      // production are shared terms, so identity suffices for them.
      return _Name.equals(peer._Name) && _Sort == peer._Sort && _Prod == peer._Prod;
    }
    return false;
  }

  public boolean isOperatorDecl() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public tom.gom.adt.gom.types.OperatorDecl setName(String set_arg) {
    return make(set_arg, _Sort, _Prod);
  }

  public SortDecl getSort() {
    return _Sort;
  }

  public tom.gom.adt.gom.types.OperatorDecl setSort(SortDecl set_arg) {
    return make(_Name, set_arg, _Prod);
  }

  public TypedProduction getProd() {
    return _Prod;
  }

  public tom.gom.adt.gom.types.OperatorDecl setProd(TypedProduction set_arg) {
    return make(_Name, _Sort, set_arg);
  }

  public ATerm toATerm() {
    // The name becomes a quoted constant application, and fromTerm reverses this by reading
    // getName of argument 0.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _Sort.toATerm(), _Prod.toATerm()});
  }

  public static tom.gom.adt.gom.types.OperatorDecl fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 is cast to ATermAppl, so a non-application there throws ClassCastException.
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            SortDecl.fromTerm(appl.getArgument(1)),
            TypedProduction.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Wraps the name in a new VisitableBuiltin on each call, so two calls return different
      // wrapper objects.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _Sort;
      case 2: return _Prod;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 must be a VisitableBuiltin holding a String; any other type fails the casts.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _Sort, _Prod);
      case 1: return make(_Name, (SortDecl) v, _Prod);
      case 2: return make(_Name, _Sort, (TypedProduction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (SortDecl) childs[1], (TypedProduction) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _Sort, _Prod};
  }

  /**
   * Shifts spread the three field hashes: the name by 16, the sort by 8 and the production
   * unshifted. Fixed mixing rounds then leave the result in c, so equal fields give equal hashes,
   * as equivalent relies on.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x30c99f00;
    c = getArity();
    a += (_Name.hashCode() << 16);
    a += (_Sort.hashCode() << 8);
    a += _Prod.hashCode();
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

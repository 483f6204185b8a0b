/*
 * Immutable, hash-consed node linking a sort declaration with its list of operator declarations.
 * make loads both into the static proto, computes the hash and passes proto to factory.build,
 * while duplicate produces a separate copy carrying the stored hash. Setters, child replacement
 * and fromTerm rebuild through make, so the receiver is never altered. It converts to and from
 * Sort(decl, operators) ATerms and exposes the declaration at child index 0 and the operator list
 * at index 1.
 */
package tom.gom.adt.gom.types.sort;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.OperatorDeclList;
import tom.gom.adt.gom.types.SortDecl;
import tom.library.sl.Visitable;

public final class Sort extends tom.gom.adt.gom.types.Sort implements Visitable {
  private Sort() {}
  /**
   * Filled once from both children by hashFunction and returned as-is by hashCode.
   */
  private int hashCode;
  /**
   * Single scratch node that every make call overwrites before the factory sees it.
   */
  private static Sort proto = new Sort();
  private SortDecl _Decl;
  private OperatorDeclList _OperatorDecls;

  public static Sort make(SortDecl _Decl, OperatorDeclList _OperatorDecls) {
    proto.initHashCode(_Decl, _OperatorDecls);
    return (Sort) factory.build(proto);
  }

  private void init(SortDecl _Decl, OperatorDeclList _OperatorDecls, int hashCode) {
    this._Decl = _Decl;
    this._OperatorDecls = _OperatorDecls;
    this.hashCode = hashCode;
  }

  private void initHashCode(SortDecl _Decl, OperatorDeclList _OperatorDecls) {
    this._Decl = _Decl;
    this._OperatorDecls = _OperatorDecls;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Sort";
  }

  private int getArity() {
    return 2;
  }

  /**
   * A new node with the same children and hash, kept apart from proto, which the next make
   * overwrites.
   */
  public SharedObject duplicate() {
    Sort clone = new Sort();
    clone.init(_Decl, _OperatorDecls, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Sort(");
    // Each child prints itself, e.g. Sort(SortDecl("A",m),ConcOperatorDecl(...)), with no quoting
    // added at this level.
    _Decl.toStringBuilder(buffer);
    buffer.append(",");
    _OperatorDecls.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then declaration, then operator list, each through compareToLPO; throws
   * when all three tie but the nodes are distinct.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Sort tco = (Sort) ao;
    int _DeclCmp = _Decl.compareToLPO(tco._Decl);
    if(_DeclCmp != 0) {
      return _DeclCmp;
    }
    int _OperatorDeclsCmp = _OperatorDecls.compareToLPO(tco._OperatorDecls);
    if(_OperatorDeclsCmp != 0) {
      return _OperatorDeclsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The stored hashes decide whenever they differ, so this order follows hash values first and
    // structure only on a tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Sort tco = (Sort) ao;
    int _DeclCmp = _Decl.compareTo(tco._Decl);
    if(_DeclCmp != 0) {
      return _DeclCmp;
    }
    int _OperatorDeclsCmp = _OperatorDecls.compareTo(tco._OperatorDecls);
    if(_OperatorDeclsCmp != 0) {
      return _OperatorDeclsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Sort) {
      Sort peer = (Sort) obj;
      // Both children compared by reference, relying on each being the shared instance returned by
      // its own make.
      return _Decl == peer._Decl && _OperatorDecls == peer._OperatorDecls;
    }
    return false;
  }

  public boolean isSort() {
    return true;
  }

  public SortDecl getDecl() {
    return _Decl;
  }

  public tom.gom.adt.gom.types.Sort setDecl(SortDecl set_arg) {
    return make(set_arg, _OperatorDecls);
  }

  public OperatorDeclList getOperatorDecls() {
    return _OperatorDecls;
  }

  public tom.gom.adt.gom.types.Sort setOperatorDecls(OperatorDeclList set_arg) {
    return make(_Decl, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Decl.toATerm(), _OperatorDecls.toATerm()});
  }

  public static tom.gom.adt.gom.types.Sort fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Matches on symbol name alone; arguments 0 and 1 are parsed by the abstract sort-level
      // fromTerm methods.
      if(proto.symbolName().equals(appl.getName())) {
        return make(SortDecl.fromTerm(appl.getArgument(0)),
            OperatorDeclList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Decl;
      case 1: return _OperatorDecls;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((SortDecl) v, _OperatorDecls);
      // The new child must be an OperatorDeclList or the cast throws ClassCastException.
      case 1: return make(_Decl, (OperatorDeclList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // Exactly two children are required, in declaration then operator-list order; any other
      // length throws.
      return make((SortDecl) childs[0], (OperatorDeclList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Decl, _OperatorDecls};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x876d4f00;
    c = getArity();
    // Declaration hash shifted left by 8 plus the operator-list hash seeds a, then the rounds mix
    // it with this constructor's constant and arity 2.
    a += (_Decl.hashCode() << 8);
    a += _OperatorDecls.hashCode();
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

/*
 * Immutable, maximally shared Expr node carrying one SubstitutionList child, Subst. make places
 * the list in a static prototype, hashes it and returns the factory's shared node, and duplicate
 * supplies the copy. Equality, ordering and hashing all reduce to the single child, which is
 * compared by reference in equivalent and recursively in compareTo and compareToLPO. The ATerm
 * form is a one-argument application named iltrue.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.sl.Visitable;

public final class iltrue extends Expr implements Visitable {
  private iltrue() {}
  private int hashCode;
  private static iltrue proto = new iltrue();
  /**
   * The only child; its cached hash feeds hashFunction.
   */
  private SubstitutionList _Subst;

  /**
   * Subst is stored before hashing, and the factory returns the shared node for that list, so
   * equal lists yield one node.
   */
  public static iltrue make(SubstitutionList _Subst) {
    proto.initHashCode(_Subst);
    return (iltrue) factory.build(proto);
  }

  private void init(SubstitutionList _Subst, int hashCode) {
    this._Subst = _Subst;
    this.hashCode = hashCode;
  }

  private void initHashCode(SubstitutionList _Subst) {
    this._Subst = _Subst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "iltrue";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy reuses the hash and the same list object.
   */
  public SharedObject duplicate() {
    iltrue clone = new iltrue();
    clone.init(_Subst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("iltrue(");
    _Subst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * After names, only Subst decides the order. Against ilor, 't' - 'o' = 5, so iltrue sorts after
   * it.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    iltrue tco = (iltrue) ao;
    int _SubstCmp = _Subst.compareToLPO(tco._Subst);
    if(_SubstCmp != 0) {
      return _SubstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Differing hashes settle the order before names or the list are examined.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    iltrue tco = (iltrue) ao;
    int _SubstCmp = _Subst.compareTo(tco._Subst);
    if(_SubstCmp != 0) {
      return _SubstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The list is compared by reference, which relies on SubstitutionList values being shared.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof iltrue) {
      iltrue peer = (iltrue) obj;
      return _Subst == peer._Subst;
    }
    return false;
  }

  public boolean isiltrue() {
    return true;
  }

  public SubstitutionList getSubst() {
    return _Subst;
  }

  /**
   * Builds the shared node for the new list and leaves this node unchanged.
   */
  public Expr setSubst(SubstitutionList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Subst.toATerm()});
  }

  /**
   * Returns null unless trm is an application named iltrue. Argument 0 is decoded by
   * SubstitutionList.fromTerm.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(SubstitutionList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Subst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 accepts only a SubstitutionList; another sort raises ClassCastException and other
   * indices throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((SubstitutionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The array must hold exactly one element.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((SubstitutionList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subst};
  }

  /**
   * Adds the list hash to a without a shift, since there is only one child. It then mixes a, b and
   * c in three subtract and xor-shift rounds and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x134b3300;
    c = getArity();
    a += _Subst.hashCode();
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

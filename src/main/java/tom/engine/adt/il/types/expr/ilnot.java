/*
 * Immutable, maximally shared Expr node wrapping a single Expr child, Exp. make loads the child
 * into a static prototype, hashes it and returns the factory's shared node, and duplicate makes
 * the copy. Every operation on children has exactly one slot, index 0. setExp, setChildAt and
 * setChildren all rebuild through make rather than changing the node. The ATerm form is a
 * one-argument application named ilnot.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.library.sl.Visitable;

public final class ilnot extends Expr implements Visitable {
  private ilnot() {}
  private int hashCode;
  private static ilnot proto = new ilnot();
  private Expr _Exp;

  /**
   * The child is assigned before the hash is computed from it. Passing the same Exp twice returns
   * one shared node.
   */
  public static ilnot make(Expr _Exp) {
    proto.initHashCode(_Exp);
    return (ilnot) factory.build(proto);
  }

  private void init(Expr _Exp, int hashCode) {
    this._Exp = _Exp;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expr _Exp) {
    this._Exp = _Exp;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ilnot";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy keeps the cached hash and the same child reference.
   */
  public SharedObject duplicate() {
    ilnot clone = new ilnot();
    clone.init(_Exp, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ilnot(");
    _Exp.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares names, then the single child. Against ilor, 'n' - 'o' = -1 at index 3, so ilnot sorts
   * first.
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
    ilnot tco = (ilnot) ao;
    int _ExpCmp = _Exp.compareToLPO(tco._Exp);
    if(_ExpCmp != 0) {
      return _ExpCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash comparison is tried first; only on equal hashes are the names and child examined.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ilnot tco = (ilnot) ao;
    int _ExpCmp = _Exp.compareTo(tco._Exp);
    if(_ExpCmp != 0) {
      return _ExpCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the child by reference, which works because the child is itself shared.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ilnot) {
      ilnot peer = (ilnot) obj;
      return _Exp == peer._Exp;
    }
    return false;
  }

  public boolean isilnot() {
    return true;
  }

  public Expr getExp() {
    return _Exp;
  }

  /**
   * Ignores the current child and returns the shared node for set_arg, which may be a different
   * object.
   */
  public Expr setExp(Expr set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Exp.toATerm()});
  }

  /**
   * Returns null unless trm is an application named ilnot. Only argument 0 is read and decoded as
   * an Expr.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expr.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  /**
   * Only index 0 is valid; 1 or a negative index throws.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Exp;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast to Expr fails with ClassCastException for a value of any other sort.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The array must have length 1; any other length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Expr) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Exp};
  }

  /**
   * With one child, its hash is added to a without a shift. The three mixing rounds then spread it
   * into c, which is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb11b0000;
    c = getArity();
    a += _Exp.hashCode();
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

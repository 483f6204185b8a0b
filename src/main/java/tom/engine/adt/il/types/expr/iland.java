/*
 * Immutable, maximally shared Expr node with two Expr children, Left and Right, so nodes of this
 * kind can nest within each other. make writes the children into a static prototype, computes the
 * hash and obtains the shared node from the factory, and duplicate provides the copy. Structural
 * operations (equivalent, compareTo, setters, child access) all work on the two children in the
 * order Left, Right. Conversion to and from ATerm uses an application named iland with two
 * arguments.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.library.sl.Visitable;

public final class iland extends Expr implements Visitable {
  private iland() {}
  private int hashCode;
  private static iland proto = new iland();
  private Expr _Left;
  private Expr _Right;

  /**
   * Assigns the children, hashes them, then asks the factory for the shared node equal to that
   * state; the prototype is reused by the next call.
   */
  public static iland make(Expr _Left, Expr _Right) {
    proto.initHashCode(_Left, _Right);
    return (iland) factory.build(proto);
  }

  private void init(Expr _Left, Expr _Right, int hashCode) {
    this._Left = _Left;
    this._Right = _Right;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expr _Left, Expr _Right) {
    this._Left = _Left;
    this._Right = _Right;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "iland";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Builds a separate object with the same children and cached hash, so later changes to the
   * prototype do not affect it.
   */
  public SharedObject duplicate() {
    iland clone = new iland();
    clone.init(_Left, _Right, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("iland(");
    _Left.toStringBuilder(buffer);
    buffer.append(",");
    _Right.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares names first, then Left, then Right, recursing with compareToLPO. Against ilor,
   * "iland" and "ilor" first differ at index 2, giving 'a' - 'o' = -14.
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
    iland tco = (iland) ao;
    int _LeftCmp = _Left.compareToLPO(tco._Left);
    if(_LeftCmp != 0) {
      return _LeftCmp;
    }
    int _RightCmp = _Right.compareToLPO(tco._Right);
    if(_RightCmp != 0) {
      return _RightCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Differing cached hashes settle the order at once, for example hash 7 against hash 3 gives 1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    iland tco = (iland) ao;
    int _LeftCmp = _Left.compareTo(tco._Left);
    if(_LeftCmp != 0) {
      return _LeftCmp;
    }
    int _RightCmp = _Right.compareTo(tco._Right);
    if(_RightCmp != 0) {
      return _RightCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses == on Left and Right, relying on sharing to make equal subexpressions identical objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof iland) {
      iland peer = (iland) obj;
      return _Left == peer._Left && _Right == peer._Right;
    }
    return false;
  }

  public boolean isiland() {
    return true;
  }

  public Expr getLeft() {
    return _Left;
  }

  /**
   * Yields a new shared node whose Right child is unchanged; the current node is not modified.
   */
  public Expr setLeft(Expr set_arg) {
    return make(set_arg, _Right);
  }

  public Expr getRight() {
    return _Right;
  }

  public Expr setRight(Expr set_arg) {
    return make(_Left, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Left.toATerm(), _Right.toATerm()});
  }

  /**
   * Returns null for a non-application or for any other name. Both arguments are decoded
   * recursively by Expr.fromTerm.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expr.fromTerm(appl.getArgument(0)),
            Expr.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Left;
      case 1: return _Right;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces Left and index 1 replaces Right; v must be an Expr or the cast fails.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expr) v, _Right);
      case 1: return make(_Left, (Expr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly two children, so an array of length 1 or 3 raises IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expr) childs[0], (Expr) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Left, _Right};
  }

  /**
   * Folds in the Left hash shifted by 8 plus the Right hash so that child order influences the
   * result, then applies three rounds of mixing and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbeeb6600;
    c = getArity();
    a += (_Left.hashCode() << 8);
    a += _Right.hashCode();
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

/*
 * Wraps an ExprList as a Seq node, hash-consed. make loads the static prototype and hashes it,
 * then obtains the shared equal instance from the SharedObject factory. The list is the node's
 * only child and is passed to strategies as is. Printing, both orderings and ATerm conversion
 * delegate to the list, and setExprs and setChildAt return a new node rather than changing this
 * one.
 */
package tom.engine.adt.il.types.seq;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.ExprList;
import tom.engine.adt.il.types.Seq;
import tom.library.sl.Visitable;

public final class dedexpr extends Seq implements Visitable {
  private dedexpr() {}
  private int hashCode;
  /**
   * Mutated by each make call, so only copies made by duplicate may be stored by the factory.
   */
  private static dedexpr proto = new dedexpr();
  private ExprList _Exprs;

  public static dedexpr make(ExprList _Exprs) {
    // The hash must be in place before build, which matches stored nodes by hashCode and then
    // equivalent.
    proto.initHashCode(_Exprs);
    return (dedexpr) factory.build(proto);
  }

  private void init(ExprList _Exprs, int hashCode) {
    this._Exprs = _Exprs;
    this.hashCode = hashCode;
  }

  private void initHashCode(ExprList _Exprs) {
    this._Exprs = _Exprs;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "dedexpr";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    dedexpr clone = new dedexpr();
    // Reuses the computed hash and the same ExprList reference.
    clone.init(_Exprs, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("dedexpr(");
    _Exprs.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    dedexpr tco = (dedexpr) ao;
    // The list supplies its own LPO ordering, so the comparison recurses into the expressions.
    int _ExprsCmp = _Exprs.compareToLPO(tco._Exprs);
    if(_ExprsCmp != 0) {
      return _ExprsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order decides first; the list is compared only when two different nodes share a hash.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    dedexpr tco = (dedexpr) ao;
    int _ExprsCmp = _Exprs.compareTo(tco._Exprs);
    if(_ExprsCmp != 0) {
      return _ExprsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof dedexpr) {
      dedexpr peer = (dedexpr) obj;
      // The expression list is hash-consed, so equal lists are the same reference.
      return _Exprs == peer._Exprs;
    }
    return false;
  }

  public boolean isdedexpr() {
    return true;
  }

  public ExprList getExprs() {
    return _Exprs;
  }

  public Seq setExprs(ExprList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    // Nests the list's own term as the single argument, for example dedexpr(<list term>).
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Exprs.toATerm()});
  }

  public static Seq fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The argument is rebuilt by ExprList.fromTerm. A null result from an unrecognised term
        // would reach hashFunction and throw NullPointerException.
        return make(ExprList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Exprs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The replacement must be an ExprList; any other Visitable fails the cast.
      case 0: return make((ExprList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((ExprList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Exprs};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2ef5a000;
    c = getArity();
    // The single child's hash is added unshifted, and the per-constructor seed in b keeps this
    // node apart from others that wrap an equal list.
    a += _Exprs.hashCode();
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

/*
 * Represents a non-empty cell of an expression list: a head Expr and a tail ExprList. make stores
 * both in a shared prototype with their hash and hands it to factory.build. Length, reversal and
 * the flat concExpr(...) printing come from the concExpr parent. Setters and the Visitable
 * mutators rebuild through make. toATerm writes a nested ConsconcExpr application, which fromTerm
 * reads back one cell at a time by recursing into the tail through ExprList.fromTerm.
 */
package tom.engine.adt.il.types.exprlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.ExprList;
import tom.library.sl.Visitable;

public final class ConsconcExpr extends concExpr implements Visitable {
  private ConsconcExpr() {}
  /**
   * Computed once from head and tail hashes. A long list therefore never rehashes its whole chain.
   */
  private int hashCode;
  /**
   * Scratch instance overwritten by each make call.
   */
  private static ConsconcExpr proto = new ConsconcExpr();
  private Expr _HeadconcExpr;
  private ExprList _TailconcExpr;

  public static ConsconcExpr make(Expr _HeadconcExpr, ExprList _TailconcExpr) {
    // The tail's cached hash feeds this cell's hash, so building a list from the end costs one mix
    // per cell.
    proto.initHashCode(_HeadconcExpr, _TailconcExpr);
    return (ConsconcExpr) factory.build(proto);
  }

  private void init(Expr _HeadconcExpr, ExprList _TailconcExpr, int hashCode) {
    this._HeadconcExpr = _HeadconcExpr;
    this._TailconcExpr = _TailconcExpr;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expr _HeadconcExpr, ExprList _TailconcExpr) {
    this._HeadconcExpr = _HeadconcExpr;
    this._TailconcExpr = _TailconcExpr;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsconcExpr";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Duplicates head, tail and cached hash into a new cell without rehashing.
   */
  public SharedObject duplicate() {
    ConsconcExpr clone = new ConsconcExpr();
    clone.init(_HeadconcExpr, _TailconcExpr, hashCode);
    return clone;
  }

  /**
   * Compares names, then heads, then tails. The tail comparison recurses down the list until a
   * difference is found.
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
    ConsconcExpr tco = (ConsconcExpr) ao;
    int _HeadconcExprCmp = _HeadconcExpr.compareToLPO(tco._HeadconcExpr);
    if(_HeadconcExprCmp != 0) {
      return _HeadconcExprCmp;
    }
    int _TailconcExprCmp = _TailconcExpr.compareToLPO(tco._TailconcExpr);
    if(_TailconcExprCmp != 0) {
      return _TailconcExprCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cells with differing hashes are ordered by hash before heads or tails are examined.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsconcExpr tco = (ConsconcExpr) ao;
    int _HeadconcExprCmp = _HeadconcExpr.compareTo(tco._HeadconcExpr);
    if(_HeadconcExprCmp != 0) {
      return _HeadconcExprCmp;
    }
    int _TailconcExprCmp = _TailconcExpr.compareTo(tco._TailconcExpr);
    if(_TailconcExprCmp != 0) {
      return _TailconcExprCmp;
    }
    // Reached only by two distinct cells whose head and tail both compare equal.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Head and tail are compared by reference, so two lists match only if they share the same head
   * object and the same tail object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsconcExpr) {
      ConsconcExpr peer = (ConsconcExpr) obj;
      return _HeadconcExpr == peer._HeadconcExpr && _TailconcExpr == peer._TailconcExpr;
    }
    return false;
  }

  public boolean isConsconcExpr() {
    return true;
  }

  public Expr getHeadconcExpr() {
    return _HeadconcExpr;
  }

  /**
   * Returns a new cell with the new head and the same tail object. The rest of the list is reused,
   * not copied.
   */
  public ExprList setHeadconcExpr(Expr set_arg) {
    return make(set_arg, _TailconcExpr);
  }

  public ExprList getTailconcExpr() {
    return _TailconcExpr;
  }

  public ExprList setTailconcExpr(ExprList set_arg) {
    return make(_HeadconcExpr, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadconcExpr.toATerm(), _TailconcExpr.toATerm()});
  }

  /**
   * Returns null unless the name is "ConsconcExpr". The tail is decoded through ExprList.fromTerm,
   * which recurses down nested cells.
   */
  public static ExprList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expr.fromTerm(appl.getArgument(0)),
            ExprList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcExpr;
      case 1: return _TailconcExpr;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the head Expr and index 1 the tail ExprList. The cast fails with ClassCastException
   * if v has the other sort.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expr) v, _TailconcExpr);
      case 1: return make(_HeadconcExpr, (ExprList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly two children, head then tail.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expr) childs[0], (ExprList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadconcExpr, _TailconcExpr};
  }

  /**
   * The head hash is shifted 8 bits and the tail hash is added. Head hash 1 with tail hash 0 adds
   * 256.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc82e8d00;
    c = getArity();
    a += (_HeadconcExpr.hashCode() << 8);
    a += _TailconcExpr.hashCode();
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

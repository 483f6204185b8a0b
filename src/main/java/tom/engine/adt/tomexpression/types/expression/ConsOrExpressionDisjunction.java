/*
 * Represents a two-child node, typed as an OrExpressionDisjunction, made of a head expression and
 * a tail expression. All construction goes through make, which computes the hash on the static
 * proto and lets the factory's build return the node kept for that content. Every change method
 * builds another node through make and leaves the receiver intact. Conversion to and from ATerm,
 * visitor child access, equivalence and both orderings all treat the head as position 0 and the
 * tail as position 1.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class ConsOrExpressionDisjunction extends OrExpressionDisjunction implements Visitable {
  private ConsOrExpressionDisjunction() {}
  private int hashCode;
  /**
   * Scratch object rewritten on every make call, so its field values last only until the next
   * call.
   */
  private static ConsOrExpressionDisjunction proto = new ConsOrExpressionDisjunction();
  private Expression _HeadOrExpressionDisjunction;
  private Expression _TailOrExpressionDisjunction;

  /**
   * Assigns the head, tail and hash to proto before build, which reads all three from it.
   */
  public static ConsOrExpressionDisjunction make(Expression _HeadOrExpressionDisjunction, Expression _TailOrExpressionDisjunction) {
    proto.initHashCode(_HeadOrExpressionDisjunction, _TailOrExpressionDisjunction);
    return (ConsOrExpressionDisjunction) factory.build(proto);
  }

  /**
   * Used only by duplicate; it takes the hash as given instead of calling hashFunction.
   */
  private void init(Expression _HeadOrExpressionDisjunction, Expression _TailOrExpressionDisjunction, int hashCode) {
    this._HeadOrExpressionDisjunction = _HeadOrExpressionDisjunction;
    this._TailOrExpressionDisjunction = _TailOrExpressionDisjunction;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _HeadOrExpressionDisjunction, Expression _TailOrExpressionDisjunction) {
    this._HeadOrExpressionDisjunction = _HeadOrExpressionDisjunction;
    this._TailOrExpressionDisjunction = _TailOrExpressionDisjunction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOrExpressionDisjunction";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Gives the factory an object distinct from proto with the same children and hash, so a kept
   * node is not changed by a later make.
   */
  public SharedObject duplicate() {
    ConsOrExpressionDisjunction clone = new ConsOrExpressionDisjunction();
    clone.init(_HeadOrExpressionDisjunction, _TailOrExpressionDisjunction, hashCode);
    return clone;
  }

  /**
   * Compares symbol names first and returns that result when they differ. Otherwise it compares
   * the heads, then the tails, each with compareToLPO, and returns the first nonzero result. Equal
   * results on both children throw.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsOrExpressionDisjunction tco = (ConsOrExpressionDisjunction) ao;
    int _HeadOrExpressionDisjunctionCmp = _HeadOrExpressionDisjunction.compareToLPO(tco._HeadOrExpressionDisjunction);
    if(_HeadOrExpressionDisjunctionCmp != 0) {
      return _HeadOrExpressionDisjunctionCmp;
    }
    int _TailOrExpressionDisjunctionCmp = _TailOrExpressionDisjunction.compareToLPO(tco._TailOrExpressionDisjunction);
    if(_TailOrExpressionDisjunctionCmp != 0) {
      return _TailOrExpressionDisjunctionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering is by hash first. For example, a node whose hash is smaller than the other's
    // returns -1 without looking at the symbol name or the children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsOrExpressionDisjunction tco = (ConsOrExpressionDisjunction) ao;
    int _HeadOrExpressionDisjunctionCmp = _HeadOrExpressionDisjunction.compareTo(tco._HeadOrExpressionDisjunction);
    if(_HeadOrExpressionDisjunctionCmp != 0) {
      return _HeadOrExpressionDisjunctionCmp;
    }
    int _TailOrExpressionDisjunctionCmp = _TailOrExpressionDisjunction.compareTo(tco._TailOrExpressionDisjunction);
    if(_TailOrExpressionDisjunctionCmp != 0) {
      return _TailOrExpressionDisjunctionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOrExpressionDisjunction) {
      ConsOrExpressionDisjunction peer = (ConsOrExpressionDisjunction) obj;
      // Both children are compared with ==, so nodes holding equal but distinct child objects are
      // not equivalent.
      return _HeadOrExpressionDisjunction == peer._HeadOrExpressionDisjunction && _TailOrExpressionDisjunction == peer._TailOrExpressionDisjunction;
    }
    return false;
  }

  public boolean isConsOrExpressionDisjunction() {
    return true;
  }

  public Expression getHeadOrExpressionDisjunction() {
    return _HeadOrExpressionDisjunction;
  }

  /**
   * Returns a new node built with the new head and the current tail; the receiver is not changed.
   */
  public Expression setHeadOrExpressionDisjunction(Expression set_arg) {
    return make(set_arg, _TailOrExpressionDisjunction);
  }

  public Expression getTailOrExpressionDisjunction() {
    return _TailOrExpressionDisjunction;
  }

  /**
   * Returns a new node built with the current head and the new tail; the receiver is not changed.
   */
  public Expression setTailOrExpressionDisjunction(Expression set_arg) {
    return make(_HeadOrExpressionDisjunction, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadOrExpressionDisjunction.toATerm(), _TailOrExpressionDisjunction.toATerm()});
  }

  /**
   * Rebuilds the node from an application whose name matches this symbol, decoding arguments 0 and
   * 1 as head and tail with Expression.fromTerm. Any other term yields null.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Expression.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and index 1 the tail; other indexes throw IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadOrExpressionDisjunction;
      case 1: return _TailOrExpressionDisjunction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Each case rebuilds the whole node through make, and a non-Expression v fails at the cast
      // with ClassCastException.
      case 0: return make((Expression) v, _TailOrExpressionDisjunction);
      case 1: return make(_HeadOrExpressionDisjunction, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly two entries; an array of any other length, empty included, throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expression) childs[0], (Expression) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadOrExpressionDisjunction, _TailOrExpressionDisjunction};
  }

  /**
   * Seeds c with the arity 2 and a with the head's hash shifted left 8 bits plus the tail's hash.
   * Integer overflow wraps. For example, head hash 2 and tail hash 3 add 512 + 3 = 515. The nine
   * mixing steps then spread the bits through a, b and c, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xbf79bf00;
    c = getArity();
    a += (_HeadOrExpressionDisjunction.hashCode() << 8);
    a += _TailOrExpressionDisjunction.hashCode();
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

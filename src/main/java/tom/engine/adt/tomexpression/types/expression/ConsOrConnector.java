/*
 * Represents a two-child node, typed as an OrConnector, that pairs a head expression with a tail
 * expression; the head is child 0 and the tail is child 1 in every view. make writes both children
 * and their combined hash into the static proto, and the factory's build returns the node to use.
 * Setters rebuild through make rather than mutating. The ATerm form nests the children's own
 * ATerms in head, tail order, and fromTerm rebuilds them through Expression.fromTerm.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;

public final class ConsOrConnector extends OrConnector implements Visitable {
  private ConsOrConnector() {}
  private int hashCode;
  /**
   * The single scratch prototype; each make call overwrites its head, tail and hash before handing
   * it to the factory.
   */
  private static ConsOrConnector proto = new ConsOrConnector();
  private Expression _HeadOrConnector;
  private Expression _TailOrConnector;

  /**
   * The fields and the hash are set on proto first, because build reads both when it looks for or
   * stores a node.
   */
  public static ConsOrConnector make(Expression _HeadOrConnector, Expression _TailOrConnector) {
    proto.initHashCode(_HeadOrConnector, _TailOrConnector);
    return (ConsOrConnector) factory.build(proto);
  }

  private void init(Expression _HeadOrConnector, Expression _TailOrConnector, int hashCode) {
    this._HeadOrConnector = _HeadOrConnector;
    this._TailOrConnector = _TailOrConnector;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _HeadOrConnector, Expression _TailOrConnector) {
    this._HeadOrConnector = _HeadOrConnector;
    this._TailOrConnector = _TailOrConnector;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsOrConnector";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The clone carries proto's already computed hash, so no rehashing happens when the factory
   * keeps a copy.
   */
  public SharedObject duplicate() {
    ConsOrConnector clone = new ConsOrConnector();
    clone.init(_HeadOrConnector, _TailOrConnector, hashCode);
    return clone;
  }

  /**
   * Orders lexicographically: symbol name, then head, then tail, each compared with compareToLPO.
   * If the heads differ, the tails are never looked at.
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
    ConsOrConnector tco = (ConsOrConnector) ao;
    int _HeadOrConnectorCmp = _HeadOrConnector.compareToLPO(tco._HeadOrConnector);
    if(_HeadOrConnectorCmp != 0) {
      return _HeadOrConnectorCmp;
    }
    int _TailOrConnectorCmp = _TailOrConnector.compareToLPO(tco._TailOrConnector);
    if(_TailOrConnectorCmp != 0) {
      return _TailOrConnectorCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering by hash comes first, so two nodes with different hashes never compare their
    // children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsOrConnector tco = (ConsOrConnector) ao;
    int _HeadOrConnectorCmp = _HeadOrConnector.compareTo(tco._HeadOrConnector);
    if(_HeadOrConnectorCmp != 0) {
      return _HeadOrConnectorCmp;
    }
    int _TailOrConnectorCmp = _TailOrConnector.compareTo(tco._TailOrConnector);
    if(_TailOrConnectorCmp != 0) {
      return _TailOrConnectorCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsOrConnector) {
      ConsOrConnector peer = (ConsOrConnector) obj;
      // Head and tail are matched by reference identity, so an equal-looking but separate child
      // object makes this false.
      return _HeadOrConnector == peer._HeadOrConnector && _TailOrConnector == peer._TailOrConnector;
    }
    return false;
  }

  public boolean isConsOrConnector() {
    return true;
  }

  public Expression getHeadOrConnector() {
    return _HeadOrConnector;
  }

  /**
   * Builds and returns a fresh node with the new head; the receiver keeps its old head.
   */
  public Expression setHeadOrConnector(Expression set_arg) {
    return make(set_arg, _TailOrConnector);
  }

  public Expression getTailOrConnector() {
    return _TailOrConnector;
  }

  public Expression setTailOrConnector(Expression set_arg) {
    return make(_HeadOrConnector, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadOrConnector.toATerm(), _TailOrConnector.toATerm()});
  }

  /**
   * Returns null unless the term is an application named ConsOrConnector; only the first two
   * arguments are read, and the arity is not checked.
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

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadOrConnector;
      case 1: return _TailOrConnector;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the head and index 1 the tail; other indexes throw IndexOutOfBoundsException,
   * and a non-Expression v throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Expression) v, _TailOrConnector);
      case 1: return make(_HeadOrConnector, (Expression) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly two entries, head then tail; any other length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Expression) childs[0], (Expression) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadOrConnector, _TailOrConnector};
  }

  /**
   * The head's hash is shifted left 8 bits before the tail's is added, so swapping head and tail
   * usually changes the hash. With head hash 1 and tail hash 1, a gains 256 + 1 = 257 over its
   * seed before mixing. c starts at the arity, 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x46f89900;
    c = getArity();
    a += (_HeadOrConnector.hashCode() << 8);
    a += _TailOrConnector.hashCode();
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

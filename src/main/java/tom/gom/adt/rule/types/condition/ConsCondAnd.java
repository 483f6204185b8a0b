/*
 * Represents one link of a flattened conjunction of conditions, holding a head condition and a
 * tail that make only stores when the tail is another ConsCondAnd or an EmptyCondAnd. Nodes are
 * hash-consed: make first normalizes its arguments, then realMake fills the shared static proto
 * and asks the factory for the instance that hashCode and equivalent match, with duplicate
 * supplying the stored copy. The hash is computed once at construction and reused by hashCode,
 * compareTo and the factory lookup. Every setter and child setter rebuilds through make, so edits
 * are normalized the same way, and the result may be a Condition other than a ConsCondAnd.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.library.sl.Visitable;

public final class ConsCondAnd extends CondAnd implements Visitable {
  private ConsCondAnd() {}
  private int hashCode;
  /**
   * Lookup key shared by all calls: each call overwrites its children and hash right before the
   * factory call, and stored nodes come from duplicate.
   */
  private static ConsCondAnd proto = new ConsCondAnd();
  private Condition _HeadCondAnd;
  private Condition _TailCondAnd;

  /**
   * Normalizes before building. An empty head yields the tail unchanged, and a head that is itself
   * a conjunction is spliced in front. A tail that is not a list is wrapped as a one-element list.
   * Example: make(A, B) with plain A and B becomes make(A, make(B, EmptyCondAnd)), giving
   * ConsCondAnd(A, ConsCondAnd(B, EmptyCondAnd)).
   */
  public static Condition make(Condition _HeadCondAnd, Condition _TailCondAnd) {
    if(_HeadCondAnd.isEmptyCondAnd()) {
      return _TailCondAnd;
    } else if(_HeadCondAnd.isConsCondAnd()) {
      // Splicing: make(ConsCondAnd(X, Y), T) becomes make(X, make(Y, T)), so a node built here
      // never has a conjunction as its head.
      return make(_HeadCondAnd.getHeadCondAnd(), make(_HeadCondAnd.getTailCondAnd(), _TailCondAnd));
    } else if(_TailCondAnd.isConsCondAnd() || _TailCondAnd.isEmptyCondAnd()) {
      return realMake(_HeadCondAnd, _TailCondAnd);
    } else {
      return make(_HeadCondAnd, make(_TailCondAnd, EmptyCondAnd.make()));
    }
  }

  private static ConsCondAnd realMake(Condition _HeadCondAnd, Condition _TailCondAnd) {
    // The hash must be set before build, because the factory matches candidates by hashCode first
    // and then by equivalent.
    proto.initHashCode(_HeadCondAnd, _TailCondAnd);
    return (ConsCondAnd) factory.build(proto);
  }

  private void init(Condition _HeadCondAnd, Condition _TailCondAnd, int hashCode) {
    this._HeadCondAnd = _HeadCondAnd;
    this._TailCondAnd = _TailCondAnd;
    this.hashCode = hashCode;
  }

  private void initHashCode(Condition _HeadCondAnd, Condition _TailCondAnd) {
    this._HeadCondAnd = _HeadCondAnd;
    this._TailCondAnd = _TailCondAnd;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsCondAnd";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the child references and the already computed hash, so the children themselves are not
   * copied.
   */
  public SharedObject duplicate() {
    ConsCondAnd clone = new ConsCondAnd();
    clone.init(_HeadCondAnd, _TailCondAnd, hashCode);
    return clone;
  }

  /**
   * Skips the hash step used by compareTo, so the order depends only on symbol names and then on
   * the head's and tail's own LPO order.
   */
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsCondAnd tco = (ConsCondAnd) ao;
    int _HeadCondAndCmp = _HeadCondAnd.compareToLPO(tco._HeadCondAnd);
    if(_HeadCondAndCmp != 0) {
      return _HeadCondAndCmp;
    }
    int _TailCondAndCmp = _TailCondAnd.compareToLPO(tco._TailCondAnd);
    if(_TailCondAndCmp != 0) {
      return _TailCondAndCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by the cached hash first, then by symbol name, then by head and tail. Reaching the end
   * means a distinct object that is equal in every field, and the method throws instead of
   * returning 0.
   */
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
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
    ConsCondAnd tco = (ConsCondAnd) ao;
    int _HeadCondAndCmp = _HeadCondAnd.compareTo(tco._HeadCondAnd);
    if(_HeadCondAndCmp != 0) {
      return _HeadCondAndCmp;
    }
    int _TailCondAndCmp = _TailCondAnd.compareTo(tco._TailCondAnd);
    if(_TailCondAndCmp != 0) {
      return _TailCondAndCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared with ==, so two links match only when they hold the very same head and
   * tail objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsCondAnd) {
      ConsCondAnd peer = (ConsCondAnd) obj;
      return _HeadCondAnd == peer._HeadCondAnd && _TailCondAnd == peer._TailCondAnd;
    }
    return false;
  }

  public boolean isConsCondAnd() {
    return true;
  }

  public Condition getHeadCondAnd() {
    return _HeadCondAnd;
  }

  public Condition setHeadCondAnd(Condition set_arg) {
    return make(set_arg, _TailCondAnd);
  }

  public Condition getTailCondAnd() {
    return _TailCondAnd;
  }

  public Condition setTailCondAnd(Condition set_arg) {
    return make(_HeadCondAnd, set_arg);
  }

  /**
   * Writes an unquoted ConsCondAnd application of arity 2 over the children's ATerms, which is the
   * form fromTerm reads.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadCondAnd.toATerm(), _TailCondAnd.toATerm()});
  }

  /**
   * Only the function name is checked, not the arity, and any other term yields null. The rebuild
   * goes through make, so the result is normalized and may not be a ConsCondAnd.
   */
  public static Condition fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Condition.fromTerm(appl.getArgument(0)),
            Condition.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadCondAnd;
      case 1: return _TailCondAnd;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Passing EmptyCondAnd as the new head returns the current tail rather than a ConsCondAnd.
      case 0: return make((Condition) v, _TailCondAnd);
      case 1: return make(_HeadCondAnd, (Condition) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Condition) childs[0], (Condition) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadCondAnd, _TailCondAnd};
  }

  /**
   * Seeds a, b and c with fixed constants and the arity, adds the head hash shifted left by 8 plus
   * the tail hash into a, and then runs nine subtract and xor-shift steps. The final c is the
   * result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x45ddcc00;
    c = getArity();
    a += (_HeadCondAnd.hashCode() << 8);
    a += _TailCondAnd.hashCode();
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

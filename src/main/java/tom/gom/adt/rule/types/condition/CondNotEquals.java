/*
 * Models a two-operand condition node, symbol CondNotEquals, in a rule's condition tree. Nodes
 * come only from make, which loads the static prototype and passes it to factory.build. The
 * setters and child setters create new nodes through make instead of editing this one. The node
 * converts to and from an ATerm application of arity 2 and prints as CondNotEquals(t1,t2).
 * compareTo orders by cached hash first, and compareToLPO orders by symbol name first.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;

public final class CondNotEquals extends Condition implements Visitable {
  private CondNotEquals() {}
  private int hashCode;
  /**
   * Refilled on every make call, so its operand and hash fields show only the last arguments.
   */
  private static CondNotEquals proto = new CondNotEquals();
  private Term _t1;
  private Term _t2;

  /**
   * Computing the hash before build matters because hashCode() returns the stored value as is.
   */
  public static CondNotEquals make(Term _t1, Term _t2) {
    proto.initHashCode(_t1, _t2);
    return (CondNotEquals) factory.build(proto);
  }

  private void init(Term _t1, Term _t2, int hashCode) {
    this._t1 = _t1;
    this._t2 = _t2;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _t1, Term _t2) {
    this._t1 = _t1;
    this._t2 = _t2;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CondNotEquals";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Carries over the cached hash rather than recomputing it, so the copy hashes identically.
   */
  public SharedObject duplicate() {
    CondNotEquals clone = new CondNotEquals();
    clone.init(_t1, _t2, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CondNotEquals(");
    _t1.toStringBuilder(buffer);
    buffer.append(",");
    _t2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol name, then _t1, then _t2 with compareToLPO. If both operands tie the method
   * throws rather than returning 0.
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
    CondNotEquals tco = (CondNotEquals) ao;
    int _t1Cmp = _t1.compareToLPO(tco._t1);
    if(_t1Cmp != 0) {
      return _t1Cmp;
    }
    int _t2Cmp = _t2.compareToLPO(tco._t2);
    if(_t2Cmp != 0) {
      return _t2Cmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Cached hash first: hashes 5 and 9 yield -1 immediately. Equal hashes move on to the name, then
   * each operand.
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
    CondNotEquals tco = (CondNotEquals) ao;
    int _t1Cmp = _t1.compareTo(tco._t1);
    if(_t1Cmp != 0) {
      return _t1Cmp;
    }
    int _t2Cmp = _t2.compareTo(tco._t2);
    if(_t2Cmp != 0) {
      return _t2Cmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Operands must be the same objects (==) for two nodes to be equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CondNotEquals) {
      CondNotEquals peer = (CondNotEquals) obj;
      return _t1 == peer._t1 && _t2 == peer._t2;
    }
    return false;
  }

  public boolean isCondNotEquals() {
    return true;
  }

  public Term gett1() {
    return _t1;
  }

  public Condition sett1(Term set_arg) {
    return make(set_arg, _t2);
  }

  public Term gett2() {
    return _t2;
  }

  public Condition sett2(Term set_arg) {
    return make(_t1, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_t1.toATerm(), _t2.toATerm()});
  }

  /**
   * Only the name is checked; anything else yields null.
   */
  public static Condition fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Term.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _t1;
      case 1: return _t2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _t2);
      case 1: return make(_t1, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Term) childs[0], (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_t1, _t2};
  }

  /**
   * Blends both operand hashes with per-class constant b and arity c, with int overflow wrapping
   * silently. _t1's hash is shifted left 8 bits, so (1,0) adds 256 to a and (0,1) adds 1, keeping
   * operand order in the hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x852d7a00;
    c = getArity();
    a += (_t1.hashCode() << 8);
    a += _t2.hashCode();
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

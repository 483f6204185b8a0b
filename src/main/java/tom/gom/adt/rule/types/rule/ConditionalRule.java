/*
 * Represents a rewrite rule with a left-hand term, a right-hand term and a guarding condition, as
 * an immutable hash-consed node. make fills the shared static proto, computes its hash from the
 * three children and hands it to the factory, which matches existing nodes through hashCode and
 * equivalent. Setters and child setters never mutate the node: each one builds another node
 * through make. toATerm and fromTerm convert to and from a three-argument ConditionalRule
 * application, and toStringBuilder prints the same shape as text.
 */
package tom.gom.adt.rule.types.rule;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.gom.adt.rule.types.Rule;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;

public final class ConditionalRule extends Rule implements Visitable {
  private ConditionalRule() {}
  private int hashCode;
  /**
   * Reused as a lookup key by every make call, which overwrites its three children and hash each
   * time.
   */
  private static ConditionalRule proto = new ConditionalRule();
  private Term _lhs;
  private Term _rhs;
  private Condition _cond;

  /**
   * Unlike ConsCondAnd.make, this does no normalization. Children are stored exactly as given, and
   * the cast relies on the factory returning a node of the proto's class.
   */
  public static ConditionalRule make(Term _lhs, Term _rhs, Condition _cond) {
    proto.initHashCode(_lhs, _rhs, _cond);
    return (ConditionalRule) factory.build(proto);
  }

  private void init(Term _lhs, Term _rhs, Condition _cond, int hashCode) {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this._cond = _cond;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _lhs, Term _rhs, Condition _cond) {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this._cond = _cond;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConditionalRule";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Copies the references and the cached hash without recomputing anything.
   */
  public SharedObject duplicate() {
    ConditionalRule clone = new ConditionalRule();
    clone.init(_lhs, _rhs, _cond, hashCode);
    return clone;
  }

  /**
   * Writes ConditionalRule(lhs,rhs,cond) with no spaces, and each child appends its own text.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ConditionalRule(");
    _lhs.toStringBuilder(buffer);
    buffer.append(",");
    _rhs.toStringBuilder(buffer);
    buffer.append(",");
    _cond.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Has no hash step, so ties on the symbol name are settled by comparing lhs, then rhs, then cond
   * with their own LPO order.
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
    ConditionalRule tco = (ConditionalRule) ao;
    int _lhsCmp = _lhs.compareToLPO(tco._lhs);
    if(_lhsCmp != 0) {
      return _lhsCmp;
    }
    int _rhsCmp = _rhs.compareToLPO(tco._rhs);
    if(_rhsCmp != 0) {
      return _rhsCmp;
    }
    int _condCmp = _cond.compareToLPO(tco._cond);
    if(_condCmp != 0) {
      return _condCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The hash decides first, so this order says nothing about term structure. Only equal hashes
   * fall through to the name and then to lhs, rhs and cond in that order.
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
    ConditionalRule tco = (ConditionalRule) ao;
    int _lhsCmp = _lhs.compareTo(tco._lhs);
    if(_lhsCmp != 0) {
      return _lhsCmp;
    }
    int _rhsCmp = _rhs.compareTo(tco._rhs);
    if(_rhsCmp != 0) {
      return _rhsCmp;
    }
    int _condCmp = _cond.compareTo(tco._cond);
    if(_condCmp != 0) {
      return _condCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * All three children are compared by reference, so a match requires the identical child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConditionalRule) {
      ConditionalRule peer = (ConditionalRule) obj;
      return _lhs == peer._lhs && _rhs == peer._rhs && _cond == peer._cond;
    }
    return false;
  }

  public boolean isConditionalRule() {
    return true;
  }

  public Term getlhs() {
    return _lhs;
  }

  /**
   * Rule here is the imported abstract type, which shadows the same-named class in this package,
   * so the setters return that abstract type.
   */
  public Rule setlhs(Term set_arg) {
    return make(set_arg, _rhs, _cond);
  }

  public Term getrhs() {
    return _rhs;
  }

  public Rule setrhs(Term set_arg) {
    return make(_lhs, set_arg, _cond);
  }

  public Condition getcond() {
    return _cond;
  }

  public Rule setcond(Condition set_arg) {
    return make(_lhs, _rhs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_lhs.toATerm(), _rhs.toATerm(), _cond.toATerm()});
  }

  /**
   * Decodes lhs, rhs and cond from arguments 0, 1 and 2. Only the name is checked, and any other
   * term yields null.
   */
  public static Rule fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Term.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)),
            Condition.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _lhs;
      case 1: return _rhs;
      case 2: return _cond;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Indexes 0 and 1 expect a Term and index 2 expects a Condition. A wrong value type fails the
   * cast, and any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _rhs, _cond);
      case 1: return make(_lhs, (Term) v, _cond);
      case 2: return make(_lhs, _rhs, (Condition) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((Term) childs[0], (Term) childs[1], (Condition) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_lhs, _rhs, _cond};
  }

  /**
   * Adds lhs shifted left by 16, rhs shifted left by 8 and cond unshifted into a, so swapping lhs
   * and rhs generally changes the hash. It then mixes a with the per-symbol seed in b and the
   * arity 3 in c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xfefca600;
    c = getArity();
    a += (_lhs.hashCode() << 16);
    a += (_rhs.hashCode() << 8);
    a += _cond.hashCode();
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

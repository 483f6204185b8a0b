/*
 * Represents an unconditional rewrite rule as an immutable hash-consed node holding a left-hand
 * and a right-hand term. make fills the shared static proto and hands it to the factory; the hash
 * is computed once from both children and reused by hashCode, compareTo and the factory lookup.
 * Updates through the setters or setChildAt return new nodes built by make. The class has the same
 * simple name as its abstract parent in tom.gom.adt.rule.types, so that parent is written out in
 * full wherever it is meant.
 */
package tom.gom.adt.rule.types.rule;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;

public final class Rule extends tom.gom.adt.rule.types.Rule implements Visitable {
  private Rule() {}
  private int hashCode;
  /**
   * Reused lookup key whose fields each make call overwrites before the factory call.
   */
  private static Rule proto = new Rule();
  private Term _lhs;
  private Term _rhs;

  /**
   * Stores both terms as given, with no checks or normalization.
   */
  public static Rule make(Term _lhs, Term _rhs) {
    proto.initHashCode(_lhs, _rhs);
    return (Rule) factory.build(proto);
  }

  private void init(Term _lhs, Term _rhs, int hashCode) {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _lhs, Term _rhs) {
    this._lhs = _lhs;
    this._rhs = _rhs;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Rule";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies both references and the cached hash.
   */
  public SharedObject duplicate() {
    Rule clone = new Rule();
    clone.init(_lhs, _rhs, hashCode);
    return clone;
  }

  /**
   * Prints Rule(lhs,rhs), with each term appending its own text.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Rule(");
    _lhs.toStringBuilder(buffer);
    buffer.append(",");
    _rhs.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Without a hash step, ties on the name are settled by lhs first and then rhs.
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
    Rule tco = (Rule) ao;
    int _lhsCmp = _lhs.compareToLPO(tco._lhs);
    if(_lhsCmp != 0) {
      return _lhsCmp;
    }
    int _rhsCmp = _rhs.compareToLPO(tco._rhs);
    if(_rhsCmp != 0) {
      return _rhsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares the cached hashes first, so only equal hashes reach the name and child comparisons.
   * Equality in every field with a different object ends in an exception.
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
    Rule tco = (Rule) ao;
    int _lhsCmp = _lhs.compareTo(tco._lhs);
    if(_lhsCmp != 0) {
      return _lhsCmp;
    }
    int _rhsCmp = _rhs.compareTo(tco._rhs);
    if(_rhsCmp != 0) {
      return _rhsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are matched by identity, not by structural equality.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Rule) {
      Rule peer = (Rule) obj;
      return _lhs == peer._lhs && _rhs == peer._rhs;
    }
    return false;
  }

  public boolean isRule() {
    return true;
  }

  public Term getlhs() {
    return _lhs;
  }

  public tom.gom.adt.rule.types.Rule setlhs(Term set_arg) {
    return make(set_arg, _rhs);
  }

  public Term getrhs() {
    return _rhs;
  }

  public tom.gom.adt.rule.types.Rule setrhs(Term set_arg) {
    return make(_lhs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_lhs.toATerm(), _rhs.toATerm()});
  }

  /**
   * Returns the abstract parent type, and null when the term is not an application named Rule.
   */
  public static tom.gom.adt.rule.types.Rule fromTerm(ATerm trm) {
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
      case 0: return _lhs;
      case 1: return _rhs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces lhs and index 1 replaces rhs, and each result is a new node from make.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _rhs);
      case 1: return make(_lhs, (Term) v);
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
    return new Visitable[] {_lhs, _rhs};
  }

  /**
   * Adds the lhs hash shifted left by 8 plus the rhs hash into a, then mixes it with a per-symbol
   * seed and the arity 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x3bcb4800;
    c = getArity();
    a += (_lhs.hashCode() << 8);
    a += _rhs.hashCode();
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

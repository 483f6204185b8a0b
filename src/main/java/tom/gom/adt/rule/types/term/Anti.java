/*
 * Wraps a single term in an Anti node, which is immutable and hash-consed like the other term
 * nodes. make fills the shared static proto with the term, computes the hash and lets the factory
 * return the matching instance. setterm and setChildAt build new nodes the same way. toATerm and
 * fromTerm convert to and from a unary Anti application.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;

public final class Anti extends Term implements Visitable {
  private Anti() {}
  private int hashCode;
  /**
   * Lookup key that each make call overwrites before the factory call.
   */
  private static Anti proto = new Anti();
  private Term _term;

  /**
   * Wraps the term as given, so nested Anti nodes are not collapsed.
   */
  public static Anti make(Term _term) {
    proto.initHashCode(_term);
    return (Anti) factory.build(proto);
  }

  private void init(Term _term, int hashCode) {
    this._term = _term;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _term) {
    this._term = _term;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Anti";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child reference and the cached hash.
   */
  public SharedObject duplicate() {
    Anti clone = new Anti();
    clone.init(_term, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Anti(");
    _term.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * With a single child, a tie on the name is settled by the wrapped terms' own LPO order.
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
    Anti tco = (Anti) ao;
    int _termCmp = _term.compareToLPO(tco._term);
    if(_termCmp != 0) {
      return _termCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The cached hash comes first, then the name, then the wrapped term. Full equality with a
   * different object throws.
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
    Anti tco = (Anti) ao;
    int _termCmp = _term.compareTo(tco._term);
    if(_termCmp != 0) {
      return _termCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The wrapped terms are compared by identity.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Anti) {
      Anti peer = (Anti) obj;
      return _term == peer._term;
    }
    return false;
  }

  public boolean isAnti() {
    return true;
  }

  public Term getterm() {
    return _term;
  }

  /**
   * Only the argument is used, and the current term plays no part in the new node.
   */
  public Term setterm(Term set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_term.toATerm()});
  }

  /**
   * The name is checked but the arity is not, and any other term yields null.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Term.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _term;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 is valid, and the value must be a Term.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Term) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_term};
  }

  /**
   * The single child's hash is added to a without a shift before mixing.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x36aa0500;
    c = getArity();
    a += _term.hashCode();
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

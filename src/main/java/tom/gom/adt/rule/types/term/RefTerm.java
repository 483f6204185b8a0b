/*
 * Represents a RefTerm term holding one string as an immutable, hash-consed value. make loads the
 * reusable proto with the string and its computed hash, then passes it to factory.build. The build
 * step can take a fresh copy from duplicate, which keeps the cached hash. That cached hash feeds
 * hashCode, compareTo and the factory's lookups, while equivalent compares only the strings. The
 * ATerm conversions, the setter and the Visitable child setters all create values through make, so
 * they return new terms and leave this one unchanged.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class RefTerm extends Term implements Visitable {
  private RefTerm() {}
  private int hashCode;
  /**
   * Scratch object that every make overwrites, field and hash, just before build; it is reused and
   * is never a finished term.
   */
  private static RefTerm proto = new RefTerm();
  private String _l;

  /**
   * A null string throws NullPointerException inside hashFunction, before build is reached.
   */
  public static RefTerm make(String _l) {
    proto.initHashCode(_l);
    return (RefTerm) factory.build(proto);
  }

  private void init(String _l, int hashCode) {
    this._l = _l;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _l) {
    this._l = _l;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "RefTerm";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the string and the hash already computed, so the copy needs no rehash and proto stays
   * free for the next make.
   */
  public SharedObject duplicate() {
    RefTerm clone = new RefTerm();
    clone.init(_l, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("RefTerm(");
    // The string is wrapped as an arity-0 quoted function symbol, so it prints in quotes, for
    // example RefTerm("x").
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_l, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Skips the hash and orders first by constructor name as a string: against a Var this returns
   * "RefTerm".compareTo("Var"), which is negative because R sorts before V.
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
    RefTerm tco = (RefTerm) ao;
    int _lCmp = _l.compareTo(tco._l);
    if(_lCmp != 0) {
      return _lCmp;
    }
    // Reached only when two distinct objects carry the same string.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Different strings usually have different hashes, so RefTerms mostly sort by hash, not
    // alphabetically; names and strings decide only on a hash tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    RefTerm tco = (RefTerm) ao;
    int _lCmp = _l.compareTo(tco._l);
    if(_lCmp != 0) {
      return _lCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof RefTerm) {
      RefTerm peer = (RefTerm) obj;
      return _l.equals(peer._l);
    }
    return false;
  }

  public boolean isRefTerm() {
    return true;
  }

  public String getl() {
    return _l;
  }

  public Term setl(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_l, 0, true))});
  }

  /**
   * Returns null when trm is not an application or its head name is not RefTerm, so callers can
   * try another constructor. Argument 0 must itself be an application, and its name becomes the
   * string; otherwise the cast throws ClassCastException.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<String>(_l);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a VisitableBuiltin holding a String, or the casts throw ClassCastException.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_l)};
  }

  /**
   * Starts with a, a fixed constant plus the string's hash; b, a constant for this constructor;
   * and c, the arity. Nine subtract, xor and shift rounds mix them, and c is returned.
   * RefTerm("x") and Var("x") share arity 1 and the same string hash, so they differ only in the b
   * seed.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xc1e44500;
    c = getArity();
    a += _l.hashCode();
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

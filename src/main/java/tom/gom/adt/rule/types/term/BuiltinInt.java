/*
 * Immutable leaf term that wraps one int, created only through make, which loads the shared
 * prototype with the value and its hash and hands it to factory.build. seti returns another node
 * rather than mutating this one. toATerm writes an application named BuiltinInt with an ATermInt
 * argument, and fromTerm reads that shape back. Visitors see the int as a single
 * VisitableBuiltin<Integer> child.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class BuiltinInt extends Term implements Visitable {
  private BuiltinInt() {}
  private int hashCode;
  /**
   * Probe reused by every make call; its value and hash are overwritten each time.
   */
  private static BuiltinInt proto = new BuiltinInt();
  private int _i;

  public static BuiltinInt make(int _i) {
    proto.initHashCode(_i);
    return (BuiltinInt) factory.build(proto);
  }

  /**
   * Used by duplicate to copy the cached hash rather than recompute it.
   */
  private void init(int _i, int hashCode) {
    this._i = _i;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _i) {
    this._i = _i;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BuiltinInt";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    BuiltinInt clone = new BuiltinInt();
    clone.init(_i, hashCode);
    return clone;
  }

  /**
   * Prints the raw decimal value, for example BuiltinInt(42), with no ATerm quoting.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BuiltinInt(");
    buffer.append(_i);
    buffer.append(")");
  }

  /**
   * Symbol name first, then numeric order of the value, so 3 sorts before 7. Equal values on
   * distinct instances reach the throw.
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
    BuiltinInt tco = (BuiltinInt) ao;
    if(_i != tco._i) {
      return _i < tco._i ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first, so this order is not numeric: two values compare by their mixed hashes
    // unless those collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BuiltinInt tco = (BuiltinInt) ao;
    if(_i != tco._i) {
      return _i < tco._i ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Only the value matters, so any two BuiltinInt holding the same int are equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BuiltinInt) {
      BuiltinInt peer = (BuiltinInt) obj;
      return _i == peer._i;
    }
    return false;
  }

  public boolean isBuiltinInt() {
    return true;
  }

  public int geti() {
    return _i;
  }

  public Term seti(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_i)});
  }

  /**
   * Returns null unless the term is an application named BuiltinInt. Its first argument must be an
   * ATermInt, or the cast fails.
   */
  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<Integer>(_i);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unboxes the wrapped Integer. A wrapped value of another type fails the cast, and a null
      // fails on unboxing.
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_i)};
  }

  /**
   * Seeds a and b with fixed constants and c with the arity 1, then adds the value into a with no
   * shift. It mixes through nine subtract, shift and xor rounds and returns c, so a single value
   * always yields the same hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x776d7800;
    c = getArity();
    a += _i;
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

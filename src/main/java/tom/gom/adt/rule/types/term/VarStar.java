/*
 * Represents a VarStar term holding one name as an immutable, shared value, following the same
 * construction path as Var. make fills the static proto with the name and a precomputed hash, then
 * calls factory.build, and duplicate supplies the copy that keeps the cached hash. Ordering starts
 * from that cached hash, while equivalent compares names. Setters, ATerm decoding and the
 * Visitable child setters produce new values through make, so a VarStar never changes once built.
 */
package tom.gom.adt.rule.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Term;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class VarStar extends Term implements Visitable {
  private VarStar() {}
  private int hashCode;
  /**
   * The shared prototype is overwritten on every make, so it must not be read as a real term
   * between calls.
   */
  private static VarStar proto = new VarStar();
  private String _name;

  /**
   * The name must not be null, or hashFunction throws NullPointerException on _name.hashCode().
   */
  public static VarStar make(String _name) {
    proto.initHashCode(_name);
    return (VarStar) factory.build(proto);
  }

  private void init(String _name, int hashCode) {
    this._name = _name;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _name) {
    this._name = _name;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "VarStar";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the name and the cached hash, sparing a second run of hashFunction.
   */
  public SharedObject duplicate() {
    VarStar clone = new VarStar();
    clone.init(_name, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("VarStar(");
    // Wrapping the name in an arity-0 quoted symbol prints it in quotes, for example
    // VarStar("xs").
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Compares constructor names, then names, without hashes; for example, against Var it returns a
   * positive result because "VarStar" is longer than its prefix "Var".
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
    VarStar tco = (VarStar) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    // Only two distinct VarStar objects with the same name reach this throw.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // For example, VarStar("a") and VarStar("b") are ordered by their hashes unless the hashes
    // happen to tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    VarStar tco = (VarStar) ao;
    int _nameCmp = _name.compareTo(tco._name);
    if(_nameCmp != 0) {
      return _nameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof VarStar) {
      VarStar peer = (VarStar) obj;
      // Compares names by content, unlike compareTo, which starts with the hash.
      return _name.equals(peer._name);
    }
    return false;
  }

  public boolean isVarStar() {
    return true;
  }

  public String getname() {
    return _name;
  }

  /**
   * Builds a new VarStar; the receiver is not modified.
   */
  public Term setname(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_name, 0, true))});
  }

  /**
   * Non-applications and other head names return null so callers can try the next constructor. The
   * first argument must be an application whose name becomes the variable's name.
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
      case 0: return new VisitableBuiltin<String>(_name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The value must be a VisitableBuiltin wrapping a String; otherwise a ClassCastException is
      // thrown.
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
    return new Visitable[] {new VisitableBuiltin<String>(_name)};
  }

  /**
   * Mixes the name's hash, this constructor's b seed and arity 1 through the same nine rounds as
   * Var; only the b seed differs between the two.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x578eaf00;
    c = getArity();
    a += _name.hashCode();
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

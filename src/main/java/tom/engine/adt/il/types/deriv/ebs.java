/*
 * Immutable pair of Environment terms, left and right, built through make so the shared factory
 * yields one instance per distinct pair. Every change, whether through setLhs, setRhs or the
 * Visitable child methods, produces another term through make. Conversion to and from ATerm uses
 * the constructor name with two arguments, and both orderings compare the left side before the
 * right.
 */
package tom.engine.adt.il.types.deriv;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.Environment;
import tom.library.sl.Visitable;

public final class ebs extends Deriv implements Visitable {
  private ebs() {}
  private int hashCode;
  /**
   * Reused for every make call; its fields and hash are overwritten each time before it is handed
   * to the factory.
   */
  private static ebs proto = new ebs();
  private Environment _Lhs;
  private Environment _Rhs;

  /**
   * The hash is computed before build so the factory can locate candidates for the prototype and
   * test them with equivalent.
   */
  public static ebs make(Environment _Lhs, Environment _Rhs) {
    proto.initHashCode(_Lhs, _Rhs);
    return (ebs) factory.build(proto);
  }

  private void init(Environment _Lhs, Environment _Rhs, int hashCode) {
    this._Lhs = _Lhs;
    this._Rhs = _Rhs;
    this.hashCode = hashCode;
  }

  private void initHashCode(Environment _Lhs, Environment _Rhs) {
    this._Lhs = _Lhs;
    this._Rhs = _Rhs;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ebs";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the content and cached hash into a fresh object, leaving proto free for the next make.
   */
  public SharedObject duplicate() {
    ebs clone = new ebs();
    clone.init(_Lhs, _Rhs, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ebs(");
    _Lhs.toStringBuilder(buffer);
    buffer.append(",");
    _Rhs.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: constructor name, then Lhs, then Rhs; hash codes play no part.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ebs tco = (ebs) ao;
    int _LhsCmp = _Lhs.compareToLPO(tco._Lhs);
    if(_LhsCmp != 0) {
      return _LhsCmp;
    }
    int _RhsCmp = _Rhs.compareToLPO(tco._Rhs);
    if(_RhsCmp != 0) {
      return _RhsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Orders by cached hash first, e.g. 12 before 40, and only on equal hashes falls through to
    // names and fields.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ebs tco = (ebs) ao;
    int _LhsCmp = _Lhs.compareTo(tco._Lhs);
    if(_LhsCmp != 0) {
      return _LhsCmp;
    }
    int _RhsCmp = _Rhs.compareTo(tco._Rhs);
    if(_RhsCmp != 0) {
      return _RhsCmp;
    }
    // Reached when both sides compare equal but the instances differ.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ebs) {
      ebs peer = (ebs) obj;
      // Both sides are compared by identity, so equal content counts as equivalent only when the
      // sides are the same objects.
      return _Lhs == peer._Lhs && _Rhs == peer._Rhs;
    }
    return false;
  }

  public boolean isebs() {
    return true;
  }

  public Environment getLhs() {
    return _Lhs;
  }

  public Deriv setLhs(Environment set_arg) {
    return make(set_arg, _Rhs);
  }

  public Environment getRhs() {
    return _Rhs;
  }

  public Deriv setRhs(Environment set_arg) {
    return make(_Lhs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Lhs.toATerm(), _Rhs.toATerm()});
  }

  /**
   * Yields null for anything other than an application named ebs; both arguments are decoded by
   * Environment.fromTerm.
   */
  public static Deriv fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Environment.fromTerm(appl.getArgument(0)),
            Environment.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Lhs;
      case 1: return _Rhs;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces Lhs and index 1 replaces Rhs, returning a new term; other indexes throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Environment) v, _Rhs);
      case 1: return make(_Lhs, (Environment) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Environment) childs[0], (Environment) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Lhs, _Rhs};
  }

  /**
   * The Lhs hash is shifted left by 8 before the Rhs hash is added, so swapping the sides changes
   * the sum; the mixing rounds then spread the bits into c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xa80d3c00;
    c = getArity();
    a += (_Lhs.hashCode() << 8);
    a += _Rhs.hashCode();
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

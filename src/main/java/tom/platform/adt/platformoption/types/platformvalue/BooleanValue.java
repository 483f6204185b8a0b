/*
 * Models a one-child term wrapping a PlatformBoolean, shared through the factory. make refills a
 * single static prototype with the child and its hash, then returns what factory.build gives back.
 * Ordering, hashing and equivalence all read the child and the cached hash. The term round-trips
 * through an ATerm application named BooleanValue with one argument, and every Visitable setter
 * rebuilds through make instead of mutating this instance.
 */
package tom.platform.adt.platformoption.types.platformvalue;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformBoolean;
import tom.platform.adt.platformoption.types.PlatformValue;

public final class BooleanValue extends PlatformValue implements Visitable {
  private BooleanValue() {}
  private int hashCode;
  /**
   * Probe reused by every make call; its fields are overwritten each time, so they only mean
   * something between initHashCode and factory.build.
   */
  private static BooleanValue proto = new BooleanValue();
  private PlatformBoolean _BooleanValue;

  public static BooleanValue make(PlatformBoolean _BooleanValue) {
    proto.initHashCode(_BooleanValue);
    return (BooleanValue) factory.build(proto);
  }

  private void init(PlatformBoolean _BooleanValue, int hashCode) {
    this._BooleanValue = _BooleanValue;
    this.hashCode = hashCode;
  }

  private void initHashCode(PlatformBoolean _BooleanValue) {
    this._BooleanValue = _BooleanValue;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "BooleanValue";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the child and the already-computed hash into a fresh instance, so hashFunction is not
   * run again.
   */
  public SharedObject duplicate() {
    BooleanValue clone = new BooleanValue();
    clone.init(_BooleanValue, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("BooleanValue(");
    _BooleanValue.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name first, so a BooleanValue sorts before an IntegerValue because B precedes
   * I; terms with the same symbol defer to the child's own compareToLPO. The exception is reached
   * only for distinct objects whose children compare equal.
   */
  public int compareToLPO(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    BooleanValue tco = (BooleanValue) ao;
    int _BooleanValueCmp = _BooleanValue.compareToLPO(tco._BooleanValue);
    if(_BooleanValueCmp != 0) {
      return _BooleanValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash before symbol and child, so the result follows hash values rather than
   * the boolean itself.
   */
  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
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
    BooleanValue tco = (BooleanValue) ao;
    int _BooleanValueCmp = _BooleanValue.compareTo(tco._BooleanValue);
    if(_BooleanValueCmp != 0) {
      return _BooleanValueCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof BooleanValue) {
      BooleanValue peer = (BooleanValue) obj;
      // Children are compared by reference, so this holds only when both wrap the same
      // PlatformBoolean instance.
      return _BooleanValue == peer._BooleanValue;
    }
    return false;
  }

  public boolean isBooleanValue() {
    return true;
  }

  public PlatformBoolean getBooleanValue() {
    return _BooleanValue;
  }

  public PlatformValue setBooleanValue(PlatformBoolean set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_BooleanValue.toATerm()});
  }

  /**
   * Returns null for anything but an application named BooleanValue, which lets a caller try other
   * constructors; the first argument is decoded by PlatformBoolean.fromTerm.
   */
  public static PlatformValue fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(PlatformBoolean.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _BooleanValue;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((PlatformBoolean) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly one child; any other array length throws, and a child that is not a
   * PlatformBoolean fails the cast.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((PlatformBoolean) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_BooleanValue};
  }

  /**
   * Mixes the seeds, the arity and the child's hash through nine rounds of subtraction, xor and
   * shifts on 32-bit ints, where overflow wraps silently. The second seed differs between the
   * three value classes here, so equal child hashes under different constructors still give
   * different results.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x45e71800;
    c = getArity();
    a += _BooleanValue.hashCode();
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

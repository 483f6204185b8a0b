/*
 * Models a one-field term holding a raw int, shared through the factory. make writes the value and
 * its hash into a static prototype before calling factory.build, and every setter rebuilds through
 * make instead of mutating. The int becomes an ATerm integer argument. For strategy traversal it
 * is wrapped in a fresh VisitableBuiltin on every child access, so wrappers from two calls are
 * never the same object.
 */
package tom.platform.adt.platformoption.types.platformvalue;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;
import tom.platform.adt.platformoption.PlatformOptionAbstractType;
import tom.platform.adt.platformoption.types.PlatformValue;

public final class IntegerValue extends PlatformValue implements Visitable {
  private IntegerValue() {}
  private int hashCode;
  private static IntegerValue proto = new IntegerValue();
  private int _IntegerValue;

  public static IntegerValue make(int _IntegerValue) {
    proto.initHashCode(_IntegerValue);
    return (IntegerValue) factory.build(proto);
  }

  /**
   * Called only by duplicate, to copy a value together with its cached hash.
   */
  private void init(int _IntegerValue, int hashCode) {
    this._IntegerValue = _IntegerValue;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _IntegerValue) {
    this._IntegerValue = _IntegerValue;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IntegerValue";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    IntegerValue clone = new IntegerValue();
    clone.init(_IntegerValue, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IntegerValue(");
    buffer.append(_IntegerValue);
    buffer.append(")");
  }

  /**
   * With the same symbol the ints are compared numerically: IntegerValue(3) against
   * IntegerValue(5) returns -1. Equal ints held in distinct objects reach the exception.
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
    IntegerValue tco = (IntegerValue) ao;
    if(_IntegerValue != tco._IntegerValue) {
      return _IntegerValue < tco._IntegerValue ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    PlatformOptionAbstractType ao = (PlatformOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash decides first, so IntegerValue(3) sorts after IntegerValue(5) whenever its hash is
    // larger; numeric order only breaks ties between equal hashes.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntegerValue tco = (IntegerValue) ao;
    if(_IntegerValue != tco._IntegerValue) {
      return _IntegerValue < tco._IntegerValue ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof IntegerValue) {
      IntegerValue peer = (IntegerValue) obj;
      return _IntegerValue == peer._IntegerValue;
    }
    return false;
  }

  public boolean isIntegerValue() {
    return true;
  }

  public int getIntegerValue() {
    return _IntegerValue;
  }

  public PlatformValue setIntegerValue(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_IntegerValue)});
  }

  public static PlatformValue fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The argument must be an ATermInt; any other kind of argument fails the cast with a
        // ClassCastException.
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
      // Returns a new wrapper around a copy of the int, so changing the value requires setChildAt.
      case 0: return new VisitableBuiltin<Integer>(_IntegerValue);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The wrapper must hold an Integer; a null builtin fails when it is unboxed for make.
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
    return new Visitable[] {new VisitableBuiltin<Integer>(_IntegerValue)};
  }

  /**
   * Nine mixing rounds over the seeds, the arity and the value, with int arithmetic wrapping on
   * overflow.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x44684e00;
    c = getArity();
    // The int itself is added here, in place of a child hash.
    a += _IntegerValue;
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

/*
 * Models a leaf node that holds a single int. Like the other nodes, it is built by make through
 * the static prototype and the inherited factory. Because the class name hides java.lang.Integer
 * within this file, the boxed type is always written with its full name. For traversal, the int is
 * exposed as one child wrapped in a VisitableBuiltin, and the setters unwrap it again before
 * calling make.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Integer extends Expression implements Visitable {
  private Integer() {}
  private int hashCode;
  private static Integer proto = new Integer();
  private int _value;

  public static Integer make(int _value) {
    proto.initHashCode(_value);
    return (Integer) factory.build(proto);
  }

  private void init(int _value, int hashCode) {
    this._value = _value;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _value) {
    this._value = _value;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Integer";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies the value together with its precomputed hash into a new instance, leaving the prototype
   * reusable.
   */
  public SharedObject duplicate() {
    Integer clone = new Integer();
    clone.init(_value, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Integer(");
    buffer.append(_value);
    buffer.append(")");
  }

  /**
   * Compares by symbol name, then numerically by value. For example, Integer(3) against Integer(7)
   * returns -1.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Integer tco = (Integer) ao;
    if(_value != tco._value) {
      return _value < tco._value ? -1 : 1;
    }
    // Reached only if the values are equal but the nodes are different objects.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compares hashes first, so Integer(3) can sort after Integer(7) if its hash is larger; values
   * decide only on a hash tie.
   */
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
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
    Integer tco = (Integer) ao;
    if(_value != tco._value) {
      return _value < tco._value ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the raw int values, so any two Integer nodes with the same number are equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Integer) {
      Integer peer = (Integer) obj;
      return _value == peer._value;
    }
    return false;
  }

  public boolean isInteger() {
    return true;
  }

  public int getvalue() {
    return _value;
  }

  public Expression setvalue(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_value)});
  }

  /**
   * Returns null for a non-application or another name. Argument 0 is cast to ATermInt, so any
   * other argument kind throws ClassCastException.
   */
  public static Expression fromTerm(ATerm trm) {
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
      // Wraps the value in a new VisitableBuiltin on every call, so two calls return distinct
      // wrapper objects.
      case 0: return new VisitableBuiltin<java.lang.Integer>(_value);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the builtin and unboxes it to int for make. A child that is not a VisitableBuiltin
      // fails the cast, and a null builtin throws NullPointerException on unboxing.
      case 0: return make((java.lang.Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly one child; other lengths throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((java.lang.Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<java.lang.Integer>(_value)};
  }

  /**
   * Adds the value directly to the seed, so a value of 5 makes a start at 0x9e3779be, with c at
   * the arity 1. The usual nine mixing rounds follow, and c is the hash.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xaa8d4000;
    c = getArity();
    a += _value;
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

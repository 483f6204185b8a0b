/*
 * Childless Expr constant that exists as a single shared instance. The static initializer computes
 * the hash once and registers one instance with the factory; make always returns that instance.
 * With no fields, duplicate returns this and equivalent is a plain type test. The ATerm form is a
 * zero-argument application named ilfalse.
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.library.sl.Visitable;

public final class ilfalse extends Expr implements Visitable {
  private ilfalse() {}
  /**
   * Declared before proto so that the hash is already set when factory.build runs below; with the
   * opposite order, the hash would still be 0 at that point.
   */
  private static int hashCode = hashFunction();
  /**
   * Built once during class initialization; every later make call returns this same object.
   */
  private static ilfalse proto = (ilfalse) factory.build(new ilfalse());

  public static ilfalse make() {
    return proto;
  }

  public String symbolName() {
    return "ilfalse";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * There are no fields to copy, so this instance can serve as its own copy.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ilfalse()");
  }

  /**
   * Only the symbol name can differ. For example, against iltrue, 'f' - 't' = -14 at index 2.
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
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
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
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any ilfalse is equivalent because the node carries no data.
   */
  public final boolean equivalent(SharedObject obj) {
    return obj instanceof ilfalse;
  }

  public boolean isilfalse() {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * There are no children, so every index, including 0, throws.
   */
  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Only an empty array is accepted, and it returns the shared instance.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0) {
      return make();
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  /**
   * Static because it runs during class initialization, before any instance exists. It mixes the
   * two constants with arity 0 and no child hashes, so the result is the same on every run.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xdaf73d00;
    c = getArity();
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

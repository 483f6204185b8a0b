/*
 * Stands for the empty TomNumber list: one instance, created through the factory at class load,
 * with no fields and no children. make, fromTerm and setChildren with an empty array all return
 * that instance, and its hash is a constant derived from the arity 0.
 */
package tom.engine.adt.tomname.types.tomnumberlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.TomNameAbstractType;
import tom.engine.adt.tomname.types.TomNumberList;
import tom.library.sl.Visitable;

public final class EmptyconcTomNumber extends concTomNumber implements Visitable {
  private EmptyconcTomNumber() {}
  /**
   * Must stay above proto: static fields initialize in order, so the hash exists before
   * factory.build sees the instance.
   */
  private static int hashCode = hashFunction();
  private static EmptyconcTomNumber proto = (EmptyconcTomNumber) factory.build(new EmptyconcTomNumber());

  public static EmptyconcTomNumber make() {
    return proto;
  }

  public String symbolName() {
    return "EmptyconcTomNumber";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }

  /**
   * Against a ConsconcTomNumber this returns a positive value, because "EmptyconcTomNumber" sorts
   * after "ConsconcTomNumber".
   */
  public int compareToLPO(Object o) {
    TomNameAbstractType ao = (TomNameAbstractType) o;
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
    TomNameAbstractType ao = (TomNameAbstractType) o;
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
   * Any instance of this class is equivalent, since there are no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    return obj instanceof EmptyconcTomNumber;
  }

  public boolean isEmptyconcTomNumber() {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  public static TomNumberList fromTerm(ATerm trm) {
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

  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  /**
   * Accepts only an empty array; an array with any child raises IndexOutOfBoundsException.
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
   * Static because it runs during class initialization, before any instance exists; the arity is
   * its only input.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe25f3d00;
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

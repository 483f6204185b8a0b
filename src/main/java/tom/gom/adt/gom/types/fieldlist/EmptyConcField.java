/*
 * Holds the empty field list as a single instance. It is built once through the factory when the
 * class loads, and make always returns it. The node has no children, so duplicate returns this and
 * every child index throws. Its hash is static and depends only on the arity 0.
 */
package tom.gom.adt.gom.types.fieldlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.library.sl.Visitable;

public final class EmptyConcField extends tom.gom.adt.gom.types.fieldlist.ConcField implements Visitable  {
  private EmptyConcField() {}
  /**
   * This field is declared before proto, so it already holds its value when proto is built. With
   * the order reversed, any use of hashCode during that build would see 0.
   */
  private static int hashCode = hashFunction();
  private static EmptyConcField proto = (EmptyConcField) EmptyConcField.factory.build(new EmptyConcField());

  public static EmptyConcField make(
      ) {
    return proto;
  }

  public String symbolName() {
    return "EmptyConcField";
  }

  private static int getArity() {
    return 0;
  }

  /**
   * There is only one instance and no field to copy, so the same object serves as the copy.
   */
  public SharedObject duplicate() {
    return this;
  }
  /**
   * Another node with the same name reaches the throw, because there are no children to separate
   * the two.
   */
  public int compareToLPO(java.lang.Object o) {
    GomAbstractType ao = (GomAbstractType)o;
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
    GomAbstractType ao = (GomAbstractType)o;
    if(ao == this) {
      return 0;
    }
    // Reads the static hash through this. Any node with a different hash is ordered by that
    // difference alone.
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode() ? -1 :
      1;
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
   * Any EmptyConcField counts as equivalent because the node carries no data.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyConcField ) {
      return true;
    } else {
      return false;
    }
  }

  public  boolean isEmptyConcField() {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(
      atermFactory.makeAFun(symbolName(), getArity(), false),
      new ATerm[] {});
  }

  /**
   * Matches on the application name alone and then returns the single shared instance.
   */
  public static tom.gom.adt.gom.types.FieldList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(
            );
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only an empty array is accepted. It yields the shared instance, and any other length throws.
   */
  public  Visitable setChildren(Visitable[] childs) {
    if (childs.length == 0) {
      return  make(
          );
    }
    throw new IndexOutOfBoundsException();
  }

  public  Visitable[] getChildren() {
    Visitable[] array = { };
    return array;
  }

  /**
   * No child hash is mixed in, so the result depends only on the constants and the arity 0 and is
   * computed once for the class.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2594bd00;
    c = getArity();
    a -= b;
    a -= c;
    a ^= (c>>13);
    b -= c;
    b -= a;
    b ^= (a<<8);
    c -= a;
    c -= b;
    c ^= (b>>13);
    a -= b;
    a -= c;
    a ^= (c>>12);
    b -= c;
    b -= a;
    b ^= (a<<16);
    c -= a;
    c -= b;
    c ^= (b>>5);
    a -= b;
    a -= c;
    a ^= (c>>3);
    b -= c;
    b -= a;
    b ^= (a<<10);
    c -= a;
    c -= b;
    c ^= (b>>15);
    return c;
  }
}

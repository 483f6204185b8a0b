/*
 * Represents a single theory marker that takes no arguments, kept as one shared instance. The
 * prototype is built once through the shared-object factory, and make, fromTerm and setChildren
 * all return that same object. ATerm conversion, both orderings and the visitor child accessors
 * treat it as a leaf with no children.
 */
package tom.engine.adt.theory.types.elementarytheory;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.types.ElementaryTheory;
import tom.library.sl.Visitable;

public final class TrueAU extends ElementaryTheory implements Visitable {
  private TrueAU() {}
  /**
   * Declared before proto because static fields initialize in textual order. This way the hash is
   * already set when factory.build runs on the new prototype, and a hashCode() call made while
   * building never sees 0.
   */
  private static int hashCode = hashFunction();
  private static TrueAU proto = (TrueAU) factory.build(new TrueAU());

  public static TrueAU make() {
    return proto;
  }

  public String symbolName() {
    return "TrueAU";
  }

  private static int getArity() {
    return 0;
  }

  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TrueAU()");
  }

  /**
   * Orders by symbol name alone. The throw is reached only when a different object carries the
   * same name.
   */
  public int compareToLPO(Object o) {
    TheoryAbstractType ao = (TheoryAbstractType) o;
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
    TheoryAbstractType ao = (TheoryAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash is compared before the name, so this order can differ from compareToLPO for the
    // same pair.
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

  public final boolean equivalent(SharedObject obj) {
    return obj instanceof TrueAU;
  }

  public boolean isTrueAU() {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }

  /**
   * Only the application's name is checked, not its argument count. A null result lets a caller go
   * on to try another constructor.
   */
  public static ElementaryTheory fromTerm(ATerm trm) {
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
   * An empty array gives back the shared instance. Any other length throws, and a null array fails
   * when its length is read.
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
   * Mixes a per-class constant with the arity, which is 0 here. In the first step c is 0, so a -=
   * c and a ^= (c >> 13) leave a unchanged and only a -= b has any effect.
   */
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xaac61800;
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

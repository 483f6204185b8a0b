/*
 * Keeps the argument-free NATIVE access value as a single shared instance, which make, setChildren
 * and fromTerm all return. Loading the class first computes the static hash, then builds the
 * prototype through the inherited factory. Comparisons, equivalence and hashing work from that
 * fixed state from then on. ATerm conversion in both directions relies on the symbol name, and the
 * Visitable methods report no children.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public  final class NATIVE extends tom.library.adt.bytecode.types.TAccess implements Visitable  {


  private NATIVE() {}
  /**
   * Declared before proto because static fields initialize in textual order; this keeps the hash
   * ready while the prototype is being built.
   */
  private static int hashCode = hashFunction();

  private static NATIVE proto = (NATIVE)NATIVE.factory.build(new NATIVE());

  public static NATIVE make() {
    return proto;
  }

  public String symbolName() {
    return "NATIVE";
  }

  private static  int getArity() { return 0; }

  /**
   * The constant has no fields to copy, so the instance itself is returned as its duplicate.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("NATIVE(");
    buffer.append(")");
  }

  /**
   * Equal references give 0, else symbol names decide: against PRIVATE, 'N' minus 'P' = 78 - 80 =
   * -2. A distinct object carrying the same name reaches the throw.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;

    if (ao == this) {return 0;}
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }




    throw new RuntimeException("Unable to compare");

  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;

    if (ao == this) {return 0;}
    // The static hash is compared before names, so this ordering differs from compareToLPO and
    // need not follow alphabetical order.
    if (this.hashCode != ao.hashCode()) {
      return this.hashCode < ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }




    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Any NATIVE instance matches since the constructor carries no fields; null and other
   * constructors give false.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof NATIVE) {
      return true;
    }
    return false;
  }

  public boolean isNATIVE() {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[0]);
  }
  /**
   * Only the application's name is checked, not its arity; null, non-application terms or a
   * different name return null.
   */
  public static TAccess fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return make();
      }
    }
    return null;
  }


  public int getChildCount() {
    return 0; 
  }

  /**
   * No index is valid with zero children, so every call throws.
   */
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

  public Visitable setChildren(Visitable[] childs) {
    if (childs.length == 0) { 
      return make();
    } else {
      throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }



  // mixes a per-symbol seed with the arity to get a fixed hash for this constructor
  protected static int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4d6ae900;
    // With arity 0, c starts at zero; the mixing wraps on int overflow, so the stored hash is the
    // same on every run.
    c = getArity();
    { a -= b; a -= c; a ^= (c >> 13);  b -= c; b -= a; b ^= (a << 8); c -= a; c -= b; c ^= (b >> 13); a -= b; a -= c; a ^= (c >> 12);  b -= c; b -= a; b ^= (a << 16); c -= a; c -= b; c ^= (b >> 5); a -= b; a -= c; a ^= (c >> 3);  b -= c; b -= a; b ^= (a << 10); c -= a; c -= b; c ^= (b >> 15); }
    return c;
  }



}

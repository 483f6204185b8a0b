/*
 * Models the argument-free term "J" as one shared TFieldDescriptor object, reachable through
 * make(), fromTerm() or setChildren() with an empty array. The hash is computed a single time by
 * hashFunction() and cached in a static field for hashCode() and compareTo(), and ATerm conversion
 * relies on symbolName() with arity 0.
 */
package tom.library.adt.bytecode.types.tfielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.sl.Visitable;

public final class J extends TFieldDescriptor implements Visitable   {
  private J() {}
  /**
   * Must stay above proto: static fields initialize in order, so a hash requested while proto is
   * built would otherwise read 0.
   */
  private static int hashCode = hashFunction();
  private static  J proto = (J) J.factory.build(new J());

  
  public static J make() {
    return proto;
  }

  public String symbolName() {
    return "J";
  }

  private static int getArity() {
    return 0;
  }

  


  /**
   * Sharing one instance means duplication can return the receiver unchanged.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("J(");
    buffer.append(")");
    
  }
  
  /**
   * Ignores the hash and orders by symbol name alone; an identical object returns 0 before any
   * name is read.
   */
  public int compareToLPO(Object o) {
    
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp !=0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    if(hashCode != ao.hashCode()) {
       return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp !=0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
    
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof J) {
      return true;
    }
    return false;
  }

  public boolean isJ() { return true; }

  public  ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  /**
   * Maps an ATerm application whose name equals "J" back to the shared instance; everything else
   * returns null.
   */
  public static TFieldDescriptor fromTerm(ATerm trm) {
     if(trm instanceof ATermAppl) {
       ATermAppl appl = (ATermAppl) trm;
       if(proto.symbolName().equals(appl.getName()))
        return make();
     }
    return null;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
      
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0)
      return make();
    
    else 
      throw new IndexOutOfBoundsException();
  }
  
  /**
   * Allocates a fresh array sized by getChildCount(), which is always zero here.
   */
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[ getChildCount() ];
    
    return childs;
  }

protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  /* the golden ratio; an arbitrary value */
    b = -592309760;
    c = getArity();
    // The mix runs on wrapping 32-bit ints; c, fed arity 0, carries the final result after the
    // ninth step.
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

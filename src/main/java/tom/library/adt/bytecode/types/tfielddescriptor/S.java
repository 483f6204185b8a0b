/*
 * Holds the term "S", which has no children, as a single shared TFieldDescriptor: the private
 * constructor means callers reach only proto through make(), fromTerm() or an empty setChildren().
 * A hash mixed once by hashFunction() backs hashCode() and the ordering in compareTo(), and
 * toATerm() and fromTerm() pair symbolName() with arity 0.
 */
package tom.library.adt.bytecode.types.tfielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.sl.Visitable;

public final class S extends TFieldDescriptor implements Visitable   {
  private S() {}
  /**
   * Computed before proto so hashCode() never reports the default 0 while the factory builds the
   * shared object.
   */
  private static int hashCode = hashFunction();
  /**
   * The unique instance; each factory-style method returns this reference.
   */
  private static  S proto = (S) S.factory.build(new S());

  
  public static S make() {
    return proto;
  }

  public String symbolName() {
    return "S";
  }

  private static int getArity() {
    return 0;
  }

  


  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("S(");
    buffer.append(")");
    
  }
  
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

  /**
   * Any S counts as equivalent, since the class has no fields to compare.
   */
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof S) {
      return true;
    }
    return false;
  }

  public boolean isS() { return true; }

  public  ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  /**
   * Returns the shared instance when trm is an application named "S", and null for any other term.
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
   * Always an empty array, because getChildCount() is 0.
   */
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[ getChildCount() ];
    
    return childs;
  }

protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  /* the golden ratio; an arbitrary value */
    b = -175432704;
    c = getArity();
    // Starting from the fixed a, the per-class b and c equal to arity 0, nine subtract-and-xor
    // steps scramble the three words in wrapping int arithmetic.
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

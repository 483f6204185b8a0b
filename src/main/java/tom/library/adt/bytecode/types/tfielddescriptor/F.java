/*
 * Provides the childless term "F" as one shared TFieldDescriptor instance: the private constructor
 * and the static proto make make(), fromTerm() and setChildren() all return the same object. Its
 * hash is mixed once at class load by hashFunction() and reused by hashCode() and compareTo(),
 * while toATerm() and fromTerm() convert through symbolName() with arity 0.
 */
package tom.library.adt.bytecode.types.tfielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.sl.Visitable;

public final class F extends TFieldDescriptor implements Visitable   {
  private F() {}
  /**
   * Initialized before proto, so hashCode() already returns this value rather than 0 should the
   * factory hash the new object while building it.
   */
  private static int hashCode = hashFunction();
  private static  F proto = (F) F.factory.build(new F());

  
  public static F make() {
    return proto;
  }

  public String symbolName() {
    return "F";
  }

  private static int getArity() {
    return 0;
  }

  


  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("F(");
    buffer.append(")");
    
  }
  
  public int compareToLPO(Object o) {
    
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp !=0) { return symbCmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by the cached hash first and falls back to symbol names only on a hash tie; the same
   * object always gives 0.
   */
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
    if (obj instanceof F) {
      return true;
    }
    return false;
  }

  public boolean isF() { return true; }

  public  ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

  /**
   * Yields the shared instance for an application named "F"; any other name, or a term that is not
   * an application, gives null.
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

  /**
   * An empty array returns the shared instance, since there is no child to replace; any other
   * length throws.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 0)
      return make();
    
    else 
      throw new IndexOutOfBoundsException();
  }
  
  public Visitable[] getChildren() {
    Visitable[] childs = new Visitable[ getChildCount() ];
    
    return childs;
  }

protected static int hashFunction() {
    int a, b, c;
    // Set up the internal state
    a = 0x9e3779b9;  /* the golden ratio; an arbitrary value */
    b = -2028742144;
    c = getArity();
    // Nine mixing steps of subtraction and shifted xor, all wrapping in 32-bit int; with a and c
    // fixed, only the seed in b separates this hash from the other descriptor classes.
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

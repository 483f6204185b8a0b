/*
 * Supplies the zero-arity term "I" as a single shared TFieldDescriptor: the constructor is
 * private, and make(), fromTerm() and setChildren() hand back the static proto. hashFunction()
 * runs once at class load, and its result serves hashCode() and the hash-first ordering of
 * compareTo(), while toATerm() and fromTerm() convert through symbolName().
 */
package tom.library.adt.bytecode.types.tfielddescriptor;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.sl.Visitable;

public final class I extends TFieldDescriptor implements Visitable   {
  private I() {}
  /**
   * Set ahead of proto so the hash is ready, not 0, if building proto through the factory asks for
   * hashCode().
   */
  private static int hashCode = hashFunction();
  private static  I proto = (I) I.factory.build(new I());

  
  public static I make() {
    return proto;
  }

  public String symbolName() {
    return "I";
  }

  private static int getArity() {
    return 0;
  }

  


  /**
   * No copy is made: the term has no fields and exists only once.
   */
  public SharedObject duplicate() {
    return this;
  }

  public void toStringBuilder(StringBuilder buffer) {
    
    buffer.append("I(");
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
   * Different hashes decide at once, e.g. a smaller own hash returns -1; equal hashes fall through
   * to comparing symbol names.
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
    if (obj instanceof I) {
      return true;
    }
    return false;
  }

  public boolean isI() { return true; }

  public  ATerm toATerm() {
    // Produces an application with no arguments whose function symbol is "I", with arity 0 and not
    // quoted.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] { });
  }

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
   * Only an empty array is accepted, returning the shared instance; any longer array throws.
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
    // b is the per-class seed; a starts fixed and c takes the arity 0, so this constant alone
    // makes the hash differ from F, J, S and Z.
    b = -1754396416;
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

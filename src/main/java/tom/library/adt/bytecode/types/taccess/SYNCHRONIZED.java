/*
 * Defines SYNCHRONIZED, a TAccess constructor with no arguments, as one shared instance that the
 * inherited factory builds during class initialization. Every way of obtaining a SYNCHRONIZED here
 * returns that instance: make, fromTerm on a matching ATerm and setChildren with an empty array.
 * Equality therefore reduces to the type check in equivalent. Printing and ATerm conversion use
 * the symbol name with arity 0.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public final class SYNCHRONIZED extends TAccess implements Visitable
{

  private SYNCHRONIZED(){}
  /**
   * Initialized before proto by textual order, so the value is in place when factory.build
   * receives the prototype.
   */
  private static int hashCode = hashFunction();

  private static  SYNCHRONIZED proto = (SYNCHRONIZED) SYNCHRONIZED.factory.build(new SYNCHRONIZED());
  

  /**
    * Returns a unique instance of SYNCHRONIZED
    *
    * @return a unique instance of SYNCHRONIZED
    */
  public static SYNCHRONIZED make()
  {
    
    return proto;
  }
  

  /**
   * @return the symbol corresponding to this class
   */
  public String symbolName()
  {
    return "SYNCHRONIZED";
  }

  private static int getArity()
  {
    return 0;
  }
  
  /**
   * Duplicates this term
   *
   * @return a duplicated term
   */
  public SharedObject duplicate()
  {
    // Returning this is enough because the term has no fields to copy.
    return this;
  }

  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("SYNCHRONIZED(");
    buffer.append(')');
  }

  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    {
      return 0;
    } 
    // Example: against SYNTHETIC the names first differ at index 3, where 'C' (67) meets 'T' (84),
    // returning -17; a distinct object with an equal name throws.
    int symbCmp = symbolName().compareTo(ao.symbolName()); 
    if(symbCmp != 0)
    {
      return symbCmp;
    } 
    
    else
    {
      throw new RuntimeException("Unable to compare");
    }
    
  }

  public int compareTo(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    { 
      return 0;
    }
    // Sorting by hash first means two constructors are ordered by their hashes, not their names.
    if(hashCode != ao.hashCode())
    {
      return (hashCode < ao.hashCode())?-1:1;
    } 
    
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0)
    {
      return symbCmp;
    } 
    
    else
    {
      throw new RuntimeException("Unable to compare");
    }
    
  }

  public final int hashCode()
  {
    return hashCode;
  }

  /**
    * Returns true if this term is equivalent to obj,
    * that is if obj is a SYNCHRONIZED.
    *
    * @param obj the object to compare with
    * @return true if this term is equivalent to obj
    */
  public final boolean equivalent(SharedObject obj)
  {
    if(obj instanceof SYNCHRONIZED)
    {
      return true;
    } 
    else
    {
      return false;
    }

  }

  
  public
  boolean isSYNCHRONIZED()
  {
    return true;
  }


  public ATerm toATerm()
  {
    // The false argument marks the function symbol as unquoted.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }
  
  public static TAccess fromTerm(ATerm trm)
  {
    if(trm instanceof ATermAppl)
    {
      ATermAppl appl = (ATermAppl) trm;
      // Anything that is not an application named SYNCHRONIZED maps to null.
      if((proto.symbolName().equals(appl.getName())))
      {
        return make();
      }
      
    }
    
    return null;
  }

  /**
  * @return the number of children, always 0
  */
  public  int getChildCount() {
    return 0;
  }

  public  Visitable getChildAt(int index)
  {
    switch(index)
    {
      default: throw new IndexOutOfBoundsException();

    }

  }

  public  Visitable setChildAt(int index, Visitable v)
  {

    switch(index)
    {
      default: throw new IndexOutOfBoundsException();

    }

  }
  
  public Visitable setChildren(Visitable[] childs)
  {
    // A null array throws NullPointerException, and any non-empty array throws
    // IndexOutOfBoundsException.
    if(childs.length==0) 
    {
      return make();
    }
    else
    {
      throw new IndexOutOfBoundsException();
    }

  }
  
  public Visitable[] getChildren()
  { 

    Visitable[] tmp = {};
    return tmp;

  }

  protected static int hashFunction() {
    // Nine mixing rounds with wrapping arithmetic; only the b seed varies between the constructors
    // shown, since c is their shared arity 0.
    int a = 0x9E3779B9, b = 1264036096, c = getArity();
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

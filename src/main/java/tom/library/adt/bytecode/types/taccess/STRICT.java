/*
 * Models the argument-free STRICT constructor of the TAccess sort as one shared prototype built
 * through the inherited factory, and make, fromTerm and setChildren all return it. toATerm and
 * fromTerm convert to and from an ATerm application that is matched by symbol name only. The
 * visitor methods report no children. The hash computed at class load drives both hashCode and
 * compareTo.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public final class STRICT extends TAccess implements Visitable
{

  private STRICT(){}
  /**
   * Static fields initialize in textual order, so this value is set before proto is built; moved
   * below proto, hashCode() would still read 0 during factory.build.
   */
  private static int hashCode = hashFunction();

  private static  STRICT proto = (STRICT) STRICT.factory.build(new STRICT());
  

  /**
    * Returns a unique instance of STRICT
    *
    * @return a unique instance of STRICT
    */
  public static STRICT make()
  {
    
    return proto;
  }
  

  /**
   * @return the symbol corresponding to this class
   */
  public String symbolName()
  {
    return "STRICT";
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
    return this;
  }

  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("STRICT(");
    buffer.append(')');
  }

  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    {
      return 0;
    } 
    // Example: against SUPER, 'T' (84) meets 'U' (85) at index 1, giving -1; a different object
    // with the same name reaches the exception.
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
    // Hash order comes first, so results are not alphabetical, and names only break hash ties.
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
    * that is if obj is a STRICT.
    *
    * @param obj the object to compare with
    * @return true if this term is equivalent to obj
    */
  public final boolean equivalent(SharedObject obj)
  {
    if(obj instanceof STRICT)
    {
      return true;
    } 
    else
    {
      return false;
    }

  }

  
  public
  boolean isSTRICT()
  {
    return true;
  }


  public ATerm toATerm()
  {
    // The false flag keeps the function symbol unquoted, and arity 0 with no arguments gives the
    // bare application STRICT.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }
  
  public static TAccess fromTerm(ATerm trm)
  {
    if(trm instanceof ATermAppl)
    {
      ATermAppl appl = (ATermAppl) trm;
      // Non-applications and applications with other names yield null.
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
    // An empty array returns the shared instance, while a null array fails on length with
    // NullPointerException.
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

  /**
   * Runs nine rounds of wrapping subtraction and xor-shift; with c fixed at arity 0, only the b
   * seed separates this constructor's hash from those of its siblings.
   */
  protected static int hashFunction() {
    int a = 0x9E3779B9, b = 759218944, c = getArity();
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

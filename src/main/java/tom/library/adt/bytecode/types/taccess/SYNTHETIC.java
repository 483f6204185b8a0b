/*
 * Provides the SYNTHETIC constant of TAccess as a singleton: the private constructor is called
 * once, the factory-built result is cached in proto, and make returns it. fromTerm recognises an
 * ATerm application by name, and toATerm rebuilds one with arity 0. The Visitable methods expose
 * an empty child list. compareTo orders first by the class-load hash, while compareToLPO uses the
 * name only.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public final class SYNTHETIC extends TAccess implements Visitable
{

  private SYNTHETIC(){}
  /**
   * Static initialization runs in source order, so this must precede proto; otherwise hashCode()
   * returns 0 while the prototype is built.
   */
  private static int hashCode = hashFunction();

  private static  SYNTHETIC proto = (SYNTHETIC) SYNTHETIC.factory.build(new SYNTHETIC());
  

  /**
    * Returns a unique instance of SYNTHETIC
    *
    * @return a unique instance of SYNTHETIC
    */
  public static SYNTHETIC make()
  {
    
    return proto;
  }
  

  /**
   * @return the symbol corresponding to this class
   */
  public String symbolName()
  {
    return "SYNTHETIC";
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
    buffer.append("SYNTHETIC(");
    buffer.append(')');
  }

  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    {
      return 0;
    } 
    // Example: SYNTHETIC against TRANSIENT compares 'S' (83) with 'T' (84) at index 0, returning
    // -1; an equal name on another object throws.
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
    // Unequal hashes settle the order at once, skipping the name comparison.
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
    * that is if obj is a SYNTHETIC.
    *
    * @param obj the object to compare with
    * @return true if this term is equivalent to obj
    */
  public final boolean equivalent(SharedObject obj)
  {
    // Since only one SYNTHETIC is ever constructed, this type test matches exactly the shared
    // instance, and null yields false.
    if(obj instanceof SYNTHETIC)
    {
      return true;
    } 
    else
    {
      return false;
    }

  }

  
  public
  boolean isSYNTHETIC()
  {
    return true;
  }


  public ATerm toATerm()
  {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }
  
  public static TAccess fromTerm(ATerm trm)
  {
    if(trm instanceof ATermAppl)
    {
      ATermAppl appl = (ATermAppl) trm;
      // Matching is by name, and a non-application or another name returns null.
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
      // Every index throws, since there are no children.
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
    if(childs.length==0) 
    {
      // Empty input returns the shared instance instead of building a new term.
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
    // b seeds the mix and c starts at arity 0; subtraction and shifts wrap in 32-bit int
    // arithmetic, and c after the ninth round is cached.
    int a = 0x9E3779B9, b = 958684672, c = getArity();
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

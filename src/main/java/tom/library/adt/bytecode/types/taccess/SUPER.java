/*
 * Models the SUPER constant of the TAccess sort as a childless term kept as a single prototype
 * from the inherited factory, returned by make, fromTerm and setChildren. The symbol name drives
 * printing, conversion to a zero-arity ATerm and recognition in fromTerm. compareTo sorts by the
 * hash fixed at class load and then by name, while compareToLPO sorts by name alone.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public final class SUPER extends TAccess implements Visitable
{

  private SUPER(){}
  /**
   * Kept above proto because static initializers run top to bottom; placed below it, hashCode()
   * would return 0 while factory.build runs.
   */
  private static int hashCode = hashFunction();

  private static  SUPER proto = (SUPER) SUPER.factory.build(new SUPER());
  

  /**
    * Returns a unique instance of SUPER
    *
    * @return a unique instance of SUPER
    */
  public static SUPER make()
  {
    
    return proto;
  }
  

  /**
   * @return the symbol corresponding to this class
   */
  public String symbolName()
  {
    return "SUPER";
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
    // There is nothing to copy, so the shared instance is its own duplicate.
    return this;
  }

  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("SUPER(");
    buffer.append(')');
  }

  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    {
      return 0;
    } 
    // Example: SUPER against SYNCHRONIZED compares 'U' (85) with 'Y' (89) at index 1, giving -4;
    // the same name on a different object throws.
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
    // The precomputed hash decides first, so this order differs from the purely alphabetical one
    // in compareToLPO.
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
    * that is if obj is a SUPER.
    *
    * @param obj the object to compare with
    * @return true if this term is equivalent to obj
    */
  public final boolean equivalent(SharedObject obj)
  {
    // The instanceof test also rejects null, returning false.
    if(obj instanceof SUPER)
    {
      return true;
    } 
    else
    {
      return false;
    }

  }

  
  public
  boolean isSUPER()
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
      // Only the name is tested, and any other term gives null.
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
      // No index is valid for a childless term.
      default: throw new IndexOutOfBoundsException();

    }

  }
  
  public Visitable setChildren(Visitable[] childs)
  {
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
    // c starts as the arity 0 and b as a seed that differs per constructor; int overflow wraps,
    // and the final c becomes the cached hash.
    int a = 0x9E3779B9, b = 576747264, c = getArity();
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

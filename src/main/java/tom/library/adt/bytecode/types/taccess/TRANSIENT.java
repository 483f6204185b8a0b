/*
 * Represents TRANSIENT, one of the childless TAccess constructors, through a single prototype
 * created by the inherited factory when the class loads. make, fromTerm and setChildren hand back
 * that prototype, and duplicate returns it too. The class converts to and from ATerm by symbol
 * name and answers visitor traversal with zero children. It orders itself against other terms by
 * hash and then by name.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public final class TRANSIENT extends TAccess implements Visitable
{

  private TRANSIENT(){}
  /**
   * Listed before proto because static fields initialize top to bottom; reordering them would make
   * hashCode() return 0 during factory.build.
   */
  private static int hashCode = hashFunction();

  private static  TRANSIENT proto = (TRANSIENT) TRANSIENT.factory.build(new TRANSIENT());
  

  /**
    * Returns a unique instance of TRANSIENT
    *
    * @return a unique instance of TRANSIENT
    */
  public static TRANSIENT make()
  {
    
    return proto;
  }
  

  /**
   * @return the symbol corresponding to this class
   */
  public String symbolName()
  {
    return "TRANSIENT";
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
    buffer.append("TRANSIENT(");
    buffer.append(')');
  }

  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    {
      return 0;
    } 
    // Example: TRANSIENT against VARARGS compares 'T' (84) with 'V' (86) at index 0, returning -2;
    // another object named TRANSIENT throws.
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
    if(hashCode != ao.hashCode())
    {
      // Only the sign matters here: unequal hashes give -1 or 1 regardless of the names.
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
    * that is if obj is a TRANSIENT.
    *
    * @param obj the object to compare with
    * @return true if this term is equivalent to obj
    */
  public final boolean equivalent(SharedObject obj)
  {
    // A type test suffices because the term carries no fields, and null fails it.
    if(obj instanceof TRANSIENT)
    {
      return true;
    } 
    else
    {
      return false;
    }

  }

  
  public
  boolean isTRANSIENT()
  {
    return true;
  }


  public ATerm toATerm()
  {
    // makeAFun gets the name, arity 0 and false for an unquoted symbol, and the application has an
    // empty argument array.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }
  
  public static TAccess fromTerm(ATerm trm)
  {
    if(trm instanceof ATermAppl)
    {
      ATermAppl appl = (ATermAppl) trm;
      // proto.symbolName() is the fixed name TRANSIENT, and other names or non-applications give
      // null.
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
    // Only an empty array is accepted, and it yields the shared instance.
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
    // The per-class b seed is the only input that differs between these constructors, since c is
    // arity 0 for all of them; int overflow wraps without error.
    int a = 0x9E3779B9, b = 611973632, c = getArity();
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

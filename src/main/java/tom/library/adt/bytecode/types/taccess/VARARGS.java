/*
 * Encodes the VARARGS constructor of the TAccess sort, which takes no arguments, as a single
 * factory-built prototype. Callers get it from make, from fromTerm when an ATerm application
 * carries the name VARARGS, or from setChildren with no children. Name-based printing, zero-arity
 * ATerm output, an empty Visitable child list and a hash fixed at class load complete the term.
 */
package tom.library.adt.bytecode.types.taccess;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TAccess;
import tom.library.sl.Visitable;

public final class VARARGS extends TAccess implements Visitable
{

  private VARARGS(){}
  /**
   * Declared ahead of proto so it is already computed when the constructor's result goes through
   * factory.build, because static fields initialize in source order.
   */
  private static int hashCode = hashFunction();

  private static  VARARGS proto = (VARARGS) VARARGS.factory.build(new VARARGS());
  

  /**
    * Returns a unique instance of VARARGS
    *
    * @return a unique instance of VARARGS
    */
  public static VARARGS make()
  {
    
    return proto;
  }
  

  /**
   * @return the symbol corresponding to this class
   */
  public String symbolName()
  {
    return "VARARGS";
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
    // The term is stateless, so it serves as its own duplicate.
    return this;
  }

  public void toStringBuilder(StringBuilder buffer)
  {
    buffer.append("VARARGS(");
    buffer.append(')');
  }

  public int compareToLPO(Object o)
  {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this)
    {
      return 0;
    } 
    // Example: VARARGS against TRANSIENT compares 'V' (86) with 'T' (84) at index 0, returning 2;
    // an equal name on another object throws.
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
    // The hash decides first, so VARARGS may sort before or after a sibling regardless of
    // spelling.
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
    * that is if obj is a VARARGS.
    *
    * @param obj the object to compare with
    * @return true if this term is equivalent to obj
    */
  public final boolean equivalent(SharedObject obj)
  {
    // With one instance, this type test is effectively identity, and null gives false.
    if(obj instanceof VARARGS)
    {
      return true;
    } 
    else
    {
      return false;
    }

  }

  
  public
  boolean isVARARGS()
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
      // A name match returns the shared instance, and anything else returns null.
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
    // A null array throws NullPointerException before the length test.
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
    // Runs nine wrapping subtract and xor-shift rounds over a, b and c; only the b seed differs
    // from the sibling constructors, so it alone sets this hash.
    int a = 0x9E3779B9, b = 1770666752, c = getArity();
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

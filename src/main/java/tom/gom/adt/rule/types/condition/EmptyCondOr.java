/*
 * Represents the empty disjunction list as one shared constant, and ConsCondOr.make uses it as the
 * end of every or-list. The hash field is set before proto, which is built once through the
 * factory and returned by make, fromTerm and setChildren. equivalent accepts any EmptyCondOr, and
 * child accessors return an empty array or throw.
 */
package tom.gom.adt.rule.types.condition;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.Condition;
import tom.library.sl.Visitable;

public final class EmptyCondOr extends CondOr implements Visitable  {
  private EmptyCondOr() {}
  /**
   * This must stay above proto: static fields initialise in order, so the hash exists before the
   * factory builds the constant.
   */
  private static int hashCode = hashFunction();

  private static EmptyCondOr proto = (EmptyCondOr) EmptyCondOr.factory.build(new EmptyCondOr());
  public static EmptyCondOr make() {
    return proto;
  }

  public  String symbolName() {
    return "EmptyCondOr";
  }


  private static int getArity() {
    return 0;
  }

  /**
   * No copy is made, since this childless constant carries no per-instance state.
   */
  public SharedObject duplicate() {
    return this;
  }
  @SuppressWarnings("unchecked")
  public int compareToLPO(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if( ao == this ) {
        return 0;
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    RuleAbstractType ao = (RuleAbstractType) o;
    if( ao == this ) {
        return 0;
    }
    // Hash codes decide first, so this order need not agree with compareToLPO.
    if(hashCode != ao.hashCode() ) {
        return ( hashCode < ao.hashCode() ? -1 : 1 );
    }
    int symbCmp = this.symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
        return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }
  public final int hashCode() {
    return hashCode;
  }
  public final boolean equivalent(SharedObject obj) {
    if (obj instanceof EmptyCondOr) {
      return  true ;
    }
    return false;
  }



  @Override
  public boolean isEmptyCondOr() {
    return true;
  }

  @SuppressWarnings("unchecked")
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false) ,
       new ATerm[] {});
  }

  @SuppressWarnings("unchecked")
  public static Condition fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName())) {
        return EmptyCondOr.make();
      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  @SuppressWarnings("unchecked")
  public Visitable getChildAt(int index) {
    switch (index) {
    
     
	// No index is valid for a childless constant.
	default: throw new IndexOutOfBoundsException();
    }
  }

  @SuppressWarnings("unchecked")
  public Visitable setChildAt(int index, Visitable v) {
    switch (index) {
     
	default: throw new IndexOutOfBoundsException();
    }
  }
  @SuppressWarnings("unchecked")
  public Visitable setChildren(Visitable[] childs) {
    // A non-empty array throws; an empty one returns the shared constant.
    if(childs.length == 0 
      )
      {
      return EmptyCondOr.make();
    }
    else {
      throw new IndexOutOfBoundsException();
    }
  }
  @SuppressWarnings("unchecked")
  public Visitable[] getChildren() {
    Visitable[] tmp = new Visitable[getChildCount()];
    return tmp;
  }

  
/*
 * Jenkins-style hash of the constant symbol
 */
    protected static int hashFunction() {
    // The b seed differs from the one in EmptyCondAnd, which gives the two empty lists different
    // hashes even though both have arity 0.
    int a = -1640531527; // 0x9e3779b9
    int b = -1037415680;
    int c = getArity();

    {
    // executes an invertible mix of a,b,c
        // the order is very important and should not be changed
     a -= b; a -= c; a ^= (c>>13);
     b -= c; b -= a; b ^= (a<<8);
     c -= a; c -= b; c ^= (b>>13);
     a -= b; a -= c; a ^= (c>>12);
     b -= c; b -= a; b ^= (a<<16);
     c -= a; c -= b; c ^= (b>>5);
     a -= b; a -= c; a ^= (c>>3);
     b -= c; b -= a; b ^= (a<<10);
     c -= a; c -= b; c ^= (b>>15);
    }
    return c;
}

}

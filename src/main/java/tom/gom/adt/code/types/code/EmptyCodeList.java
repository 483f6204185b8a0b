package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.library.sl.Visitable;

/**
 * Constant with no children. Every use shares one instance.
 */
public  final class EmptyCodeList extends CodeList implements Visitable  {

  /**
   * Constructor that builds a term rooted by EmptyCodeList
   *
   */
  private EmptyCodeList() {}
  /**
   * Must stay above proto. Static fields initialise in order, and factory.build reads hashCode(),
   * which would still be 0 if the two lines were swapped.
   */
  private static int hashCode = hashFunction();
  private static EmptyCodeList proto = (EmptyCodeList) factory.build(new EmptyCodeList());

  /**
   * Initializes the symbol
   *
   */
  public static EmptyCodeList make() {
    
    // Always the same object, so identity comparison with it is enough.
    return proto;

  }

  public String symbolName() {
    return "EmptyCodeList";
  }

  /**
    * get the arity
    *
    * @return the arity of the root symbol
    */
  private static int getArity() {
    return 0;
  }

  /**
   * Copy a symbol
   *
   * @return the copy of the symbol
   */
  public shared.SharedObject duplicate() {
    {
      // Nothing to copy, so the shared instance stands in for its own copy.
      return this;
    }
    
  }

  /**
   * Compare two aterm
   * @return a strictly negative value, 0, or a strictly positive value if
                          the current object is considered, respectively, to be less than, equal to,
                          or greater than the specified object
   */
  public int compareToLPO(Object o) {
    tom.gom.adt.code.CodeAbstractType ao = (tom.gom.adt.code.CodeAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    // Equal names mean another EmptyCodeList object. With a single instance, the ao == this check
    // normally returns first.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Compare two aterm
   * @return a strictly negative value, 0, or a strictly positive value if
                          the current object is considered, respectively, to be less than, equal to,
                          or greater than the specified object
   */
  public int compareTo(Object o) {
    tom.gom.adt.code.CodeAbstractType ao = (tom.gom.adt.code.CodeAbstractType)o;
    if(ao == this) { return 0; }
    // As in the other constructors, hashes order terms before names do.
    if(hashCode() != ao.hashCode()) {
      return hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Test the equivalence between two aterm
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof EmptyCodeList) {
      // Every EmptyCodeList is equivalent, since there are no fields to compare.
      return true;
    } else {
      return false;
    }
  }
  public boolean isEmptyCodeList() {
    return true;
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {});
  }

  /**
   * Returns null when trm is not an application named "EmptyCodeList". Any arguments trm carries
   * are ignored.
   */
  public static tom.gom.adt.code.types.Code fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {

        return make();

      }
    }
    return null;
  }

  public int getChildCount() {
    return 0;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Only an empty array is accepted.
   */
  public Visitable setChildren(Visitable[] childs) {
  /* verify argument is correct */
    if(childs.length == 0) {

      return make();

    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];

    return children;

  }
  /**
   * Returns a hash value corresponding to this term construction
   *
   * @return the hash value
   */
  protected static int hashFunction() {
    // Static and input-free, so the value is computed once. c starts at arity 0.
    int a, b, c;
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 1114007040;

    c = getArity();

      /*------------------------------------- handle most of the key */
      a -= b; a -= c; a ^= (c>>13);
      b -= c; b -= a; b ^= (a<<8);
      c -= a; c -= b; c ^= (b>>13);
      a -= b; a -= c; a ^= (c>>12);
      b -= c; b -= a; b ^= (a<<16);
      c -= a; c -= b; c ^= (b>>5);
      a -= b; a -= c; a ^= (c>>3);
      b -= c; b -= a; b ^= (a<<10);
      c -= a; c -= b; c ^= (b>>15);
      /*------------------------------------------- report the result */
      return c;
  }


}

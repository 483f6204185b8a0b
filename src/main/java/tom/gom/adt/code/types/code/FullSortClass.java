package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.SortDecl;
import tom.library.sl.Visitable;

/**
 * Term node with one SortDecl child, built and shared through make.
 */
public  final class FullSortClass extends tom.gom.adt.code.types.Code implements Visitable  {
  /**
   * Constructor that builds a term rooted by FullSortClass
   *
   */
  private FullSortClass() {}
  private int hashCode;
  /**
   * Single template that make overwrites each time before passing it to factory.build.
   */
  private static FullSortClass proto = new FullSortClass();

  /**
   * Initializes the symbol
   *
   */
  public static FullSortClass make(SortDecl _Sort) {
    
    // Computes the hash with the slot, before build looks it up.
    proto.initHashCode( _Sort);
    return (FullSortClass) factory.build(proto);

  }

  /**
   * Initialize a symbol by giving values to all slots and hashcode
   *
   */
  private void init(SortDecl _Sort, int hashCode) {
    this._Sort = _Sort;
    this.hashCode = hashCode;
  }
  /**
   * Initialize a symbol by giving values to all slots and by computing hashcode
   *
   */
  private void initHashCode(SortDecl _Sort) {
    this._Sort = _Sort;
    this.hashCode = this.hashFunction();
  }

  public String symbolName() {
    return "FullSortClass";
  }

  /**
    * get the arity
    *
    * @return the arity of the root symbol
    */
  private int getArity() {
    // Matches the single child. Used as the hash seed and as the AFun arity.
    return 1;
  }

  /**
   * Copy a symbol
   *
   * @return the copy of the symbol
   */
  public shared.SharedObject duplicate() {
    // Copies the stored hash instead of recomputing it, and detaches the copy from proto.
    FullSortClass clone = new FullSortClass();
    clone.init( _Sort, hashCode);
    return clone;
  }

  /**
   * Send a string representation of the aterm in a StringBuilder
   *
   * @param buffer the buffer where the aterm is written
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FullSortClass(");
    _Sort.toStringBuilder(buffer);
    buffer.append(")");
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
    // The cast below runs only once both names are "FullSortClass".
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    FullSortClass tco = (FullSortClass) ao;
    {
      int _SortCmp = _Sort.compareToLPO(tco._Sort);
      if (_SortCmp!=0) {
        return _SortCmp;
      }
    }

    // Equal name and child on a different object ends here with an exception, not 0.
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
    // Hashes decide first; names and the child only settle ties.
    if(hashCode() != ao.hashCode()) {
      return hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    FullSortClass tco = (FullSortClass) ao;
    {
      int _SortCmp = _Sort.compareTo(tco._Sort);
      if (_SortCmp!=0) {
        return _SortCmp;
      }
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
    if (obj instanceof FullSortClass) {
      FullSortClass peer = (FullSortClass) obj;
      // The child is compared by identity, relying on SortDecl terms being shared.
      return (_Sort==peer._Sort);
    } else {
      return false;
    }
  }
  public boolean isFullSortClass() {
    return true;
  }
  private SortDecl _Sort;

  public  SortDecl getSort() {
     return _Sort;
  }

  public  tom.gom.adt.code.types.Code setSort( SortDecl set_arg) {
     return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getSort().toATerm()});
  }

  public static tom.gom.adt.code.types.Code fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {

        // Returns null unless trm is an application named "FullSortClass". The first argument is
        // read without checking the count.
        return make(SortDecl.fromTerm(appl.getArgument(0)));

      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0:
        return getSort();

      default:
        throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0:
        return setSort((SortDecl) v);

      default:
        throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Requires one SortDecl element. Other lengths throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
  /* verify argument is correct */
    if(childs.length == 1) {

      return make((SortDecl) childs[0]);

    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];

    children[0] = (Visitable) getSort();

    return children;

  }
  /**
   * Returns a hash value corresponding to this term construction
   *
   * @return the hash value
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 602557696;

    c = getArity();
    // _Sort must be non-null here. initHashCode sets it just before.
    a += (this.getSort().hashCode());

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

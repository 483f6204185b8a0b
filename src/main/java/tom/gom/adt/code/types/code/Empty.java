package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.OperatorDecl;
import tom.library.sl.Visitable;

/**
 * Term node with one OperatorDecl child. New instances come only from make, which passes them
 * through the shared factory.
 */
public  final class Empty extends tom.gom.adt.code.types.Code implements Visitable  {
  /**
   * Constructor that builds a term rooted by Empty
   *
   */
  private Empty() {}
  private int hashCode;
  /**
   * Reusable template. make overwrites its fields on every call, so they only hold meaning during
   * that call.
   */
  private static Empty proto = new Empty();

  /**
   * Initializes the symbol
   *
   */
  public static Empty make(OperatorDecl _Operator) {
    
    // The hash has to be set before build, because the factory matches candidates by hashCode and
    // then by equivalent.
    proto.initHashCode( _Operator);
    return (Empty) factory.build(proto);

  }

  /**
   * Initialize a symbol by giving values to all slots and hashcode
   *
   */
  private void init(OperatorDecl _Operator, int hashCode) {
    this._Operator = _Operator;
    this.hashCode = hashCode;
  }
  /**
   * Initialize a symbol by giving values to all slots and by computing hashcode
   *
   */
  private void initHashCode(OperatorDecl _Operator) {
    this._Operator = _Operator;
    this.hashCode = this.hashFunction();
  }

  public String symbolName() {
    return "Empty";
  }

  /**
    * get the arity
    *
    * @return the arity of the root symbol
    */
  private int getArity() {
    // Seeds hashFunction and sets the AFun arity in toATerm, so it must match the single child.
    return 1;
  }

  /**
   * Copy a symbol
   *
   * @return the copy of the symbol
   */
  public shared.SharedObject duplicate() {
    // Gives the factory an object apart from proto, so a stored term is unaffected when proto is
    // reused. The hash is copied, not recomputed.
    Empty clone = new Empty();
    clone.init( _Operator, hashCode);
    return clone;
  }

  /**
   * Send a string representation of the aterm in a StringBuilder
   *
   * @param buffer the buffer where the aterm is written
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Empty(");
    _Operator.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compare two aterm
   * @return a strictly negative value, 0, or a strictly positive value if
                          the current object is considered, respectively, to be less than, equal to,
                          or greater than the specified object
   */
  public int compareToLPO(Object o) {
    // Orders by symbol name, then by the child. The cast below is reached only when both names are
    // "Empty".
    tom.gom.adt.code.CodeAbstractType ao = (tom.gom.adt.code.CodeAbstractType)o;
    if(ao == this) { return 0; }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    Empty tco = (Empty) ao;
    {
      int _OperatorCmp = _Operator.compareToLPO(tco._Operator);
      if (_OperatorCmp!=0) {
        return _OperatorCmp;
      }
    }

    // Reached only for a distinct object with an equal name and child. This throws rather than
    // returning 0.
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
    // Hash values decide first, so this order is not alphabetical. Names and children only break
    // hash ties.
    if(hashCode() != ao.hashCode()) {
      return hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    Empty tco = (Empty) ao;
    {
      int _OperatorCmp = _Operator.compareTo(tco._Operator);
      if (_OperatorCmp!=0) {
        return _OperatorCmp;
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
    if (obj instanceof Empty) {
      Empty peer = (Empty) obj;
      // Compares the child by reference, which holds only if child terms are themselves shared.
      return (_Operator==peer._Operator);
    } else {
      return false;
    }
  }
  public boolean isEmpty() {
    return true;
  }
  private OperatorDecl _Operator;

  public  OperatorDecl getOperator() {
     return _Operator;
  }

  /**
   * Returns a new term; this one is left unchanged.
   */
  public  tom.gom.adt.code.types.Code setOperator( OperatorDecl set_arg) {
     return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getOperator().toATerm()});
  }

  /**
   * Returns null unless trm is an application named "Empty". The argument count is not checked
   * before getArgument(0).
   */
  public static tom.gom.adt.code.types.Code fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {

        return make(OperatorDecl.fromTerm(appl.getArgument(0)));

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
        return getOperator();

      default:
        throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0:
        return setOperator((OperatorDecl) v);

      default:
        throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Accepts exactly one element, which must be an OperatorDecl, otherwise a ClassCastException is
   * thrown.
   */
  public Visitable setChildren(Visitable[] childs) {
  /* verify argument is correct */
    if(childs.length == 1) {

      return make((OperatorDecl) childs[0]);

    } else {
      throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];

    children[0] = (Visitable) getOperator();

    return children;

  }
  /**
   * Returns a hash value corresponding to this term construction
   *
   * @return the hash value
   */
  protected int hashFunction() {
    // b is fixed per constructor, so terms of different constructors with the same child usually
    // hash apart.
    int a, b, c;
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    b = 1722426880;

    c = getArity();
    // Requires _Operator to be non-null. initHashCode assigns it before calling this method.
    a += (this.getOperator().hashCode());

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

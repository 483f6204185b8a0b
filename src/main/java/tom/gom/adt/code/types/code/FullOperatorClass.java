package tom.gom.adt.code.types.code;

import aterm.ATerm;
import aterm.ATermAppl;

import tom.gom.adt.gom.types.OperatorDecl;
import tom.library.sl.Visitable;

/**
 * Term node holding one OperatorDecl. Instances are obtained only through make, never by copying
 * fields by hand.
 */
public  final class FullOperatorClass extends tom.gom.adt.code.types.Code implements Visitable  {
  /**
   * Constructor that builds a term rooted by FullOperatorClass
   *
   */
  private FullOperatorClass() {}
  private int hashCode;
  /**
   * Template mutated by each make call and then handed to factory.build.
   */
  private static FullOperatorClass proto = new FullOperatorClass();

  /**
   * Initializes the symbol
   *
   */
  public static FullOperatorClass make(OperatorDecl _Operator) {
    
    // Sets the field and the hash together. build compares by hash first, so a stale hash would
    // miss the existing term.
    proto.initHashCode( _Operator);
    return (FullOperatorClass) factory.build(proto);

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
    return "FullOperatorClass";
  }

  /**
    * get the arity
    *
    * @return the arity of the root symbol
    */
  private int getArity() {
    // Must equal the one child: it seeds the hash and sizes the AFun used by toATerm.
    return 1;
  }

  /**
   * Copy a symbol
   *
   * @return the copy of the symbol
   */
  public shared.SharedObject duplicate() {
    // A fresh object, so reusing proto later does not alter the stored term.
    FullOperatorClass clone = new FullOperatorClass();
    clone.init( _Operator, hashCode);
    return clone;
  }

  /**
   * Send a string representation of the aterm in a StringBuilder
   *
   * @param buffer the buffer where the aterm is written
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("FullOperatorClass(");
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
    tom.gom.adt.code.CodeAbstractType ao = (tom.gom.adt.code.CodeAbstractType)o;
    if(ao == this) { return 0; }
    // Symbol name first. The cast below relies on both names being "FullOperatorClass".
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    FullOperatorClass tco = (FullOperatorClass) ao;
    {
      int _OperatorCmp = _Operator.compareToLPO(tco._Operator);
      if (_OperatorCmp!=0) {
        return _OperatorCmp;
      }
    }

    // Only hit by a distinct object with an equal name and child. It throws instead of reporting
    // equality.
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
    // Hash order wins over names. The result is stable within a run but not alphabetical.
    if(hashCode() != ao.hashCode()) {
      return hashCode()<ao.hashCode()?-1:1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if (symbCmp!=0) {
      return symbCmp;
    }
    FullOperatorClass tco = (FullOperatorClass) ao;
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
    if (obj instanceof FullOperatorClass) {
      FullOperatorClass peer = (FullOperatorClass) obj;
      // Reference equality on the child assumes children are shared terms.
      return (_Operator==peer._Operator);
    } else {
      return false;
    }
  }
  public boolean isFullOperatorClass() {
    return true;
  }
  private OperatorDecl _Operator;

  public  OperatorDecl getOperator() {
     return _Operator;
  }

  public  tom.gom.adt.code.types.Code setOperator( OperatorDecl set_arg) {
     // Builds a new term and leaves this one unchanged.
     return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new ATerm[] {getOperator().toATerm()});
  }

  /**
   * Returns null for anything but an application named "FullOperatorClass". The argument count is
   * not checked.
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
   * Exactly one element, an OperatorDecl. Any other length throws IndexOutOfBoundsException.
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
    int a, b, c;
    a = 0x9e3779b9 /* the golden ratio; an arbitrary value */;
    // Constant unique to this constructor. It keeps its hash apart from Empty's for the same
    // operator.
    b = 429737216;

    c = getArity();
    // NullPointerException if _Operator is null, since its hash is read here.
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

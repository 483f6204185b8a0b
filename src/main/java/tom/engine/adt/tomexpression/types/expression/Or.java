/*
 * Represents an immutable binary Or node over two Expression children. Nodes are built only
 * through make, which loads the children and their mixed hash into a static prototype and passes
 * it to factory.build. The cached hash drives hashCode and the fast first test in compareTo, while
 * equivalent compares the children by reference. Setters and setChildAt never modify a node; they
 * return a fresh make result. The node can also be walked through the Visitable child methods and
 * converted to and from an ATerm application named Or with two arguments.
 */
package tom.engine.adt.tomexpression.types.expression;

import tom.engine.adt.tomexpression.types.Expression;

public final class Or extends tom.engine.adt.tomexpression.types.Expression implements tom.library.sl.Visitable  {
  
  /**
   * Cached hash, computed once by hashFunction in initHashCode or copied by init; hashCode returns
   * it without recomputing.
   */
  private int hashCode; /* hashcode */
  private Or() {}

  /**
   * Single scratch instance reused by every make call: each call overwrites its children and hash
   * before handing it to the factory, so its contents only matter during that call.
   */
  private static Or proto = new Or();

  private Expression _Arg1;
  private Expression _Arg2;

  public static Or make(Expression _Arg1, Expression _Arg2) {
    // Children and hash are set on the prototype first so that factory.build receives a fully
    // initialized candidate.
    proto.initHashCode( _Arg1,  _Arg2);
    return (Or) factory.build(proto);
  }

  /* Initializes the cached hashcode, used only by the factory */
  private void init(Expression _Arg1, Expression _Arg2, int hashCode) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashCode;
  }

  private void initHashCode(Expression _Arg1, Expression _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
     return "Or";
  }

  private int getArity() {
     return 2;
  }

  public shared.SharedObject duplicate() {
    Or clone = new Or();
      // Copies the cached hash instead of recomputing it, so the clone reports the same hashCode
      // as the original.
      clone.init(_Arg1, _Arg2, hashCode);
    return clone;
  }

  public void toStringBuilder(java.lang.StringBuilder buffer) {
    buffer.append("Or" + "(" );
      _Arg1.toStringBuilder(buffer);
    buffer.append(",");
      _Arg2.toStringBuilder(buffer);
     buffer.append(")");
  }

  public int compareToLPO(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    // Ordering is lexicographic: symbol name first, then the first child, then the second, each
    // compared with compareToLPO; unlike compareTo there is no hash shortcut.
    if(ao == this) { return 0; }
    // Compare the function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    // Since the function symbols are equal, we can cast to the current class
    Or tco = (Or) ao;
    // compare the current subterms
    int _Arg1Cmp = _Arg1.compareToLPO(tco._Arg1);
    if(_Arg1Cmp  != 0) { return _Arg1Cmp; }
    int _Arg2Cmp = _Arg2.compareToLPO(tco._Arg2);
    if(_Arg2Cmp  != 0) { return _Arg2Cmp; }
    // Reached only when both children compare equal although the two objects are different
    // references.
    throw new RuntimeException("Unable to compare");
  }
  public int compareTo(Object o) {
    tom.engine.adt.tomexpression.TomExpressionAbstractType ao = (tom.engine.adt.tomexpression.TomExpressionAbstractType) o;
    if(ao == this) { return 0; }
    // Orders by cached hash before anything else, so the order is not structural: hashes 5 and 9
    // give -1 without looking at the children; only equal hashes fall through to symbol name and
    // children.
    if(this.hashCode != ao.hashCode()) {
      return (this.hashCode < ao.hashCode())?-1:1;
    }
    // Compare the function symbols
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) { return symbCmp; }

    // Since the function symbols are equal, we can cast to the current class
    Or tco = (Or) ao;
    // compare the current subterms
    int _Arg1Cmp = _Arg1.compareTo(tco._Arg1);
    if(_Arg1Cmp  != 0) { return _Arg1Cmp; }
    int _Arg2Cmp = _Arg2.compareTo(tco._Arg2);
    if(_Arg2Cmp  != 0) { return _Arg2Cmp; }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Returns the cached hashcode.
   */
  public final int hashCode() {
    return hashCode;
  }

  /**
   * To test equivalence of two terms.
   * Subterms are compared by reference, since they are maximally shared.
   * <p/>
   * We assume that the implementation of the factory make a call
   * to initHashCode(...) to initialize the "hashCode" variable.
   */
  public final boolean equivalent(shared.SharedObject obj) {
    if (obj instanceof Or) {
      Or peer = (Or) obj;
      return (peer._Arg1 == _Arg1) && (peer._Arg2 == _Arg2);   }
    return false;
  }

  public boolean isOr() {
     return true;
  }
  public Expression getArg1() {
     return _Arg1;
  }
  public Expression setArg1(Expression set_arg) {
     // Leaves this node unchanged and returns a new node from make with the first child replaced.
     return make(set_arg,_Arg2);
  }
  public Expression getArg2() {
     return _Arg2;
  }
  public Expression setArg2(Expression set_arg) {
     return make(_Arg1,set_arg);
  }

  public aterm.ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false), new aterm.ATerm[] { getArg1().toATerm(), getArg2().toATerm()});
  }

  public static Expression fromTerm(aterm.ATerm trm) {
    if(trm instanceof aterm.ATermAppl) {
      aterm.ATermAppl appl = (aterm.ATermAppl) trm;
        // Returns null when the term is not an application or its name is not Or; both arguments
        // are converted with the general Expression.fromTerm.
        if(proto.symbolName().equals(appl.getName())) {
          return Or.make(tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(0)),tom.engine.adt.tomexpression.types.Expression.fromTerm(appl.getArgument(1)));
        }
    }
    return null;
  }
    public int getChildCount() {
      return 2;
    }
    public tom.library.sl.Visitable getChildAt(int index) {
      switch (index) {
        case 0: return _Arg1;
        case 1: return _Arg2;
        // Only indexes 0 and 1 exist, matching getChildCount.
        default: throw new IndexOutOfBoundsException();
      }
    }

    public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable v) {
      switch (index) {
        // The cast throws ClassCastException if v is not an Expression; the receiver itself is
        // never changed.
        case 0: return make((Expression) v,_Arg2);
        case 1: return make(_Arg1,(Expression) v);
        default: throw new IndexOutOfBoundsException();
      }
    }

    public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] childs) {
      // Requires exactly two children; any other length throws IndexOutOfBoundsException.
      if (childs.length == 2) {
        return make((Expression) childs[0],(Expression) childs[1]);
      } else {
        throw new IndexOutOfBoundsException();
      }
    }

    public tom.library.sl.Visitable[] getChildren() {
      // A new array is built on each call, so writing into it does not affect the node.
      tom.library.sl.Visitable[] array = new tom.library.sl.Visitable[2];
      array[0] = _Arg1;
      array[1] = _Arg2;
      return array;
    }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = -1005657856;
    // c starts as the arity 2, and a and b start from fixed constants; the first child's hash is
    // shifted left 8 before adding so swapping the children usually changes the hash; then nine
    // subtract-and-xor-shift steps mix the three words and c is returned.
    c = getArity();

    /* round 1 */
    a += (_Arg1.hashCode() << 8);
    a += (_Arg2.hashCode());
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

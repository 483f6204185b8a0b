/*
 * Represents an expression node that pairs a TomType with a TomTerm and is created only through
 * make. make fills the static prototype, computes its hash and passes it to the shared-object
 * factory, whose copies come from duplicate and whose matches are decided by equivalent. Changing
 * a child with setAstType, setVariable, setChildAt or setChildren builds another node through
 * make. The node converts to and from an ATerm application named IsSort, with the type as argument
 * 0 and the variable as argument 1.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class IsSort extends Expression implements Visitable {
  private IsSort() {}
  private int hashCode;
  /**
   * One prototype shared by all make calls; every call overwrites its two fields and its hash.
   */
  private static IsSort proto = new IsSort();
  private TomType _AstType;
  private TomTerm _Variable;

  public static IsSort make(TomType _AstType, TomTerm _Variable) {
    // initHashCode stores the arguments before hashing them, so the hash that build receives
    // matches this pair.
    proto.initHashCode(_AstType, _Variable);
    return (IsSort) factory.build(proto);
  }

  /**
   * Keeps the hash it is given; duplicate uses it so a copy never needs rehashing.
   */
  private void init(TomType _AstType, TomTerm _Variable, int hashCode) {
    this._AstType = _AstType;
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomType _AstType, TomTerm _Variable) {
    this._AstType = _AstType;
    this._Variable = _Variable;
    // Runs only after both fields are set because hashFunction calls hashCode on each; a null
    // child raises NullPointerException here.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IsSort";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    IsSort clone = new IsSort();
    clone.init(_AstType, _Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IsSort(");
    _AstType.toStringBuilder(buffer);
    buffer.append(",");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name, then _AstType, then _Variable with their compareToLPO, and ignores
   * hashes entirely.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // The cast relies on an equal symbol name meaning the other node is also an IsSort.
    IsSort tco = (IsSort) ao;
    int _AstTypeCmp = _AstType.compareToLPO(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Throws when both children tie but the nodes are distinct objects, rather than reporting them
    // equal.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash of 7 against 12 returns -1 at once, so content is compared only when two hashes are
    // equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IsSort tco = (IsSort) ao;
    int _AstTypeCmp = _AstType.compareTo(tco._AstType);
    if(_AstTypeCmp != 0) {
      return _AstTypeCmp;
    }
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof IsSort) {
      IsSort peer = (IsSort) obj;
      // Uses reference equality on the children, which matches only nodes built from the identical
      // child objects.
      return _AstType == peer._AstType && _Variable == peer._Variable;
    }
    return false;
  }

  public boolean isIsSort() {
    return true;
  }

  public TomType getAstType() {
    return _AstType;
  }

  /**
   * Leaves this node untouched and returns the node make builds from the new type and the old
   * variable.
   */
  public Expression setAstType(TomType set_arg) {
    return make(set_arg, _Variable);
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public Expression setVariable(TomTerm set_arg) {
    return make(_AstType, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstType.toATerm(), _Variable.toATerm()});
  }

  /**
   * Returns null when trm is not an ATermAppl or its name is not IsSort; the two arguments are
   * decoded by TomType.fromTerm and TomTerm.fromTerm.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomType.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstType;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomType) v, _Variable);
      case 1: return make(_AstType, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only a two-element array ordered type, then variable; a wrong element type fails at
   * the cast and a wrong length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((TomType) childs[0], (TomTerm) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstType, _Variable};
  }

  /**
   * b starts from a constant that differs between the classes shown here, and the type hash is
   * shifted left 8 before being added to a; a type hash of 2 adds 512 while a variable hash of 2
   * adds 2.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x7d618e00;
    c = getArity();
    a += (_AstType.hashCode() << 8);
    a += _Variable.hashCode();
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

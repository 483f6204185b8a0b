/*
 * Models an immutable node with one TomTerm child. make loads the single static prototype with the
 * child and its hash, then hands it to the factory, and duplicate copies a node for that factory.
 * Hashing, equivalence and both orderings use only the symbol name and the child. Every setter
 * returns a new node from make rather than changing this one.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class TestVar extends TomTerm implements Visitable {
  private TestVar() {}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its child and hash are overwritten each time
   * before factory.build sees it.
   */
  private static TestVar proto = new TestVar();
  private TomTerm _Variable;

  /**
   * The child must be non-null: hashFunction calls its hashCode, so a null child fails here with
   * NullPointerException.
   */
  public static TestVar make(TomTerm _Variable) {
    proto.initHashCode(_Variable);
    return (TestVar) factory.build(proto);
  }

  private void init(TomTerm _Variable, int hashCode) {
    this._Variable = _Variable;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _Variable) {
    this._Variable = _Variable;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TestVar";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TestVar clone = new TestVar();
    // Carries over the cached hash, so the clone is not rehashed.
    clone.init(_Variable, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TestVar(");
    _Variable.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The symbol name is compared first, so the cast below runs only when the other node is also a
    // TestVar; on a tie the child decides.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TestVar tco = (TestVar) ao;
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first: with hashes 5 and 9 this returns -1 without reading the child. Name and
    // child only break ties.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TestVar tco = (TestVar) ao;
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    // Reached only when two distinct instances tie on hash, name and child; it throws instead of
    // returning 0.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TestVar) {
      TestVar peer = (TestVar) obj;
      // Identity, not equals: both nodes must hold the very same child object.
      return _Variable == peer._Variable;
    }
    return false;
  }

  public boolean isTestVar() {
    return true;
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  public TomTerm setVariable(TomTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Variable.toATerm()});
  }

  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Variable};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x369c5d00;
    c = getArity();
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

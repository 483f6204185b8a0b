/*
 * Immutable node that wraps one TomTerm inside another TomTerm, so Term(Term(x)) nests freely.
 * Nodes come only from make, which fills the static prototype and delegates to the inherited
 * factory's build. The hash is derived once from the child and a per-class seed, and compareTo
 * uses it before symbol names and children. Access to the child goes through the named accessor,
 * the Visitable index 0 or the ATerm form, and every update returns a new node.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class Term extends TomTerm implements Visitable {
  private Term() {}
  private int hashCode;
  /**
   * Prototype reused by each make call; its field only reflects the most recent argument.
   */
  private static Term proto = new Term();
  private TomTerm _TomTerm;

  public static Term make(TomTerm _TomTerm) {
    proto.initHashCode(_TomTerm);
    return (Term) factory.build(proto);
  }

  private void init(TomTerm _TomTerm, int hashCode) {
    this._TomTerm = _TomTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _TomTerm) {
    this._TomTerm = _TomTerm;
    // Must follow the field assignment since hashFunction reads _TomTerm.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Term";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    // The clone receives the same child reference and the stored hash, so no rehash happens.
    Term clone = new Term();
    clone.init(_TomTerm, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Term(");
    _TomTerm.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Compares by name and then recursively by the child's LPO order, ignoring hashes; two equal
    // but distinct nodes reach the exception.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Term tco = (Term) ao;
    int _TomTermCmp = _TomTerm.compareToLPO(tco._TomTerm);
    if(_TomTermCmp != 0) {
      return _TomTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Differing hashes settle the order at once, for example 0 against 1 gives -1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Term tco = (Term) ao;
    int _TomTermCmp = _TomTerm.compareTo(tco._TomTerm);
    if(_TomTermCmp != 0) {
      return _TomTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Term) {
      Term peer = (Term) obj;
      // True only when both wrap the same child object.
      return _TomTerm == peer._TomTerm;
    }
    return false;
  }

  public boolean isTerm() {
    return true;
  }

  public TomTerm getTomTerm() {
    return _TomTerm;
  }

  public TomTerm setTomTerm(TomTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TomTerm.toATerm()});
  }

  /**
   * Null when the term is not an application or not named Term; the child is decoded through
   * TomTerm.fromTerm, so nested Term applications rebuild recursively.
   */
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
      case 0: return _TomTerm;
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
    // Any length other than one throws IndexOutOfBoundsException.
    if(childs.length == 1) {
      return make((TomTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_TomTerm};
  }

  /**
   * Same mixing rounds as the other one-child nodes; only the seed in b differs.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x55033200;
    c = getArity();
    a += _TomTerm.hashCode();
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

/*
 * Wraps a Theory as an option term built through the shared factory. make writes the theory and a
 * hash derived from it into the single static prototype, then passes it to factory.build;
 * duplicate copies both into a new object. Built terms are never modified: setTheory, setChildAt
 * and setChildren each go through make again. Ordering, hashing, printing and ATerm conversion
 * descend into the Theory child.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.Visitable;

public final class MatchingTheory extends Option implements Visitable {
  private MatchingTheory() {}
  /**
   * Computed by initHashCode for the probe or copied by init in duplicate, and read unchanged by
   * hashCode() and compareTo.
   */
  private int hashCode;
  /**
   * Reused on every make call, with its theory and hash overwritten each time.
   */
  private static MatchingTheory proto = new MatchingTheory();
  private Theory _Theory;

  public static MatchingTheory make(Theory _Theory) {
    // initHashCode updates the child before computing the hash, because hashFunction reads the
    // child. Reversing that order would hash the previous argument.
    proto.initHashCode(_Theory);
    return (MatchingTheory) factory.build(proto);
  }

  private void init(Theory _Theory, int hashCode) {
    this._Theory = _Theory;
    this.hashCode = hashCode;
  }

  private void initHashCode(Theory _Theory) {
    this._Theory = _Theory;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "MatchingTheory";
  }

  private int getArity() {
    return 1;
  }

  /**
   * The copy takes the same Theory reference and the already computed hash.
   */
  public SharedObject duplicate() {
    MatchingTheory clone = new MatchingTheory();
    clone.init(_Theory, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("MatchingTheory(");
    _Theory.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    // Reached only when both names equal "MatchingTheory", so the cast holds for the terms shown.
    // A tie on the Theory's LPO order then throws.
    MatchingTheory tco = (MatchingTheory) ao;
    int _TheoryCmp = _Theory.compareToLPO(tco._Theory);
    if(_TheoryCmp != 0) {
      return _TheoryCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // For example, hashes -10 and -4 give -1 at once. Names and then the Theory's compareTo are
    // used only when hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    MatchingTheory tco = (MatchingTheory) ao;
    int _TheoryCmp = _Theory.compareTo(tco._Theory);
    if(_TheoryCmp != 0) {
      return _TheoryCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The Theory is compared by identity, which depends on equal theories being the same shared
   * object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof MatchingTheory) {
      MatchingTheory peer = (MatchingTheory) obj;
      return _Theory == peer._Theory;
    }
    return false;
  }

  public boolean isMatchingTheory() {
    return true;
  }

  public Theory getTheory() {
    return _Theory;
  }

  /**
   * Builds a new term around the given theory; the current one keeps its old child.
   */
  public Option setTheory(Theory set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Theory.toATerm()});
  }

  /**
   * For a name match, the single argument is decoded recursively with Theory.fromTerm;
   * non-applications and other names give null.
   */
  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Theory.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Theory;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 casts v to Theory and rebuilds through make, so a wrong type raises
   * ClassCastException. Any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Theory) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Theory) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Theory};
  }

  /**
   * The theory's hash is folded into a before the mixing rounds. A null Theory makes this throw
   * NullPointerException during make.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2946ff00;
    c = getArity();
    a += _Theory.hashCode();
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

/*
 * Immutable term node that wraps one TargetLanguage value as a TomTerm, taking a child from the
 * tomsignature sort. make fills the static prototype and lets the inherited factory's build return
 * the instance. Ordering, printing, ATerm conversion and the Visitable interface all expose the
 * one child, at index 0. The hash is fixed when the node is made, and setTl or setChildAt yield
 * new nodes through make instead of changing this one.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomsignature.types.TargetLanguage;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class TargetLanguageToTomTerm extends TomTerm implements Visitable {
  private TargetLanguageToTomTerm() {}
  private int hashCode;
  /**
   * Scratch prototype shared by every make call; its field is overwritten each time, and fromTerm
   * uses only its symbol name.
   */
  private static TargetLanguageToTomTerm proto = new TargetLanguageToTomTerm();
  private TargetLanguage _Tl;

  public static TargetLanguageToTomTerm make(TargetLanguage _Tl) {
    proto.initHashCode(_Tl);
    return (TargetLanguageToTomTerm) factory.build(proto);
  }

  private void init(TargetLanguage _Tl, int hashCode) {
    this._Tl = _Tl;
    this.hashCode = hashCode;
  }

  private void initHashCode(TargetLanguage _Tl) {
    this._Tl = _Tl;
    // Runs after the field is set because the hash depends on _Tl's own hashCode.
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TargetLanguageToTomTerm";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TargetLanguageToTomTerm clone = new TargetLanguageToTomTerm();
    // Copies both the child and its precomputed hash, so the clone hashes the same and compares by
    // identity of the same child.
    clone.init(_Tl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TargetLanguageToTomTerm(");
    _Tl.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Name first, then TargetLanguage's LPO order; equal children on distinct objects end in the
   * exception.
   */
  public int compareToLPO(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TargetLanguageToTomTerm tco = (TargetLanguageToTomTerm) ao;
    int _TlCmp = _Tl.compareToLPO(tco._Tl);
    if(_TlCmp != 0) {
      return _TlCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash comparison comes before any structural test: a node with hash 10 sorts after one
    // with hash 2 whatever the children contain.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TargetLanguageToTomTerm tco = (TargetLanguageToTomTerm) ao;
    int _TlCmp = _Tl.compareTo(tco._Tl);
    if(_TlCmp != 0) {
      return _TlCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TargetLanguageToTomTerm) {
      TargetLanguageToTomTerm peer = (TargetLanguageToTomTerm) obj;
      // Identity comparison of the wrapped TargetLanguage objects.
      return _Tl == peer._Tl;
    }
    return false;
  }

  public boolean isTargetLanguageToTomTerm() {
    return true;
  }

  public TargetLanguage getTl() {
    return _Tl;
  }

  public TomTerm setTl(TargetLanguage set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Tl.toATerm()});
  }

  /**
   * Null for anything that is not an application named TargetLanguageToTomTerm; the single
   * argument is decoded through TargetLanguage.fromTerm.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TargetLanguage.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Tl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a TargetLanguage, otherwise the cast throws ClassCastException; any index other
      // than 0 throws IndexOutOfBoundsException.
      case 0: return make((TargetLanguage) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Requires an array of exactly one element.
    if(childs.length == 1) {
      return make((TargetLanguage) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Tl};
  }

  /**
   * The child's hash is added to a, the per-class constant seeds b and the arity 1 seeds c; nine
   * mixing rounds follow and c is returned, with int overflow wrapping silently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x36085e00;
    c = getArity();
    a += _Tl.hashCode();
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

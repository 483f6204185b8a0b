/*
 * Defines appSubsT, the binary constructor of sort Term, which pairs a SubstitutionList with a
 * Term as an immutable, maximally shared node. make fills a reused prototype with both children
 * and their mixed hash, and factory.build keeps a single stored copy per distinct pair, using
 * duplicate to create it. Since the children are shared nodes, equivalent checks them by
 * reference. The setters, setChildAt and setChildren rebuild through make instead of mutating.
 * toATerm and fromTerm convert to and from a two-argument application named appSubsT.
 */
package tom.engine.adt.il.types.term;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.SubstitutionList;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;

public final class appSubsT extends Term implements Visitable {
  private appSubsT() {}
  private int hashCode;
  /**
   * Scratch prototype that each make call overwrites before passing it to factory.build.
   */
  private static appSubsT proto = new appSubsT();
  private SubstitutionList _Subs;
  private Term _T;

  public static appSubsT make(SubstitutionList _Subs, Term _T) {
    // Fields and hash are written first because build matches existing nodes through hashCode()
    // and equivalent on proto.
    proto.initHashCode(_Subs, _T);
    return (appSubsT) factory.build(proto);
  }

  /**
   * Copies fields and an already computed hash. duplicate uses it so the stored node does not need
   * rehashing.
   */
  private void init(SubstitutionList _Subs, Term _T, int hashCode) {
    this._Subs = _Subs;
    this._T = _T;
    this.hashCode = hashCode;
  }

  private void initHashCode(SubstitutionList _Subs, Term _T) {
    this._Subs = _Subs;
    this._T = _T;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "appSubsT";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    // A separate object, so the stored node keeps its children after the next make refills proto.
    appSubsT clone = new appSubsT();
    clone.init(_Subs, _T, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("appSubsT(");
    // The list child prints in its flat form, so the result reads like appSubsT(subs(...),t).
    _Subs.toStringBuilder(buffer);
    buffer.append(",");
    _T.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    appSubsT tco = (appSubsT) ao;
    // The substitution list decides first, and _T is compared only when the lists compare equal.
    int _SubsCmp = _Subs.compareToLPO(tco._Subs);
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _TCmp = _T.compareToLPO(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    // Reached when names and both children compare 0 while the two nodes are distinct objects.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order takes precedence, so hashes 5 and 9 give -1 regardless of the children.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    appSubsT tco = (appSubsT) ao;
    int _SubsCmp = _Subs.compareTo(tco._Subs);
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _TCmp = _T.compareTo(tco._T);
    if(_TCmp != 0) {
      return _TCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof appSubsT) {
      appSubsT peer = (appSubsT) obj;
      // Reference checks on the children fit the sharing that make provides through factory.build.
      return _Subs == peer._Subs && _T == peer._T;
    }
    return false;
  }

  public boolean isappSubsT() {
    return true;
  }

  public SubstitutionList getSubs() {
    return _Subs;
  }

  /**
   * Returns a different shared node built through make, and leaves this one as it is.
   */
  public Term setSubs(SubstitutionList set_arg) {
    return make(set_arg, _T);
  }

  public Term getT() {
    return _T;
  }

  public Term setT(Term set_arg) {
    return make(_Subs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Subs.toATerm(), _T.toATerm()});
  }

  public static Term fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Argument 0 goes through SubstitutionList.fromTerm and argument 1 through Term.fromTerm.
        // Only those two positions are read.
        return make(SubstitutionList.fromTerm(appl.getArgument(0)),
            Term.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Subs;
      case 1: return _T;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must belong to the sort of the slot being replaced, or the cast throws
      // ClassCastException.
      case 0: return make((SubstitutionList) v, _T);
      case 1: return make(_Subs, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((SubstitutionList) childs[0], (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subs, _T};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe4188200;
    c = getArity();
    // The list hash is shifted left by 8 before the term hash is added, so position matters.
    // Hashes 1 and 2 give 258, while swapped they give 513.
    a += (_Subs.hashCode() << 8);
    a += _T.hashCode();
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

/*
 * Immutable Environment term pairing a SubstitutionList with an Instr, created through make so the
 * shared factory keeps one instance per distinct pair. setSubs, setI, setChildAt and setChildren
 * each return a term built by make with one field replaced. Child index 0 is the substitution list
 * and index 1 the instruction, the same order used by printing, ATerm conversion and both
 * comparisons.
 */
package tom.engine.adt.il.types.environment;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Environment;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.SubstitutionList;
import tom.library.sl.Visitable;

public final class env extends Environment implements Visitable {
  private env() {}
  private int hashCode;
  /**
   * Prototype overwritten by each make and then offered to the factory for lookup.
   */
  private static env proto = new env();
  private SubstitutionList _Subs;
  private Instr _I;

  /**
   * The hash is set before build because the factory locates candidates by it.
   */
  public static env make(SubstitutionList _Subs, Instr _I) {
    proto.initHashCode(_Subs, _I);
    return (env) factory.build(proto);
  }

  private void init(SubstitutionList _Subs, Instr _I, int hashCode) {
    this._Subs = _Subs;
    this._I = _I;
    this.hashCode = hashCode;
  }

  private void initHashCode(SubstitutionList _Subs, Instr _I) {
    this._Subs = _Subs;
    this._I = _I;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "env";
  }

  private int getArity() {
    return 2;
  }

  /**
   * A fresh object carrying the cached hash, since proto changes on the next make.
   */
  public SharedObject duplicate() {
    env clone = new env();
    clone.init(_Subs, _I, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("env(");
    _Subs.toStringBuilder(buffer);
    buffer.append(",");
    _I.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Structural order: constructor name, then Subs, then I; hash codes are ignored.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    env tco = (env) ao;
    int _SubsCmp = _Subs.compareToLPO(tco._Subs);
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _ICmp = _I.compareToLPO(tco._I);
    if(_ICmp != 0) {
      return _ICmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The cached hashes settle the order first, e.g. 3 against -8 gives 1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    env tco = (env) ao;
    int _SubsCmp = _Subs.compareTo(tco._Subs);
    if(_SubsCmp != 0) {
      return _SubsCmp;
    }
    int _ICmp = _I.compareTo(tco._I);
    if(_ICmp != 0) {
      return _ICmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof env) {
      env peer = (env) obj;
      // Both fields are compared by identity, not by content.
      return _Subs == peer._Subs && _I == peer._I;
    }
    return false;
  }

  public boolean isenv() {
    return true;
  }

  public SubstitutionList getSubs() {
    return _Subs;
  }

  public Environment setSubs(SubstitutionList set_arg) {
    return make(set_arg, _I);
  }

  public Instr getI() {
    return _I;
  }

  public Environment setI(Instr set_arg) {
    return make(_Subs, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Subs.toATerm(), _I.toATerm()});
  }

  /**
   * Returns null unless trm is an application named env; its two arguments are decoded by
   * SubstitutionList.fromTerm and Instr.fromTerm.
   */
  public static Environment fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(SubstitutionList.fromTerm(appl.getArgument(0)),
            Instr.fromTerm(appl.getArgument(1)));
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
      case 1: return _I;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 swaps the substitution list and index 1 the instruction; other indexes throw.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((SubstitutionList) v, _I);
      case 1: return make(_Subs, (Instr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((SubstitutionList) childs[0], (Instr) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Subs, _I};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xba279200;
    c = getArity();
    a += (_Subs.hashCode() << 8);
    a += _I.hashCode();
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

/*
 * Wraps a list of instructions as a single instruction node, hash-consed like the other
 * constructors. make fills the static prototype and hashes it, and the SharedObject factory
 * returns the unique stored node equal to it. The list is itself Visitable, so it is exposed
 * directly as the only child. Printing, both orderings and ATerm conversion delegate to the list.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.library.sl.Visitable;

public final class sequence extends Instr implements Visitable {
  private sequence() {}
  private int hashCode;
  /**
   * Overwritten by every make call, so the factory must store a copy made by duplicate rather than
   * this object.
   */
  private static sequence proto = new sequence();
  private InstrList _Instrlist;

  public static sequence make(InstrList _Instrlist) {
    // The hash is computed before build because the factory looks up existing nodes by it.
    proto.initHashCode(_Instrlist);
    return (sequence) factory.build(proto);
  }

  private void init(InstrList _Instrlist, int hashCode) {
    this._Instrlist = _Instrlist;
    this.hashCode = hashCode;
  }

  private void initHashCode(InstrList _Instrlist) {
    this._Instrlist = _Instrlist;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "sequence";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    sequence clone = new sequence();
    clone.init(_Instrlist, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("sequence(");
    // Delegates so the list prints in its own form, for example sequence(semicolon(refuse())).
    _Instrlist.toStringBuilder(buffer);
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
    sequence tco = (sequence) ao;
    // The child has its own LPO ordering, so the comparison recurses into the list instead of
    // comparing printed text.
    int _InstrlistCmp = _Instrlist.compareToLPO(tco._Instrlist);
    if(_InstrlistCmp != 0) {
      return _InstrlistCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so the list is only examined when two different nodes share a hash.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    sequence tco = (sequence) ao;
    int _InstrlistCmp = _Instrlist.compareTo(tco._Instrlist);
    if(_InstrlistCmp != 0) {
      return _InstrlistCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof sequence) {
      sequence peer = (sequence) obj;
      // Lists are hash-consed too, so equal lists are identical references.
      return _Instrlist == peer._Instrlist;
    }
    return false;
  }

  public boolean issequence() {
    return true;
  }

  public InstrList getInstrlist() {
    return _Instrlist;
  }

  public Instr setInstrlist(InstrList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Instrlist.toATerm()});
  }

  public static Instr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Rebuilds the child through InstrList.fromTerm. If that returns null for an unrecognised
        // term, make receives null and hashFunction throws NullPointerException on its hashCode
        // call.
        return make(InstrList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Instrlist;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Only an InstrList is accepted; any other Visitable fails the cast with ClassCastException.
      case 0: return make((InstrList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((InstrList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Instrlist};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe4828600;
    c = getArity();
    // With a single child, its hash is added unshifted before the mixing rounds.
    a += _Instrlist.hashCode();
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

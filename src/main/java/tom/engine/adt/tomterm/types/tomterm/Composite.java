/*
 * Represents a term node that holds only a TomList of arguments and keeps its instances shared.
 * make writes the list and its hash into the static proto and asks factory.build for the matching
 * stored node, which is found through hashCode and equivalent and stored through duplicate.
 * Setters and Visitable child replacement rebuild through make rather than mutating. toATerm and
 * fromTerm map the node to and from a one-argument ATerm application named by symbolName.
 */
package tom.engine.adt.tomterm.types.tomterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class Composite extends TomTerm implements Visitable {
  private Composite() {}
  private int hashCode;
  /**
   * Scratch instance rewritten by every make call and used as the factory search key.
   */
  private static Composite proto = new Composite();
  private TomList _Args;

  /**
   * A null list throws NullPointerException in hashFunction before factory.build runs.
   */
  public static Composite make(TomList _Args) {
    proto.initHashCode(_Args);
    return (Composite) factory.build(proto);
  }

  /**
   * Only duplicate uses this; the hash is copied, not recomputed.
   */
  private void init(TomList _Args, int hashCode) {
    this._Args = _Args;
    this.hashCode = hashCode;
  }

  /**
   * _Args must be set before hashFunction, which reads its hash.
   */
  private void initHashCode(TomList _Args) {
    this._Args = _Args;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Composite";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Keeps a separate copy, so rewriting proto in the next make call cannot change a stored node.
   */
  public SharedObject duplicate() {
    Composite clone = new Composite();
    clone.init(_Args, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Composite(");
    _Args.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Symbol names are compared as strings first; with equal names the cast holds, and the argument
   * lists decide through their own compareToLPO.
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
    Composite tco = (Composite) ao;
    int _ArgsCmp = _Args.compareToLPO(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash-first order: unequal hashes return -1 or 1 immediately, and only a hash tie compares
   * names and then argument lists.
   */
  public int compareTo(Object o) {
    TomTermAbstractType ao = (TomTermAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Composite tco = (Composite) ao;
    int _ArgsCmp = _Args.compareTo(tco._Args);
    if(_ArgsCmp != 0) {
      return _ArgsCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the list by reference, so nodes match only when they hold the same TomList object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Composite) {
      Composite peer = (Composite) obj;
      return _Args == peer._Args;
    }
    return false;
  }

  public boolean isComposite() {
    return true;
  }

  public TomList getArgs() {
    return _Args;
  }

  public TomTerm setArgs(TomList set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Args.toATerm()});
  }

  /**
   * A non-application or a different name returns null; otherwise argument 0 is decoded as the
   * list without checking the arity.
   */
  public static TomTerm fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomList.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Args;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 builds a new node from v, which must be a TomList; any other index throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Expects exactly one child.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomList) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Args};
  }

  /**
   * The list hash enters a, the arity enters c, and a constant specific to this class enters b, so
   * an equal list hash under another class still gives a different result after the mixing steps.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x88d08e00;
    c = getArity();
    a += _Args.hashCode();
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

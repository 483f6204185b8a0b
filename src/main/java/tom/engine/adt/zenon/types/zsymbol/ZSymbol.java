/*
 * Represents a ZSymbol constructor wrapping one String name, created only through make and the
 * shared-object factory. make fills the static prototype with the name and its hash and passes it
 * to the factory; setName and the child setters return terms from make rather than changing this
 * one. In ATerm form and printed text, the name appears as a quoted zero-arity application inside
 * ZSymbol(...), and fromTerm reads it back from that application's name. Visitors see the name as
 * a single child wrapped in a VisitableBuiltin.
 */
package tom.engine.adt.zenon.types.zsymbol;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class ZSymbol extends tom.engine.adt.zenon.types.ZSymbol implements Visitable {
  private ZSymbol() {}
  private int hashCode;
  /**
   * Shared by every call to make and overwritten each time, so it holds only the last name
   * requested.
   */
  private static ZSymbol proto = new ZSymbol();
  private String _Name;

  public static ZSymbol make(String _Name) {
    proto.initHashCode(_Name);
    // The hash is computed first because the factory receives the prototype with it already set.
    return (ZSymbol) factory.build(proto);
  }

  private void init(String _Name, int hashCode) {
    this._Name = _Name;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name) {
    this._Name = _Name;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ZSymbol";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    ZSymbol clone = new ZSymbol();
    clone.init(_Name, hashCode);
    return clone;
  }

  /**
   * The true flag makes a quoted function symbol, so the name is printed in quotes inside
   * ZSymbol(...).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("ZSymbol(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ZSymbol tco = (ZSymbol) ao;
    // String.compareTo orders names lexicographically by UTF-16 code unit.
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order comes first, so symbols are not sorted by name unless their hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ZSymbol tco = (ZSymbol) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * The name is a String compared with equals, unlike child terms in node classes, which are
   * compared by reference.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ZSymbol) {
      ZSymbol peer = (ZSymbol) obj;
      return _Name.equals(peer._Name);
    }
    return false;
  }

  public boolean isZSymbol() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  public tom.engine.adt.zenon.types.ZSymbol setName(String set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true))});
  }

  /**
   * The argument is cast to ATermAppl, so a non-application argument throws ClassCastException; a
   * term with a different name returns null.
   */
  public static tom.engine.adt.zenon.types.ZSymbol fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermAppl) appl.getArgument(0)).getName());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // A new wrapper is made on each call, so repeated calls return different VisitableBuiltin
      // objects.
      case 0: return new VisitableBuiltin<String>(_Name);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // v must be a VisitableBuiltin holding a String, or a cast fails.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name)};
  }

  /**
   * c starts at the arity, 1. The name's String hash is added into a before the fixed mixing
   * rounds, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x012a8200;
    c = getArity();
    a += _Name.hashCode();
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

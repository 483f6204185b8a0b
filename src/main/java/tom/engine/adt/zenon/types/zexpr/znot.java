/*
 * Builds and serves immutable single-child nodes wrapping one ZExpr in Nex. make writes that child
 * and its derived hash into the shared static prototype before calling factory.build. setNex,
 * setChildAt and setChildren all return new nodes from make. toATerm writes znot(e), fromTerm
 * reads it back recursively, and equivalent holds only when the wrapped child is the same object.
 */
package tom.engine.adt.zenon.types.zexpr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.engine.adt.zenon.types.ZExpr;
import tom.library.sl.Visitable;

public final class znot extends ZExpr implements Visitable {
  private znot() {}
  private int hashCode;
  /**
   * Every make call overwrites this instance's child and hash before passing it to build.
   */
  private static znot proto = new znot();
  private ZExpr _Nex;

  /**
   * The child and hash must already be stored in the prototype when build runs, so initHashCode
   * goes first.
   */
  public static znot make(ZExpr _Nex) {
    proto.initHashCode(_Nex);
    return (znot) factory.build(proto);
  }

  private void init(ZExpr _Nex, int hashCode) {
    this._Nex = _Nex;
    this.hashCode = hashCode;
  }

  private void initHashCode(ZExpr _Nex) {
    this._Nex = _Nex;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "znot";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Carries over the stored hash, so the copy hashes like the prototype build was handed.
   */
  public SharedObject duplicate() {
    znot clone = new znot();
    clone.init(_Nex, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("znot(");
    _Nex.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Name first: "znot".compareTo("zeq") compares 'n' (110) with 'e' (101) and gives 9. Between two
   * znot nodes, the wrapped children decide.
   */
  public int compareToLPO(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    znot tco = (znot) ao;
    int _NexCmp = _Nex.compareToLPO(tco._Nex);
    if(_NexCmp != 0) {
      return _NexCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * A signed hash comparison decides first, for example 0 against −2 gives 1. Name and child are
   * looked at only on a tie, and the exception follows when these tie as well.
   */
  public int compareTo(Object o) {
    ZenonAbstractType ao = (ZenonAbstractType) o;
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
    znot tco = (znot) ao;
    int _NexCmp = _Nex.compareTo(tco._Nex);
    if(_NexCmp != 0) {
      return _NexCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof znot) {
      znot peer = (znot) obj;
      return _Nex == peer._Nex;
    }
    return false;
  }

  public boolean isznot() {
    return true;
  }

  public ZExpr getNex() {
    return _Nex;
  }

  public ZExpr setNex(ZExpr set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Nex.toATerm()});
  }

  /**
   * Only the name is checked; argument 0 is then converted recursively with ZExpr.fromTerm. Other
   * terms give null.
   */
  public static ZExpr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ZExpr.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Nex;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ZExpr) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A one-element array is required, and its element must be a ZExpr.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((ZExpr) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Nex};
  }

  /**
   * With one child there is no shift: its hash is added to a as it is. Nine mixing rounds with
   * this constructor's b constant and arity 1 in c follow, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x8727b500;
    c = getArity();
    a += _Nex.hashCode();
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

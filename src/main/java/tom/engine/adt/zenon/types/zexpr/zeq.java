/*
 * Builds and serves immutable equality nodes that hold two ZTerm operands, a left and a right. The
 * only way in is make: it loads the one static prototype with the operands and their mixed hash,
 * then passes it to factory.build. Nothing changes a built node afterwards; the setters,
 * setChildAt and setChildren all go back through make and return a different node. toATerm and
 * fromTerm convert to and from the application zeq(l,r). compareToLPO orders by constructor name
 * and then by operands, while compareTo lets the stored hash decide first.
 */
package tom.engine.adt.zenon.types.zexpr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.engine.adt.zenon.types.ZExpr;
import tom.engine.adt.zenon.types.ZTerm;
import tom.library.sl.Visitable;

public final class zeq extends ZExpr implements Visitable {
  private zeq() {}
  private int hashCode;
  /**
   * Every make call reuses this one instance and overwrites its fields before build sees it;
   * fromTerm also reads its symbol name.
   */
  private static zeq proto = new zeq();
  private ZTerm _Lt;
  private ZTerm _Rt;

  /**
   * initHashCode must run first, because factory.build inspects the prototype's operands and hash
   * as they stand when it is called.
   */
  public static zeq make(ZTerm _Lt, ZTerm _Rt) {
    proto.initHashCode(_Lt, _Rt);
    return (zeq) factory.build(proto);
  }

  private void init(ZTerm _Lt, ZTerm _Rt, int hashCode) {
    this._Lt = _Lt;
    this._Rt = _Rt;
    this.hashCode = hashCode;
  }

  private void initHashCode(ZTerm _Lt, ZTerm _Rt) {
    this._Lt = _Lt;
    this._Rt = _Rt;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "zeq";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Copies the stored hash instead of recomputing it, so the copy hashes and compares exactly like
   * the prototype it was taken from.
   */
  public SharedObject duplicate() {
    zeq clone = new zeq();
    clone.init(_Lt, _Rt, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("zeq(");
    _Lt.toStringBuilder(buffer);
    buffer.append(",");
    _Rt.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by constructor name first, then by left and right operand through their own
   * compareToLPO. Example: against a zequiv node, "zeq".compareTo("zequiv") is 3 − 6 = −3, so zeq
   * sorts first without touching operands.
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
    zeq tco = (zeq) ao;
    int _LtCmp = _Lt.compareToLPO(tco._Lt);
    if(_LtCmp != 0) {
      return _LtCmp;
    }
    int _RtCmp = _Rt.compareToLPO(tco._Rt);
    if(_RtCmp != 0) {
      return _RtCmp;
    }
    // Only reached when a different object carries the same name and both operands compare as 0.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * The stored hashes decide first, by signed int order: hash 5 against −3 returns 1. Name and
   * operands are looked at only when the hashes tie.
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
    zeq tco = (zeq) ao;
    int _LtCmp = _Lt.compareTo(tco._Lt);
    if(_LtCmp != 0) {
      return _LtCmp;
    }
    int _RtCmp = _Rt.compareTo(tco._Rt);
    if(_RtCmp != 0) {
      return _RtCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Operands are compared by reference, so a match needs the very same operand objects, not
   * operands that merely print alike.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof zeq) {
      zeq peer = (zeq) obj;
      return _Lt == peer._Lt && _Rt == peer._Rt;
    }
    return false;
  }

  public boolean iszeq() {
    return true;
  }

  public ZTerm getLt() {
    return _Lt;
  }

  /**
   * Builds a new node; this node keeps its old left operand.
   */
  public ZExpr setLt(ZTerm set_arg) {
    return make(set_arg, _Rt);
  }

  public ZTerm getRt() {
    return _Rt;
  }

  public ZExpr setRt(ZTerm set_arg) {
    return make(_Lt, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Lt.toATerm(), _Rt.toATerm()});
  }

  /**
   * Checks only the application's name, then converts arguments 0 and 1 as ZTerms. Any other term
   * yields null.
   */
  public static ZExpr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(ZTerm.fromTerm(appl.getArgument(0)),
            ZTerm.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Lt;
      case 1: return _Rt;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A v that is not a ZTerm fails the cast. Any index other than 0 or 1 throws.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((ZTerm) v, _Rt);
      case 1: return make(_Lt, (ZTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ZTerm) childs[0], (ZTerm) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Lt, _Rt};
  }

  /**
   * a starts from a fixed seed, b from a per-constructor constant and c from the arity. The left
   * hash shifted left 8 bits and the right hash are added to a, then nine subtract/xor-shift
   * rounds mix the three values and c is returned. Example: left hash 2 and right hash 1 add 512 +
   * 1 = 513 to a, while swapped they add 256 + 2 = 258, so operand order changes the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x39872200;
    c = getArity();
    a += (_Lt.hashCode() << 8);
    a += _Rt.hashCode();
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

/*
 * Represents an expression node over two Terms, a left and a right one, kept in that order for
 * printing, ATerm conversion, comparison and Visitable access. make writes the children and their
 * hash into a shared prototype and returns whatever factory.build gives back. setLt, setRt,
 * setChildAt and setChildren rebuild through make instead of changing fields. fromTerm reverses
 * toATerm and returns null when the name is not "teq".
 */
package tom.engine.adt.il.types.expr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Expr;
import tom.engine.adt.il.types.Term;
import tom.library.sl.Visitable;

public final class teq extends Expr implements Visitable {
  private teq() {}
  /**
   * Set by initHashCode or copied by init, then returned unchanged by hashCode.
   */
  private int hashCode;
  /**
   * Shared scratch object whose fields are overwritten by each make call.
   */
  private static teq proto = new teq();
  private Term _Lt;
  private Term _Rt;

  public static teq make(Term _Lt, Term _Rt) {
    // Order matters here: build must receive the prototype only after its children and hash are
    // updated.
    proto.initHashCode(_Lt, _Rt);
    return (teq) factory.build(proto);
  }

  private void init(Term _Lt, Term _Rt, int hashCode) {
    this._Lt = _Lt;
    this._Rt = _Rt;
    this.hashCode = hashCode;
  }

  private void initHashCode(Term _Lt, Term _Rt) {
    this._Lt = _Lt;
    this._Rt = _Rt;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "teq";
  }

  private int getArity() {
    return 2;
  }

  /**
   * Builds the copy with init so that the stored hash carries over instead of being recomputed.
   */
  public SharedObject duplicate() {
    teq clone = new teq();
    clone.init(_Lt, _Rt, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("teq(");
    _Lt.toStringBuilder(buffer);
    buffer.append(",");
    _Rt.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names lexicographically, then the left Terms, then the right Terms, stopping
   * at the first non-zero result. All equal throws.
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
    teq tco = (teq) ao;
    int _LtCmp = _Lt.compareToLPO(tco._Lt);
    if(_LtCmp != 0) {
      return _LtCmp;
    }
    int _RtCmp = _Rt.compareToLPO(tco._Rt);
    if(_RtCmp != 0) {
      return _RtCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash difference decides the result before any structural check, for example hash -3
    // against 4 returns -1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    teq tco = (teq) ao;
    int _LtCmp = _Lt.compareTo(tco._Lt);
    if(_LtCmp != 0) {
      return _LtCmp;
    }
    int _RtCmp = _Rt.compareTo(tco._Rt);
    if(_RtCmp != 0) {
      return _RtCmp;
    }
    // Thrown when names, left and right Terms all compare equal on objects that are not the same
    // reference.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses reference equality on both Terms, so equivalent children must be the same shared objects
   * for a match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof teq) {
      teq peer = (teq) obj;
      return _Lt == peer._Lt && _Rt == peer._Rt;
    }
    return false;
  }

  public boolean isteq() {
    return true;
  }

  public Term getLt() {
    return _Lt;
  }

  /**
   * Returns a new teq through make with the right Term kept. This node's fields are not assigned.
   */
  public Expr setLt(Term set_arg) {
    return make(set_arg, _Rt);
  }

  public Term getRt() {
    return _Rt;
  }

  public Expr setRt(Term set_arg) {
    return make(_Lt, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Lt.toATerm(), _Rt.toATerm()});
  }

  /**
   * Returns null unless trm is an ATermAppl named "teq". Both arguments are decoded by
   * Term.fromTerm.
   */
  public static Expr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Term.fromTerm(appl.getArgument(0)),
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
      case 0: return _Lt;
      case 1: return _Rt;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the left Term and index 1 the right one. Any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Term) v, _Rt);
      case 1: return make(_Lt, (Term) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts only an array of length 2. Shorter or longer arrays throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Term) childs[0], (Term) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Lt, _Rt};
  }

  /**
   * The left hash is shifted 8 bits before the right hash is added, so swapping the children
   * usually changes the result. Hashes 2 and 1 add 513, hashes 1 and 2 add 258.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x1efef100;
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

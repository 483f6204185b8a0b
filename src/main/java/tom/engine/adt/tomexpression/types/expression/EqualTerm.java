/*
 * Holds an EqualTerm expression over one TomType and two TomTerm children as an immutable,
 * maximally shared term. make writes the arguments into a static prototype and computes their
 * hash. It then passes the prototype to the inherited factory, which returns the canonical
 * instance. Setters and setChildAt all go through make, so every change yields another canonical
 * term. Printing, comparison, ATerm conversion and child access all visit the children in the same
 * order: type, first term, second term.
 */
package tom.engine.adt.tomexpression.types.expression;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Visitable;

public final class EqualTerm extends Expression implements Visitable {
  private EqualTerm() {}
  private int hashCode;
  /**
   * A scratch prototype overwritten by every make call. Callers use only what the factory returns.
   */
  private static EqualTerm proto = new EqualTerm();
  private TomType _TomType;
  private TomTerm _Kid1;
  private TomTerm _Kid2;

  public static EqualTerm make(TomType _TomType, TomTerm _Kid1, TomTerm _Kid2) {
    // The fields and hash must be set before build, because the factory finds a match through
    // hashCode and equivalent.
    proto.initHashCode(_TomType, _Kid1, _Kid2);
    return (EqualTerm) factory.build(proto);
  }

  /**
   * Used by duplicate. It takes the stored hash instead of recomputing it, since the copied fields
   * are identical.
   */
  private void init(TomType _TomType, TomTerm _Kid1, TomTerm _Kid2, int hashCode) {
    this._TomType = _TomType;
    this._Kid1 = _Kid1;
    this._Kid2 = _Kid2;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomType _TomType, TomTerm _Kid1, TomTerm _Kid2) {
    this._TomType = _TomType;
    this._Kid1 = _Kid1;
    this._Kid2 = _Kid2;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "EqualTerm";
  }

  private int getArity() {
    return 3;
  }

  /**
   * Gives the factory a separate object with the same fields and hash, so proto can be overwritten
   * by the next make.
   */
  public SharedObject duplicate() {
    EqualTerm clone = new EqualTerm();
    clone.init(_TomType, _Kid1, _Kid2, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("EqualTerm(");
    _TomType.toStringBuilder(buffer);
    buffer.append(",");
    _Kid1.toStringBuilder(buffer);
    buffer.append(",");
    _Kid2.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then by type, first term and second term, each using its own LPO
   * comparison. The first nonzero result wins, and a tie on every field throws.
   */
  public int compareToLPO(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    EqualTerm tco = (EqualTerm) ao;
    int _TomTypeCmp = _TomType.compareToLPO(tco._TomType);
    if(_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _Kid1Cmp = _Kid1.compareToLPO(tco._Kid1);
    if(_Kid1Cmp != 0) {
      return _Kid1Cmp;
    }
    int _Kid2Cmp = _Kid2.compareToLPO(tco._Kid2);
    if(_Kid2Cmp != 0) {
      return _Kid2Cmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash order comes first, so the result does not follow structure. Terms with hashes 7 and 3
   * compare as 1 whatever their children. Only equal hashes fall back to name and then to each
   * child.
   */
  public int compareTo(Object o) {
    TomExpressionAbstractType ao = (TomExpressionAbstractType) o;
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
    EqualTerm tco = (EqualTerm) ao;
    int _TomTypeCmp = _TomType.compareTo(tco._TomType);
    if(_TomTypeCmp != 0) {
      return _TomTypeCmp;
    }
    int _Kid1Cmp = _Kid1.compareTo(tco._Kid1);
    if(_Kid1Cmp != 0) {
      return _Kid1Cmp;
    }
    int _Kid2Cmp = _Kid2.compareTo(tco._Kid2);
    if(_Kid2Cmp != 0) {
      return _Kid2Cmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Children are compared by reference, so two EqualTerms match only when they hold the very same
   * child objects.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof EqualTerm) {
      EqualTerm peer = (EqualTerm) obj;
      return _TomType == peer._TomType && _Kid1 == peer._Kid1 && _Kid2 == peer._Kid2;
    }
    return false;
  }

  public boolean isEqualTerm() {
    return true;
  }

  public TomType getTomType() {
    return _TomType;
  }

  /**
   * Returns another canonical term built through make. The receiver is not modified.
   */
  public Expression setTomType(TomType set_arg) {
    return make(set_arg, _Kid1, _Kid2);
  }

  public TomTerm getKid1() {
    return _Kid1;
  }

  public Expression setKid1(TomTerm set_arg) {
    return make(_TomType, set_arg, _Kid2);
  }

  public TomTerm getKid2() {
    return _Kid2;
  }

  public Expression setKid2(TomTerm set_arg) {
    return make(_TomType, _Kid1, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_TomType.toATerm(), _Kid1.toATerm(), _Kid2.toATerm()});
  }

  /**
   * Rebuilds each argument with its child type's fromTerm. It returns null when trm is not an
   * application named EqualTerm.
   */
  public static Expression fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomType.fromTerm(appl.getArgument(0)),
            TomTerm.fromTerm(appl.getArgument(1)),
            TomTerm.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TomType;
      case 1: return _Kid1;
      case 2: return _Kid2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 needs a TomType and indexes 1 and 2 need a TomTerm; a wrong type fails with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomType) v, _Kid1, _Kid2);
      case 1: return make(_TomType, (TomTerm) v, _Kid2);
      case 2: return make(_TomType, _Kid1, (TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((TomType) childs[0], (TomTerm) childs[1], (TomTerm) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * A fresh array is created on each call, so writing into it leaves the term unchanged.
   */
  public Visitable[] getChildren() {
    return new Visitable[] {_TomType, _Kid1, _Kid2};
  }

  /**
   * Adds the child hashes into a at byte offsets 16, 8 and 0. For example, hashes 1, 1 and 1 add
   * 65536 + 256 + 1. Nine subtract-and-xor-shift steps then spread those bits into c, which is
   * returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x82b6fe00;
    c = getArity();
    a += (_TomType.hashCode() << 16);
    a += (_Kid1.hashCode() << 8);
    a += _Kid2.hashCode();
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

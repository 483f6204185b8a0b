/*
 * Builds immutable, hash-consed instruction nodes that carry two raw ATerm arguments. Nodes come
 * only from make, which loads the arguments into the static prototype and computes its hash. The
 * SharedObject factory then returns the one stored node equal to it, so structurally equal nodes
 * are the same object. The Visitable methods hand both ATerms to strategies wrapped in
 * VisitableBuiltin. setPositive, setNegative, setChildAt and setChildren each build a new node
 * through make instead of mutating this one.
 */
package tom.engine.adt.il.types.instr;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class accept extends Instr implements Visitable {
  private accept() {}
  private int hashCode;
  /**
   * Scratch instance that make overwrites on every call, so the factory has to keep a copy made by
   * duplicate, never proto itself.
   */
  private static accept proto = new accept();
  private ATerm _Positive;
  private ATerm _Negative;

  public static accept make(ATerm _Positive, ATerm _Negative) {
    // The hash is set before build because the factory finds an existing node by hashCode and then
    // by equivalent.
    proto.initHashCode(_Positive, _Negative);
    return (accept) factory.build(proto);
  }

  private void init(ATerm _Positive, ATerm _Negative, int hashCode) {
    this._Positive = _Positive;
    this._Negative = _Negative;
    this.hashCode = hashCode;
  }

  private void initHashCode(ATerm _Positive, ATerm _Negative) {
    this._Positive = _Positive;
    this._Negative = _Negative;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "accept";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    accept clone = new accept();
    // The cached hash is copied rather than recomputed, and the copy points at the same two ATerm
    // objects.
    clone.init(_Positive, _Negative, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("accept(");
    buffer.append(_Positive.toString());
    buffer.append(",");
    buffer.append(_Negative.toString());
    buffer.append(")");
  }

  /**
   * Orders by constructor name first, then by the printed text of each argument, because the ATerm
   * children have no LPO comparison of their own. Two distinct nodes whose name and printed
   * arguments all match reach the exception.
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
    accept tco = (accept) ao;
    int _PositiveCmp = _Positive.toString().compareTo(tco._Positive.toString());
    if(_PositiveCmp != 0) {
      return _PositiveCmp;
    }
    int _NegativeCmp = _Negative.toString().compareTo(tco._Negative.toString());
    if(_NegativeCmp != 0) {
      return _NegativeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order decides first, so this ordering is not alphabetical. Names and argument text only
    // break ties between different nodes whose hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    accept tco = (accept) ao;
    int _PositiveCmp = _Positive.toString().compareTo(tco._Positive.toString());
    if(_PositiveCmp != 0) {
      return _PositiveCmp;
    }
    int _NegativeCmp = _Negative.toString().compareTo(tco._Negative.toString());
    if(_NegativeCmp != 0) {
      return _NegativeCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof accept) {
      accept peer = (accept) obj;
      // Reference equality is enough because ATerms are maximally shared, so equal arguments are
      // the same object.
      return _Positive == peer._Positive && _Negative == peer._Negative;
    }
    return false;
  }

  public boolean isaccept() {
    return true;
  }

  public ATerm getPositive() {
    return _Positive;
  }

  public Instr setPositive(ATerm set_arg) {
    return make(set_arg, _Negative);
  }

  public ATerm getNegative() {
    return _Negative;
  }

  public Instr setNegative(ATerm set_arg) {
    return make(_Positive, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Positive, _Negative});
  }

  public static Instr fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(appl.getArgument(0),
            appl.getArgument(1));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // Raw ATerms are not Visitable, so each one is wrapped, with a fresh wrapper on every call.
      case 0: return new VisitableBuiltin<ATerm>(_Positive);
      case 1: return new VisitableBuiltin<ATerm>(_Negative);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Expects the VisitableBuiltin wrapper that getChildAt hands out; any other Visitable fails
      // the cast with ClassCastException.
      case 0: return make((ATerm) ((VisitableBuiltin) v).getBuiltin(), _Negative);
      case 1: return make(_Positive, (ATerm) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((ATerm) ((VisitableBuiltin) childs[0]).getBuiltin(), (ATerm) ((VisitableBuiltin) childs[1]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<ATerm>(_Positive), new VisitableBuiltin<ATerm>(_Negative)};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x128d0d00;
    c = getArity();
    // Shifting the first child's hash by 8 makes argument order count. With child hashes 1 and 2,
    // a gains 256 + 2 = 258, but with the children swapped it gains 512 + 1 = 513.
    a += (_Positive.hashCode() << 8);
    a += _Negative.hashCode();
    // The mixing rounds spread every input bit into c. b is a seed specific to this constructor,
    // so different constructors with equal children usually hash apart.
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

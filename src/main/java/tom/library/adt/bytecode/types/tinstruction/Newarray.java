/*
 * Represents an array creation instruction whose single child is an int operand, as an immutable
 * term. make puts the operand and its hash into the shared prototype before factory.build, and
 * duplicate copies them out into a new object. The operand feeds the printed form, the ATermInt
 * encoding read back by fromTerm, both orderings and the one visitor child, which is boxed as
 * VisitableBuiltin<Integer>.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;
import aterm.ATermInt;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Newarray extends TInstruction implements Visitable {
  private Newarray() {}
  /**
   * Cached hash; no operand value makes make fail, since hashFunction only adds ints.
   */
  private int hashCode;
  /**
   * Scratch prototype whose operand every make call replaces.
   */
  private static Newarray proto = new Newarray();
  private int _operand;

  public static Newarray make(int _operand) {
    proto.initHashCode(_operand);
    return (Newarray) factory.build(proto);
  }

  private void init(int _operand, int hashCode) {
    this._operand = _operand;
    this.hashCode = hashCode;
  }

  private void initHashCode(int _operand) {
    this._operand = _operand;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Newarray";
  }

  private int getArity() {
    return 1;
  }

  /**
   * New object with the same operand and hash, separate from the prototype.
   */
  public SharedObject duplicate() {
    Newarray clone = new Newarray();
    clone.init(_operand, hashCode);
    return clone;
  }

  /**
   * The operand prints as a bare decimal, as in Newarray(10).
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Newarray(");
    buffer.append(_operand);
    buffer.append(")");
  }

  /**
   * Within Newarray terms, operands are compared with < so extreme values such as
   * Integer.MIN_VALUE cannot overflow as they would with subtraction.
   */
  public int compareToLPO(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Newarray tco = (Newarray) ao;
    if(_operand != tco._operand) {
      return _operand < tco._operand ? -1 : 1;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hashes decide first, so operands 4 and 5 may sort in either order.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Newarray tco = (Newarray) ao;
    if(_operand != tco._operand) {
      return _operand < tco._operand ? -1 : 1;
    }
    // Only two distinct objects with the same operand reach this throw.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Newarray) {
      Newarray peer = (Newarray) obj;
      // Plain int equality decides equivalence.
      return _operand == peer._operand;
    }
    return false;
  }

  public boolean isNewarray() {
    return true;
  }

  public int getoperand() {
    return _operand;
  }

  /**
   * Returns a fresh term through make; this instance stays as it is.
   */
  public TInstruction setoperand(int set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeInt(_operand)});
  }

  /**
   * Yields null for terms that are not applications or have another head name. A non-integer first
   * argument throws ClassCastException.
   */
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(((ATermInt) appl.getArgument(0)).getInt());
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return new VisitableBuiltin<Integer>(_operand);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Unboxes the builtin as Integer; a null value throws NullPointerException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Integer) ((VisitableBuiltin) v).getBuiltin());
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly one child is accepted; other lengths throw IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Integer) ((VisitableBuiltin) childs[0]).getBuiltin());
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<Integer>(_operand)};
  }

  /**
   * Adds the raw operand to a, so operands 1 and 2 differ by 1 before mixing. Nine subtract and
   * xor-shift rounds then spread that difference, and c is returned.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xe1ffb700;
    c = getArity();
    a += _operand;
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

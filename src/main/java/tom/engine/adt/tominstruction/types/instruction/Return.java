/*
 * Holds an instruction node with one TomTerm child, built as a shared object whose hash is fixed
 * at construction. make puts the term and its hash into the static proto before factory.build
 * yields the instance. setKid1, setChildAt and setChildren each return a fresh node from make and
 * leave the receiver as it is. It converts to and from an ATerm application named Return and
 * prints as Return(child).
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class Return extends Instruction implements Visitable {
  private Return() {}
  private int hashCode;
  /**
   * Scratch object reused by every make call; fromTerm also takes the symbol name from it.
   */
  private static Return proto = new Return();
  private TomTerm _Kid1;

  public static Return make(TomTerm _Kid1) {
    proto.initHashCode(_Kid1);
    return (Return) factory.build(proto);
  }

  private void init(TomTerm _Kid1, int hashCode) {
    this._Kid1 = _Kid1;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _Kid1) {
    this._Kid1 = _Kid1;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Return";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Return clone = new Return();
    // The clone gets the cached hash directly, so nothing is recomputed from the child.
    clone.init(_Kid1, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Return(");
    _Kid1.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // LPO order skips the hash: it compares symbol names first, then the two children with their
    // own compareToLPO.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Return tco = (Return) ao;
    int _Kid1Cmp = _Kid1.compareToLPO(tco._Kid1);
    if(_Kid1Cmp != 0) {
      return _Kid1Cmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash difference settles the order immediately, for example a hash of -5 sorts before 3.
    // Names and children are checked only when hashes tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Return tco = (Return) ao;
    int _Kid1Cmp = _Kid1.compareTo(tco._Kid1);
    if(_Kid1Cmp != 0) {
      return _Kid1Cmp;
    }
    // Throwing here means two distinct objects agreed on hash, symbol and child.
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Return) {
      Return peer = (Return) obj;
      // Identity comparison of the child: equal but separate TomTerm objects do not make two nodes
      // equivalent.
      return _Kid1 == peer._Kid1;
    }
    return false;
  }

  public boolean isReturn() {
    return true;
  }

  public TomTerm getKid1() {
    return _Kid1;
  }

  public Instruction setKid1(TomTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Kid1.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Returns null unless the term is an application named Return; its first argument goes
        // through TomTerm.fromTerm.
        return make(TomTerm.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Kid1;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      // Exactly one element is accepted and cast to TomTerm. Any other array length throws
      // IndexOutOfBoundsException.
      return make((TomTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Kid1};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x52358d00;
    c = getArity();
    // The child's hash is added to a, with b seeded by this class's constant and c by the arity.
    // After nine mixing rounds, c is the result.
    a += _Kid1.hashCode();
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

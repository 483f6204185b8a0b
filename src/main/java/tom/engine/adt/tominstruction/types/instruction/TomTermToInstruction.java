/*
 * Wraps one TomTerm as an instruction node, stored as a shared object whose hash is set once
 * during make. make fills the static proto with the term and its hash, then factory.build returns
 * the node to use. setTom, setChildAt and setChildren all build replacements through make.
 * Conversion to and from ATerm uses an application named TomTermToInstruction with one argument,
 * and printing writes TomTermToInstruction(child).
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class TomTermToInstruction extends Instruction implements Visitable {
  private TomTermToInstruction() {}
  private int hashCode;
  /**
   * Every make call overwrites this one static instance; fromTerm takes the symbol name from it.
   */
  private static TomTermToInstruction proto = new TomTermToInstruction();
  private TomTerm _Tom;

  public static TomTermToInstruction make(TomTerm _Tom) {
    proto.initHashCode(_Tom);
    return (TomTermToInstruction) factory.build(proto);
  }

  private void init(TomTerm _Tom, int hashCode) {
    this._Tom = _Tom;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _Tom) {
    this._Tom = _Tom;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomTermToInstruction";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TomTermToInstruction clone = new TomTermToInstruction();
    // The clone shares the child reference and copies the hash value, so the two report the same
    // hashCode without rehashing.
    clone.init(_Tom, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TomTermToInstruction(");
    _Tom.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The LPO variant has no hash step: it orders by symbol name, then by the child's
    // compareToLPO.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomTermToInstruction tco = (TomTermToInstruction) ao;
    int _TomCmp = _Tom.compareToLPO(tco._Tom);
    if(_TomCmp != 0) {
      return _TomCmp;
    }
    // Thrown when a different object has the same symbol and a child comparing as 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Cached hashes are compared first, so the order mostly follows hash values rather than
    // structure.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomTermToInstruction tco = (TomTermToInstruction) ao;
    int _TomCmp = _Tom.compareTo(tco._Tom);
    if(_TomCmp != 0) {
      return _TomCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomTermToInstruction) {
      TomTermToInstruction peer = (TomTermToInstruction) obj;
      // Reference comparison of the TomTerm child; two separately built equal terms would not
      // match here.
      return _Tom == peer._Tom;
    }
    return false;
  }

  public boolean isTomTermToInstruction() {
    return true;
  }

  public TomTerm getTom() {
    return _Tom;
  }

  public Instruction setTom(TomTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Tom.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Null for any other term shape or name; otherwise argument 0 becomes a TomTerm via
      // TomTerm.fromTerm.
      if(proto.symbolName().equals(appl.getName())) {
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
      case 0: return _Tom;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Only index 0 exists; v must be a TomTerm or the cast throws ClassCastException.
      case 0: return make((TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Accepts only a one-element array; other lengths throw IndexOutOfBoundsException.
    if(childs.length == 1) {
      return make((TomTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Tom};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x79b5ab00;
    c = getArity();
    // Seeds b with this class's constant and c with the arity 1, adds the child's hash to a, and
    // returns c after nine mixing rounds.
    a += _Tom.hashCode();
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

/*
 * Models an instruction term with one TLabel child, printed as Ifne(label). make is the sole
 * builder: it stores the label and its hash in the static proto and returns what factory.build
 * yields. No public method edits a node, so label changes through setlabel or the Visitable
 * setters produce a new node via make. Serialization runs through toATerm, and fromTerm rebuilds a
 * node from an application named "Ifne".
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.adt.bytecode.types.TLabel;
import tom.library.sl.Visitable;

public final class Ifne extends TInstruction implements Visitable {
  private Ifne() {}
  private int hashCode;
  /**
   * Template object reused by make; it is refilled before each call to factory.build.
   */
  private static Ifne proto = new Ifne();
  private TLabel _label;

  public static Ifne make(TLabel _label) {
    proto.initHashCode(_label);
    return (Ifne) factory.build(proto);
  }

  /**
   * Only duplicate calls this, handing over the existing hash so it is not recomputed.
   */
  private void init(TLabel _label, int hashCode) {
    this._label = _label;
    this.hashCode = hashCode;
  }

  private void initHashCode(TLabel _label) {
    this._label = _label;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Ifne";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    Ifne clone = new Ifne();
    clone.init(_label, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Ifne(");
    _label.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares symbol names, then delegates to the labels' compareToLPO; the hash is left out.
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
    Ifne tco = (Ifne) ao;
    int _labelCmp = _label.compareToLPO(tco._label);
    if(_labelCmp != 0) {
      return _labelCmp;
    }
    // Equal labels on two distinct objects end here with a RuntimeException rather than 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash mismatch settles the order at once, for example 8 versus 9 gives -1.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Ifne tco = (Ifne) ao;
    int _labelCmp = _label.compareTo(tco._label);
    if(_labelCmp != 0) {
      return _labelCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Uses == on the labels, so structurally equal but separate TLabel objects do not match.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Ifne) {
      Ifne peer = (Ifne) obj;
      return _label == peer._label;
    }
    return false;
  }

  public boolean isIfne() {
    return true;
  }

  public TLabel getlabel() {
    return _label;
  }

  public TInstruction setlabel(TLabel set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_label.toATerm()});
  }

  /**
   * Null comes back unless trm is an ATermAppl whose name is "Ifne"; argument 0 is decoded by
   * TLabel.fromTerm.
   */
  public static TInstruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TLabel.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _label;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TLabel) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts an array of exactly one TLabel; any other length throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TLabel) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_label};
  }

  /**
   * Combines the label's hash, this class's seed constant and the arity through nine rounds of
   * subtraction, xor and shifts, and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5a040d00;
    c = getArity();
    a += _label.hashCode();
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

/*
 * Holds one instruction with a single String descriptor as an immutable term. make writes the
 * descriptor and its hash into a static prototype and passes it to factory.build, whose result is
 * returned. duplicate copies that state into a fresh object. Every setter goes back through make
 * and returns a different node. In ATerm form the descriptor is a quoted, argument-free constant
 * under an arity-one application. Visitors see it as one builtin child.
 */
package tom.library.adt.bytecode.types.tinstruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.library.adt.bytecode.BytecodeAbstractType;
import tom.library.adt.bytecode.types.TInstruction;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Checkcast extends TInstruction implements Visitable {
  private Checkcast() {}
  private int hashCode;
  /**
   * Scratch object reused by every make, which overwrites its fields, so it only reflects the
   * latest call.
   */
  private static Checkcast proto = new Checkcast();
  private String _typeDesc;

  public static Checkcast make(String _typeDesc) {
    // The hash is computed before build, so the prototype's hashCode and equivalent already match
    // the new descriptor.
    proto.initHashCode(_typeDesc);
    return (Checkcast) factory.build(proto);
  }

  private void init(String _typeDesc, int hashCode) {
    this._typeDesc = _typeDesc;
    this.hashCode = hashCode;
  }

  /**
   * The descriptor must be non-null, because hashFunction calls its hashCode and would throw
   * NullPointerException.
   */
  private void initHashCode(String _typeDesc) {
    this._typeDesc = _typeDesc;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Checkcast";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Gives a copy with the same descriptor and hash, detached from the prototype that make keeps
   * overwriting.
   */
  public SharedObject duplicate() {
    Checkcast clone = new Checkcast();
    clone.init(_typeDesc, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Checkcast(");
    // The descriptor is printed as a quoted constant, so parentheses, commas or quotes inside it
    // are escaped rather than breaking the term text.
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_typeDesc, 0, true)).toString());
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then lexicographically by descriptor. For example, "A" against "B"
   * gives 65 - 66 = -1. Distinct objects with equal descriptors reach the exception.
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
    // The cast relies on an equal symbol name meaning the same class.
    Checkcast tco = (Checkcast) ao;
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Orders by cached hash first, so descriptors are not in alphabetical order here. Only equal
   * hashes fall through to the name and string tests.
   */
  public int compareTo(Object o) {
    BytecodeAbstractType ao = (BytecodeAbstractType) o;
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
    Checkcast tco = (Checkcast) ao;
    int _typeDescCmp = _typeDesc.compareTo(tco._typeDesc);
    if(_typeDescCmp != 0) {
      return _typeDescCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares descriptor contents with equals, so two separately built but equal strings count as
   * equivalent.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Checkcast) {
      Checkcast peer = (Checkcast) obj;
      return _typeDesc.equals(peer._typeDesc);
    }
    return false;
  }

  public boolean isCheckcast() {
    return true;
  }

  public String gettypeDesc() {
    return _typeDesc;
  }

  public TInstruction settypeDesc(String set_arg) {
    return make(set_arg);
  }

  /**
   * The descriptor becomes a quoted constant of arity zero, which fromTerm reads back through
   * getName.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_typeDesc, 0, true))});
  }

  /**
   * Returns null unless the term is an application with this name. Its first argument must itself
   * be an ATermAppl, or the cast throws ClassCastException.
   */
  public static TInstruction fromTerm(ATerm trm) {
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
      case 0: return new VisitableBuiltin<String>(_typeDesc);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Builds a new node from the wrapped String. The cast fails unless v is a VisitableBuiltin
      // holding a String.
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
    return new Visitable[] {new VisitableBuiltin<String>(_typeDesc)};
  }

  /**
   * Adds the String hashCode of the descriptor to a before the mixing rounds. Equal descriptors
   * therefore always get equal hashes, as equivalent requires.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf292b900;
    c = getArity();
    a += _typeDesc.hashCode();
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

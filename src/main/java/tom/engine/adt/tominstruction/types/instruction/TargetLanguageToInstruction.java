/*
 * Represents an instruction node holding a single TargetLanguage value, kept as a shared object
 * with a hash fixed when it is made. make writes the value and its hash into the static proto and
 * lets factory.build produce the node. setTl and the Visitable setters return new nodes from make.
 * The node prints as TargetLanguageToInstruction(child) and converts to and from an ATerm
 * application of arity 1 under the same name.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomsignature.types.TargetLanguage;
import tom.library.sl.Visitable;

public final class TargetLanguageToInstruction extends Instruction implements Visitable {
  private TargetLanguageToInstruction() {}
  private int hashCode;
  /**
   * Static scratch node: make overwrites its field and hash on every call. fromTerm reads the
   * symbol name from it.
   */
  private static TargetLanguageToInstruction proto = new TargetLanguageToInstruction();
  private TargetLanguage _Tl;

  public static TargetLanguageToInstruction make(TargetLanguage _Tl) {
    proto.initHashCode(_Tl);
    return (TargetLanguageToInstruction) factory.build(proto);
  }

  private void init(TargetLanguage _Tl, int hashCode) {
    this._Tl = _Tl;
    this.hashCode = hashCode;
  }

  private void initHashCode(TargetLanguage _Tl) {
    this._Tl = _Tl;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TargetLanguageToInstruction";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    TargetLanguageToInstruction clone = new TargetLanguageToInstruction();
    // Copies the child reference and the already computed hash; hashFunction is not called for the
    // clone.
    clone.init(_Tl, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TargetLanguageToInstruction(");
    _Tl.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // This ordering uses no hash: symbol name first, then the TargetLanguage child's LPO
    // comparison.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TargetLanguageToInstruction tco = (TargetLanguageToInstruction) ao;
    int _TlCmp = _Tl.compareToLPO(tco._Tl);
    if(_TlCmp != 0) {
      return _TlCmp;
    }
    // Only reachable when another object ties on symbol name and child, which is signalled by an
    // exception rather than 0.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Ordering by cached hash comes first; for equal hashes the symbol name and then the child
    // break the tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TargetLanguageToInstruction tco = (TargetLanguageToInstruction) ao;
    int _TlCmp = _Tl.compareTo(tco._Tl);
    if(_TlCmp != 0) {
      return _TlCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TargetLanguageToInstruction) {
      TargetLanguageToInstruction peer = (TargetLanguageToInstruction) obj;
      // Matches only when both nodes point to the same TargetLanguage object; structural equality
      // of separate objects is not checked.
      return _Tl == peer._Tl;
    }
    return false;
  }

  public boolean isTargetLanguageToInstruction() {
    return true;
  }

  public TargetLanguage getTl() {
    return _Tl;
  }

  public Instruction setTl(TargetLanguage set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Tl.toATerm()});
  }

  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // Any term that is not an application with this name yields null. Otherwise argument 0 is
      // read by TargetLanguage.fromTerm and wrapped by make.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TargetLanguage.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Tl;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Index 0 replaces the child with v, cast to TargetLanguage, in a new node. Other indexes
      // throw IndexOutOfBoundsException.
      case 0: return make((TargetLanguage) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    // Requires an array of length 1; any other length throws IndexOutOfBoundsException.
    if(childs.length == 1) {
      return make((TargetLanguage) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Tl};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4321c700;
    c = getArity();
    // Mixes the child's hash with this class's fixed b seed and c set to the arity. The nine
    // rounds of subtract and xor-shift spread each input bit over all three words before c is
    // returned.
    a += _Tl.hashCode();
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

/*
 * Holds an immutable instruction with a TomTerm variable, an Expression source and a nested
 * Instruction, and the only way to create one is make. make fills the static proto, computes its
 * hash, and lets factory.build return the node to use. Each setter builds a replacement through
 * make and leaves the receiver unchanged. toATerm writes an application named "LetAssign" with
 * three arguments, fromTerm reads one back, and getChildAt, setChildAt, setChildren and
 * getChildren let strategies walk the children in the order variable, source, instruction.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class LetAssign extends Instruction implements Visitable {
  private LetAssign() {}
  private int hashCode;
  /**
   * A reused template object: make writes new children and a new hash into it on every call, and
   * fromTerm uses it only to get the symbol name.
   */
  private static LetAssign proto = new LetAssign();
  private TomTerm _Variable;
  private Expression _Source;
  private Instruction _AstInstruction;

  public static LetAssign make(TomTerm _Variable, Expression _Source, Instruction _AstInstruction) {
    // Sets the hash before build, because hashCode() returns only the stored field and never
    // recomputes it.
    proto.initHashCode(_Variable, _Source, _AstInstruction);
    return (LetAssign) factory.build(proto);
  }

  private void init(TomTerm _Variable, Expression _Source, Instruction _AstInstruction, int hashCode) {
    this._Variable = _Variable;
    this._Source = _Source;
    this._AstInstruction = _AstInstruction;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _Variable, Expression _Source, Instruction _AstInstruction) {
    this._Variable = _Variable;
    this._Source = _Source;
    this._AstInstruction = _AstInstruction;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "LetAssign";
  }

  private int getArity() {
    return 3;
  }

  public SharedObject duplicate() {
    LetAssign clone = new LetAssign();
    clone.init(_Variable, _Source, _AstInstruction, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("LetAssign(");
    _Variable.toStringBuilder(buffer);
    buffer.append(",");
    _Source.toStringBuilder(buffer);
    buffer.append(",");
    _AstInstruction.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Compares symbol names as strings first. "LetAssign" against "LetRef" differs at the fourth
    // character, so 'A' - 'R' = 65 - 82 = -17 and this node sorts first. Only equal names go on to
    // the children.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LetAssign tco = (LetAssign) ao;
    int _VariableCmp = _Variable.compareToLPO(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _SourceCmp = _Source.compareToLPO(tco._Source);
    if(_SourceCmp != 0) {
      return _SourceCmp;
    }
    int _AstInstructionCmp = _AstInstruction.compareToLPO(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    // Reached only when every child compares as zero although the two objects are not the same
    // reference.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // A hash mismatch decides the order at once, so the full comparison of names and children runs
    // only for nodes whose stored hashes are equal.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    LetAssign tco = (LetAssign) ao;
    int _VariableCmp = _Variable.compareTo(tco._Variable);
    if(_VariableCmp != 0) {
      return _VariableCmp;
    }
    int _SourceCmp = _Source.compareTo(tco._Source);
    if(_SourceCmp != 0) {
      return _SourceCmp;
    }
    int _AstInstructionCmp = _AstInstruction.compareTo(tco._AstInstruction);
    if(_AstInstructionCmp != 0) {
      return _AstInstructionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof LetAssign) {
      LetAssign peer = (LetAssign) obj;
      // Compares children by reference, so a node holding an equal but separate copy of a child is
      // not equivalent.
      return _Variable == peer._Variable && _Source == peer._Source && _AstInstruction == peer._AstInstruction;
    }
    return false;
  }

  public boolean isLetAssign() {
    return true;
  }

  public TomTerm getVariable() {
    return _Variable;
  }

  /**
   * Builds a new node through make with the new variable; the receiver keeps its old one.
   */
  public Instruction setVariable(TomTerm set_arg) {
    return make(set_arg, _Source, _AstInstruction);
  }

  public Expression getSource() {
    return _Source;
  }

  public Instruction setSource(Expression set_arg) {
    return make(_Variable, set_arg, _AstInstruction);
  }

  public Instruction getAstInstruction() {
    return _AstInstruction;
  }

  public Instruction setAstInstruction(Instruction set_arg) {
    return make(_Variable, _Source, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Variable.toATerm(), _Source.toATerm(), _AstInstruction.toATerm()});
  }

  /**
   * Gives null when the term is not an application named "LetAssign"; arguments 0, 1 and 2 go
   * through TomTerm, Expression and Instruction fromTerm.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)),
            Expression.fromTerm(appl.getArgument(1)),
            Instruction.fromTerm(appl.getArgument(2)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Variable;
      case 1: return _Source;
      case 2: return _AstInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v, _Source, _AstInstruction);
      case 1: return make(_Variable, (Expression) v, _AstInstruction);
      case 2: return make(_Variable, _Source, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Needs exactly three children, given as TomTerm, Expression and Instruction; any other length
   * throws IndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 3) {
      return make((TomTerm) childs[0], (Expression) childs[1], (Instruction) childs[2]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Variable, _Source, _AstInstruction};
  }

  /**
   * Starts a from the three child hashes shifted by 16, 8 and 0 bits, and b from a constant that
   * differs from the other instruction classes. The subtract and xor-shift rounds then mix the
   * bits into c, with all arithmetic wrapping in 32-bit int.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf40f4d00;
    c = getArity();
    a += (_Variable.hashCode() << 16);
    a += (_Source.hashCode() << 8);
    a += _AstInstruction.hashCode();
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

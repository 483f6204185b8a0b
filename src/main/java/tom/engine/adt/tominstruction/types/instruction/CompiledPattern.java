/*
 * Represents a compiled pattern as a shared node holding a constraint and an automaton
 * instruction. make fills a static prototype, computes its hash, and returns the object produced
 * by factory.build. duplicate yields a separate copy with the same children and hash. Setters and
 * the visitor setters construct a new node through make and never modify this one. toATerm writes
 * the constraint then the automaton as a two-argument term, and fromTerm reads them back in that
 * order.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.Visitable;

public final class CompiledPattern extends Instruction implements Visitable {
  private CompiledPattern() {}
  /**
   * Computed once from both children in initHashCode; duplicate copies it instead of rehashing.
   */
  private int hashCode;
  /**
   * One mutable instance reused by every make call; its fields reflect only the most recent call.
   */
  private static CompiledPattern proto = new CompiledPattern();
  /**
   * Holds the constraint child; its hash feeds the first, shifted term of hashFunction.
   */
  private Constraint _Contraint;
  private Instruction _AutomataInst;

  public static CompiledPattern make(Constraint _Contraint, Instruction _AutomataInst) {
    proto.initHashCode(_Contraint, _AutomataInst);
    return (CompiledPattern) factory.build(proto);
  }

  private void init(Constraint _Contraint, Instruction _AutomataInst, int hashCode) {
    this._Contraint = _Contraint;
    this._AutomataInst = _AutomataInst;
    this.hashCode = hashCode;
  }

  /**
   * The fields must be set before hashFunction is called, since the hash depends on them.
   */
  private void initHashCode(Constraint _Contraint, Instruction _AutomataInst) {
    this._Contraint = _Contraint;
    this._AutomataInst = _AutomataInst;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CompiledPattern";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    CompiledPattern clone = new CompiledPattern();
    clone.init(_Contraint, _AutomataInst, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CompiledPattern(");
    _Contraint.toStringBuilder(buffer);
    buffer.append(",");
    _AutomataInst.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Compares the symbol name, then _Contraint, then the automaton instruction, using their LPO
   * order and returning the first nonzero result.
   */
  public int compareToLPO(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    CompiledPattern tco = (CompiledPattern) ao;
    int _ContraintCmp = _Contraint.compareToLPO(tco._Contraint);
    if(_ContraintCmp != 0) {
      return _ContraintCmp;
    }
    int _AutomataInstCmp = _AutomataInst.compareToLPO(tco._AutomataInst);
    if(_AutomataInstCmp != 0) {
      return _AutomataInstCmp;
    }
    // Reached when the symbol and both children compare equal while the objects are different
    // instances.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hashes decide first. The symbol name and then the children are compared only when the hashes
   * are equal, and a full tie throws.
   */
  public int compareTo(Object o) {
    TomInstructionAbstractType ao = (TomInstructionAbstractType) o;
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
    CompiledPattern tco = (CompiledPattern) ao;
    int _ContraintCmp = _Contraint.compareTo(tco._Contraint);
    if(_ContraintCmp != 0) {
      return _ContraintCmp;
    }
    int _AutomataInstCmp = _AutomataInst.compareTo(tco._AutomataInst);
    if(_AutomataInstCmp != 0) {
      return _AutomataInstCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Both children are compared by reference, so equivalence requires the same constraint object
   * and the same automaton object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CompiledPattern) {
      CompiledPattern peer = (CompiledPattern) obj;
      return _Contraint == peer._Contraint && _AutomataInst == peer._AutomataInst;
    }
    return false;
  }

  public boolean isCompiledPattern() {
    return true;
  }

  public Constraint getContraint() {
    return _Contraint;
  }

  /**
   * Keeps the current automaton instruction and builds a new node; this one is left as is.
   */
  public Instruction setContraint(Constraint set_arg) {
    return make(set_arg, _AutomataInst);
  }

  public Instruction getAutomataInst() {
    return _AutomataInst;
  }

  /**
   * Keeps the current constraint and builds a new node.
   */
  public Instruction setAutomataInst(Instruction set_arg) {
    return make(_Contraint, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Contraint.toATerm(), _AutomataInst.toATerm()});
  }

  /**
   * Returns null unless the term is an application named CompiledPattern. Argument 0 goes through
   * Constraint.fromTerm and argument 1 through Instruction.fromTerm.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Constraint.fromTerm(appl.getArgument(0)),
            Instruction.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Contraint;
      case 1: return _AutomataInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the constraint and index 1 the automaton instruction. Any other index throws,
   * and a mistyped value fails at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Constraint) v, _AutomataInst);
      case 1: return make(_Contraint, (Instruction) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Accepts exactly two children, constraint first; other lengths throw.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Constraint) childs[0], (Instruction) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Contraint, _AutomataInst};
  }

  /**
   * The constraint's hash is shifted left 8 and the automaton's hash added into a. The rounds then
   * mix a, b and c, and c is returned, so the order of the two children affects the result.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xf53d0200;
    c = getArity();
    a += (_Contraint.hashCode() << 8);
    a += _AutomataInst.hashCode();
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

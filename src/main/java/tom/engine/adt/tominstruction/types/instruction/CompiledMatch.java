/*
 * Represents a compiled match as a shared node holding an automaton instruction and an option
 * list. make fills a static prototype, hashes it, and returns the result of factory.build.
 * duplicate gives an independent copy carrying the same children and stored hash. The accessors
 * read the fields, and every setter, including the visitor setters, returns a fresh node through
 * make. toATerm emits a two-argument term, automaton first and options second, which fromTerm
 * decodes in the same order.
 */
package tom.engine.adt.tominstruction.types.instruction;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.OptionList;
import tom.library.sl.Visitable;

public final class CompiledMatch extends Instruction implements Visitable {
  private CompiledMatch() {}
  /**
   * Set once from both children and never updated; duplicate copies it so the copy hashes the same
   * as the original.
   */
  private int hashCode;
  /**
   * Shared and overwritten by each make call, so a reference to it is only valid until the next
   * call.
   */
  private static CompiledMatch proto = new CompiledMatch();
  private Instruction _AutomataInst;
  private OptionList _Option;

  public static CompiledMatch make(Instruction _AutomataInst, OptionList _Option) {
    proto.initHashCode(_AutomataInst, _Option);
    return (CompiledMatch) factory.build(proto);
  }

  private void init(Instruction _AutomataInst, OptionList _Option, int hashCode) {
    this._AutomataInst = _AutomataInst;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  /**
   * Assigns both children before hashing, because hashFunction reads them.
   */
  private void initHashCode(Instruction _AutomataInst, OptionList _Option) {
    this._AutomataInst = _AutomataInst;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "CompiledMatch";
  }

  private int getArity() {
    return 2;
  }

  /**
   * The copy gets its own fields, so later changes to the prototype do not reach it.
   */
  public SharedObject duplicate() {
    CompiledMatch clone = new CompiledMatch();
    clone.init(_AutomataInst, _Option, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("CompiledMatch(");
    _AutomataInst.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Ordering by symbol name, then automaton instruction, then options, each using its LPO
   * comparison; the first nonzero result decides.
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
    CompiledMatch tco = (CompiledMatch) ao;
    int _AutomataInstCmp = _AutomataInst.compareToLPO(tco._AutomataInst);
    if(_AutomataInstCmp != 0) {
      return _AutomataInstCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    // Reached when the symbol and both children compare equal but the objects are distinct
    // instances.
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Uses the stored hashes first and looks at the children only when both hashes and symbol names
   * match. Identical children end in the exception.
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
    CompiledMatch tco = (CompiledMatch) ao;
    int _AutomataInstCmp = _AutomataInst.compareTo(tco._AutomataInst);
    if(_AutomataInstCmp != 0) {
      return _AutomataInstCmp;
    }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Reference comparison of both children: two matches are equivalent only when they hold the same
   * automaton object and the same option list object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof CompiledMatch) {
      CompiledMatch peer = (CompiledMatch) obj;
      return _AutomataInst == peer._AutomataInst && _Option == peer._Option;
    }
    return false;
  }

  public boolean isCompiledMatch() {
    return true;
  }

  public Instruction getAutomataInst() {
    return _AutomataInst;
  }

  /**
   * Keeps the current options and returns a new node; this node is unchanged.
   */
  public Instruction setAutomataInst(Instruction set_arg) {
    return make(set_arg, _Option);
  }

  public OptionList getOption() {
    return _Option;
  }

  /**
   * Keeps the current automaton instruction and returns a new node.
   */
  public Instruction setOption(OptionList set_arg) {
    return make(_AutomataInst, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AutomataInst.toATerm(), _Option.toATerm()});
  }

  /**
   * Returns null unless the term is an application with this name. Argument 0 is decoded as an
   * Instruction and argument 1 as an OptionList.
   */
  public static Instruction fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Instruction.fromTerm(appl.getArgument(0)),
            OptionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AutomataInst;
      case 1: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the automaton instruction and index 1 the options. Other indices throw, and a
   * value of the wrong type fails at the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Instruction) v, _Option);
      case 1: return make(_AutomataInst, (OptionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Exactly two children are required, automaton instruction first.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Instruction) childs[0], (OptionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AutomataInst, _Option};
  }

  /**
   * Adds the automaton's hash shifted left 8 and the options' hash into a, mixes with the arity in
   * c and a per-class constant in b, and returns c.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x985b1300;
    c = getArity();
    a += (_AutomataInst.hashCode() << 8);
    a += _Option.hashCode();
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

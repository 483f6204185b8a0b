/*
 * Abstract Instruction sort, covering wrappers around terms, expressions and target-language code,
 * control flow, bindings, blocks, match forms, actions and And/Or chains. The base class answers
 * false to every isX test and throws UnsupportedOperationException from every field accessor, so
 * each concrete variant overrides only the tests and fields it carries. A caller checks an isX
 * test and then reads that variant's fields. fromTerm goes the other way, rebuilding the right
 * variant from an ATerm by trying each decoder in a fixed order.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.TargetLanguage;
import tom.engine.adt.tomterm.types.TomTerm;

/**
 * Declares no fields of its own; the data lives in the variant objects that fromTerm returns.
 */
public abstract class Instruction extends TomInstructionAbstractType {

  /**
   * Each isX test returns false here. Call the matching test before any getter, since a getter for
   * a field the variant lacks throws instead of returning null.
   */
  public boolean isTomTermToInstruction() {
    return false;
  }

  public boolean isExpressionToInstruction() {
    return false;
  }

  public boolean isTargetLanguageToInstruction() {
    return false;
  }

  public boolean isIf() {
    return false;
  }

  public boolean isDoWhile() {
    return false;
  }

  public boolean isWhileDo() {
    return false;
  }

  /**
   * Assign, Let, LetRef and LetAssign each have their own test, so code that handles bindings must
   * check every form it supports rather than one shared flag.
   */
  public boolean isAssign() {
    return false;
  }

  public boolean isLet() {
    return false;
  }

  public boolean isLetRef() {
    return false;
  }

  public boolean isLetAssign() {
    return false;
  }

  public boolean isReturn() {
    return false;
  }

  public boolean isNop() {
    return false;
  }

  public boolean isAbstractBlock() {
    return false;
  }

  public boolean isUnamedBlock() {
    return false;
  }

  public boolean isNamedBlock() {
    return false;
  }

  public boolean isMatch() {
    return false;
  }

  public boolean isCompiledMatch() {
    return false;
  }

  public boolean isCompiledPattern() {
    return false;
  }

  public boolean isRawAction() {
    return false;
  }

  public boolean isTypedAction() {
    return false;
  }

  /**
   * The Cons and Empty And/Or tests have no counterpart for the AndInstruction and OrInstruction
   * forms that fromTerm also decodes; this class declares no isX test for those two.
   */
  public boolean isConsAndInstruction() {
    return false;
  }

  public boolean isEmptyAndInstruction() {
    return false;
  }

  public boolean isConsOrInstruction() {
    return false;
  }

  public boolean isEmptyOrInstruction() {
    return false;
  }

  /**
   * The getter and setter pairs start here. Each one throws UnsupportedOperationException with the
   * missing field's name, so calling it on the wrong variant fails at once with a readable
   * message.
   */
  public Instruction getAstInstruction() {
    throw new UnsupportedOperationException("This Instruction has no AstInstruction");
  }

  /**
   * Setters are typed to return an Instruction rather than void, so call sites take the returned
   * value; at this level they throw like the getters.
   */
  public Instruction setAstInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no AstInstruction");
  }

  public Instruction getTailOrInstruction() {
    throw new UnsupportedOperationException("This Instruction has no TailOrInstruction");
  }

  public Instruction setTailOrInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no TailOrInstruction");
  }

  public Instruction getDoInst() {
    throw new UnsupportedOperationException("This Instruction has no DoInst");
  }

  public Instruction setDoInst(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no DoInst");
  }

  /**
   * A Constraint is reachable both as getContraint and as getPositivePattern, with the same type;
   * use the accessor that belongs to the variant at hand.
   */
  public Constraint getContraint() {
    throw new UnsupportedOperationException("This Instruction has no Contraint");
  }

  public Instruction setContraint(Constraint _arg) {
    throw new UnsupportedOperationException("This Instruction has no Contraint");
  }

  public OptionList getOption() {
    throw new UnsupportedOperationException("This Instruction has no Option");
  }

  public Instruction setOption(OptionList _arg) {
    throw new UnsupportedOperationException("This Instruction has no Option");
  }

  public TomTerm getTom() {
    throw new UnsupportedOperationException("This Instruction has no Tom");
  }

  public Instruction setTom(TomTerm _arg) {
    throw new UnsupportedOperationException("This Instruction has no Tom");
  }

  /**
   * BlockName is the only String-typed field in this sort; every other accessor returns an ADT
   * node.
   */
  public String getBlockName() {
    throw new UnsupportedOperationException("This Instruction has no BlockName");
  }

  public Instruction setBlockName(String _arg) {
    throw new UnsupportedOperationException("This Instruction has no BlockName");
  }

  /**
   * ConstraintInstructionList and InstList link this sort to the two list sorts declared beside
   * it, which is how nested instructions are reached.
   */
  public ConstraintInstructionList getConstraintInstructionList() {
    throw new UnsupportedOperationException("This Instruction has no ConstraintInstructionList");
  }

  public Instruction setConstraintInstructionList(ConstraintInstructionList _arg) {
    throw new UnsupportedOperationException("This Instruction has no ConstraintInstructionList");
  }

  public InstructionList getInstList() {
    throw new UnsupportedOperationException("This Instruction has no InstList");
  }

  public Instruction setInstList(InstructionList _arg) {
    throw new UnsupportedOperationException("This Instruction has no InstList");
  }

  /**
   * The head and tail of the And chain, and of the Or chain further down, are all typed as plain
   * Instruction. A tail can therefore be any Instruction, including another Cons cell.
   */
  public Instruction getHeadAndInstruction() {
    throw new UnsupportedOperationException("This Instruction has no HeadAndInstruction");
  }

  public Instruction setHeadAndInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no HeadAndInstruction");
  }

  public ConstraintList getNegativePatternList() {
    throw new UnsupportedOperationException("This Instruction has no NegativePatternList");
  }

  public Instruction setNegativePatternList(ConstraintList _arg) {
    throw new UnsupportedOperationException("This Instruction has no NegativePatternList");
  }

  public Expression getExpr() {
    throw new UnsupportedOperationException("This Instruction has no Expr");
  }

  public Instruction setExpr(Expression _arg) {
    throw new UnsupportedOperationException("This Instruction has no Expr");
  }

  /**
   * Condition, Expr and Source are three separate Expression-typed fields; each variant exposes
   * only the name it overrides.
   */
  public Expression getCondition() {
    throw new UnsupportedOperationException("This Instruction has no Condition");
  }

  public Instruction setCondition(Expression _arg) {
    throw new UnsupportedOperationException("This Instruction has no Condition");
  }

  public Expression getSource() {
    throw new UnsupportedOperationException("This Instruction has no Source");
  }

  public Instruction setSource(Expression _arg) {
    throw new UnsupportedOperationException("This Instruction has no Source");
  }

  public TargetLanguage getTl() {
    throw new UnsupportedOperationException("This Instruction has no Tl");
  }

  public Instruction setTl(TargetLanguage _arg) {
    throw new UnsupportedOperationException("This Instruction has no Tl");
  }

  public Instruction getHeadOrInstruction() {
    throw new UnsupportedOperationException("This Instruction has no HeadOrInstruction");
  }

  public Instruction setHeadOrInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no HeadOrInstruction");
  }

  public Instruction getTailAndInstruction() {
    throw new UnsupportedOperationException("This Instruction has no TailAndInstruction");
  }

  public Instruction setTailAndInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no TailAndInstruction");
  }

  public Constraint getPositivePattern() {
    throw new UnsupportedOperationException("This Instruction has no PositivePattern");
  }

  public Instruction setPositivePattern(Constraint _arg) {
    throw new UnsupportedOperationException("This Instruction has no PositivePattern");
  }

  public Instruction getSuccesInst() {
    throw new UnsupportedOperationException("This Instruction has no SuccesInst");
  }

  public Instruction setSuccesInst(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no SuccesInst");
  }

  public Instruction getAutomataInst() {
    throw new UnsupportedOperationException("This Instruction has no AutomataInst");
  }

  public Instruction setAutomataInst(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no AutomataInst");
  }

  public TomTerm getKid1() {
    throw new UnsupportedOperationException("This Instruction has no Kid1");
  }

  public Instruction setKid1(TomTerm _arg) {
    throw new UnsupportedOperationException("This Instruction has no Kid1");
  }

  public Instruction getFailureInst() {
    throw new UnsupportedOperationException("This Instruction has no FailureInst");
  }

  public Instruction setFailureInst(Instruction _arg) {
    throw new UnsupportedOperationException("This Instruction has no FailureInst");
  }

  public TomTerm getVariable() {
    throw new UnsupportedOperationException("This Instruction has no Variable");
  }

  public Instruction setVariable(TomTerm _arg) {
    throw new UnsupportedOperationException("This Instruction has no Variable");
  }

  /**
   * Tries each variant decoder in the order written and returns the first non-null result; a null
   * means that decoder did not match. Because the first success wins, moving a line changes the
   * result whenever two decoders accept the same term. AndInstruction and OrInstruction come after
   * the Cons and Empty chain forms, so those forms get the first claim. If every decoder returns
   * null, the exception message carries the offending term.
   */
  public static Instruction fromTerm(ATerm trm) {
    Instruction tmp;
    tmp = tom.engine.adt.tominstruction.types.instruction.TomTermToInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.TargetLanguageToInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.If.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.DoWhile.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.WhileDo.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.Assign.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.Let.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.LetRef.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.LetAssign.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.Return.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.Nop.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.AbstractBlock.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.UnamedBlock.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.NamedBlock.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.Match.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.CompiledMatch.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.CompiledPattern.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.RawAction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.TypedAction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.ConsAndInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.EmptyAndInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.ConsOrInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.EmptyOrInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.AndInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instruction.OrInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    throw new IllegalArgumentException("This is not a Instruction " + trm);
  }

  /**
   * Parses the text with the inherited atermFactory, then decodes it with fromTerm.
   */
  public static Instruction fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * An IOException from readFromFile propagates to the caller; a term of the wrong shape becomes
   * IllegalArgumentException in fromTerm.
   */
  public static Instruction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException unless a variant overrides it; this exception type differs
   * from the one the accessors throw.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public Instruction reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
}

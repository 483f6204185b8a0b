/*
 * Declares the common type of all expression variants and the default behaviour each variant
 * starts from. Every is* test returns false, and every getter and setter throws
 * UnsupportedOperationException naming the missing field, so a call only works on a subclass that
 * overrides it. fromTerm rebuilds an expression from an ATerm by asking each variant's fromTerm in
 * a fixed order and keeping the first non-null result. fromString and fromStream first turn text
 * or a stream into an ATerm, then go through fromTerm. length and reverse throw unless a subclass
 * supplies list behaviour.
 */
package tom.engine.adt.tomexpression.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomexpression.TomExpressionAbstractType;
import tom.engine.adt.tomexpression.types.expression.Code;
import tom.engine.adt.tomexpression.types.expression.Conditional;
import tom.engine.adt.tomexpression.types.expression.ConsOrConnector;
import tom.engine.adt.tomexpression.types.expression.ConsOrExpressionDisjunction;
import tom.engine.adt.tomexpression.types.expression.ConstraintToExpression;
import tom.engine.adt.tomexpression.types.expression.DoWhileExpression;
import tom.engine.adt.tomexpression.types.expression.EmptyOrConnector;
import tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction;
import tom.engine.adt.tomexpression.types.expression.EqualTerm;
import tom.engine.adt.tomexpression.types.expression.FalseTL;
import tom.engine.adt.tomexpression.types.expression.GetElement;
import tom.engine.adt.tomexpression.types.expression.GetHead;
import tom.engine.adt.tomexpression.types.expression.GetSize;
import tom.engine.adt.tomexpression.types.expression.GetSliceArray;
import tom.engine.adt.tomexpression.types.expression.GetSliceList;
import tom.engine.adt.tomexpression.types.expression.GetSlot;
import tom.engine.adt.tomexpression.types.expression.GetTail;
import tom.engine.adt.tomexpression.types.expression.GreaterOrEqualThan;
import tom.engine.adt.tomexpression.types.expression.GreaterThan;
import tom.engine.adt.tomexpression.types.expression.IfExpression;
import tom.engine.adt.tomexpression.types.expression.Integer;
import tom.engine.adt.tomexpression.types.expression.IsEmptyArray;
import tom.engine.adt.tomexpression.types.expression.IsEmptyList;
import tom.engine.adt.tomexpression.types.expression.IsFsym;
import tom.engine.adt.tomexpression.types.expression.IsSort;
import tom.engine.adt.tomexpression.types.expression.LessOrEqualThan;
import tom.engine.adt.tomexpression.types.expression.Or;
import tom.engine.adt.tomexpression.types.expression.OrConnector;
import tom.engine.adt.tomexpression.types.expression.OrExpressionDisjunction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;

/**
 * Adds to the shared base only defaults and the term-reading entry points; the fields live in the
 * variants.
 */
public abstract class Expression extends TomExpressionAbstractType {

  /**
   * These tests let code pick a variant without instanceof; since all of them return false here,
   * an overriding subclass makes exactly its own test true.
   */
  public boolean isCode() {
    return false;
  }

  public boolean isConditional() {
    return false;
  }

  public boolean isConstraintToExpression() {
    return false;
  }

  public boolean isDoWhileExpression() {
    return false;
  }

  public boolean isEqualTerm() {
    return false;
  }

  public boolean isFalseTL() {
    return false;
  }

  public boolean isGetElement() {
    return false;
  }

  public boolean isGetHead() {
    return false;
  }

  public boolean isGetSize() {
    return false;
  }

  public boolean isGetSliceArray() {
    return false;
  }

  public boolean isGetSliceList() {
    return false;
  }

  public boolean isGetSlot() {
    return false;
  }

  public boolean isGetTail() {
    return false;
  }

  public boolean isGreaterOrEqualThan() {
    return false;
  }

  public boolean isGreaterThan() {
    return false;
  }

  public boolean isIfExpression() {
    return false;
  }

  public boolean isInteger() {
    return false;
  }

  public boolean isIsEmptyArray() {
    return false;
  }

  public boolean isIsEmptyList() {
    return false;
  }

  public boolean isIsFsym() {
    return false;
  }

  public boolean isIsSort() {
    return false;
  }

  public boolean isLessOrEqualThan() {
    return false;
  }

  public boolean isOr() {
    return false;
  }

  /**
   * The Cons and Empty forms of OrConnector and OrExpressionDisjunction have their own tests,
   * while OrConnector and OrExpressionDisjunction themselves have none here.
   */
  public boolean isConsOrConnector() {
    return false;
  }

  public boolean isEmptyOrConnector() {
    return false;
  }

  public boolean isConsOrExpressionDisjunction() {
    return false;
  }

  public boolean isEmptyOrExpressionDisjunction() {
    return false;
  }

  /**
   * Accessors come in get/set pairs. Each getter throws UnsupportedOperationException and each
   * setter throws the same message, so reading a field on a variant that lacks it fails at once
   * rather than returning null.
   */
  public String getCode() {
    throw new UnsupportedOperationException("This Expression has no Code");
  }

  /**
   * Setters return an Expression instead of void, so code should use the returned value; on this
   * base they never return.
   */
  public Expression setCode(String _arg) {
    throw new UnsupportedOperationException("This Expression has no Code");
  }

  /**
   * Cond, Then and Else hold expressions, not terms, so a conditional's branches are themselves
   * Expression nodes.
   */
  public Expression getCond() {
    throw new UnsupportedOperationException("This Expression has no Cond");
  }

  public Expression setCond(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no Cond");
  }

  public Expression getThen() {
    throw new UnsupportedOperationException("This Expression has no Then");
  }

  public Expression setThen(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no Then");
  }

  public Expression getElse() {
    throw new UnsupportedOperationException("This Expression has no Else");
  }

  public Expression setElse(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no Else");
  }

  /**
   * The lower-case name getcons is kept as declared; it returns a Constraint, the only accessor
   * here that reaches into the constraint types.
   */
  public Constraint getcons() {
    throw new UnsupportedOperationException("This Expression has no cons");
  }

  public Expression setcons(Constraint _arg) {
    throw new UnsupportedOperationException("This Expression has no cons");
  }

  public Expression getEndExpression() {
    throw new UnsupportedOperationException("This Expression has no EndExpression");
  }

  public Expression setEndExpression(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no EndExpression");
  }

  public Expression getLoopCondition() {
    throw new UnsupportedOperationException("This Expression has no LoopCondition");
  }

  public Expression setLoopCondition(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no LoopCondition");
  }

  public TomType getTomType() {
    throw new UnsupportedOperationException("This Expression has no TomType");
  }

  public Expression setTomType(TomType _arg) {
    throw new UnsupportedOperationException("This Expression has no TomType");
  }

  /**
   * Kid1 and Kid2 hold TomTerm operands, unlike Arg1 and Arg2 further down, which hold Expression
   * operands.
   */
  public TomTerm getKid1() {
    throw new UnsupportedOperationException("This Expression has no Kid1");
  }

  public Expression setKid1(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no Kid1");
  }

  public TomTerm getKid2() {
    throw new UnsupportedOperationException("This Expression has no Kid2");
  }

  public Expression setKid2(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no Kid2");
  }

  public TomName getOpname() {
    throw new UnsupportedOperationException("This Expression has no Opname");
  }

  public Expression setOpname(TomName _arg) {
    throw new UnsupportedOperationException("This Expression has no Opname");
  }

  public TomType getCodomain() {
    throw new UnsupportedOperationException("This Expression has no Codomain");
  }

  public Expression setCodomain(TomType _arg) {
    throw new UnsupportedOperationException("This Expression has no Codomain");
  }

  /**
   * Variable, Index, SubjectListName and the begin and end terms are all TomTerm values; a variant
   * that overrides some of them still throws for the rest.
   */
  public TomTerm getVariable() {
    throw new UnsupportedOperationException("This Expression has no Variable");
  }

  public Expression setVariable(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no Variable");
  }

  public TomTerm getIndex() {
    throw new UnsupportedOperationException("This Expression has no Index");
  }

  public Expression setIndex(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no Index");
  }

  public TomName getAstName() {
    throw new UnsupportedOperationException("This Expression has no AstName");
  }

  public Expression setAstName(TomName _arg) {
    throw new UnsupportedOperationException("This Expression has no AstName");
  }

  public TomTerm getSubjectListName() {
    throw new UnsupportedOperationException("This Expression has no SubjectListName");
  }

  public Expression setSubjectListName(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no SubjectListName");
  }

  public TomTerm getVariableBeginAST() {
    throw new UnsupportedOperationException("This Expression has no VariableBeginAST");
  }

  public Expression setVariableBeginAST(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no VariableBeginAST");
  }

  public TomTerm getVariableEndAST() {
    throw new UnsupportedOperationException("This Expression has no VariableEndAST");
  }

  public Expression setVariableEndAST(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no VariableEndAST");
  }

  public TomTerm getTail() {
    throw new UnsupportedOperationException("This Expression has no Tail");
  }

  public Expression setTail(TomTerm _arg) {
    throw new UnsupportedOperationException("This Expression has no Tail");
  }

  /**
   * One of only two String-valued accessors in this type; the other is Code.
   */
  public String getSlotNameString() {
    throw new UnsupportedOperationException("This Expression has no SlotNameString");
  }

  public Expression setSlotNameString(String _arg) {
    throw new UnsupportedOperationException("This Expression has no SlotNameString");
  }

  /**
   * Arg1 and Arg2 take Expression operands, so comparisons and Or can nest other expressions.
   */
  public Expression getArg1() {
    throw new UnsupportedOperationException("This Expression has no Arg1");
  }

  public Expression setArg1(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no Arg1");
  }

  public Expression getArg2() {
    throw new UnsupportedOperationException("This Expression has no Arg2");
  }

  public Expression setArg2(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no Arg2");
  }

  public Expression getCondition() {
    throw new UnsupportedOperationException("This Expression has no Condition");
  }

  public Expression setCondition(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no Condition");
  }

  public Expression getThenExpression() {
    throw new UnsupportedOperationException("This Expression has no ThenExpression");
  }

  public Expression setThenExpression(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no ThenExpression");
  }

  public Expression getElseExpression() {
    throw new UnsupportedOperationException("This Expression has no ElseExpression");
  }

  public Expression setElseExpression(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no ElseExpression");
  }

  /**
   * The only int-valued pair; a subclass must override it to hold a number, otherwise both calls
   * throw.
   */
  public int getvalue() {
    throw new UnsupportedOperationException("This Expression has no value");
  }

  public Expression setvalue(int _arg) {
    throw new UnsupportedOperationException("This Expression has no value");
  }

  public TomType getAstType() {
    throw new UnsupportedOperationException("This Expression has no AstType");
  }

  public Expression setAstType(TomType _arg) {
    throw new UnsupportedOperationException("This Expression has no AstType");
  }

  /**
   * Head and tail accessors for the Cons forms: each head holds one Expression and each tail holds
   * the rest as another Expression.
   */
  public Expression getHeadOrConnector() {
    throw new UnsupportedOperationException("This Expression has no HeadOrConnector");
  }

  public Expression setHeadOrConnector(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no HeadOrConnector");
  }

  public Expression getTailOrConnector() {
    throw new UnsupportedOperationException("This Expression has no TailOrConnector");
  }

  public Expression setTailOrConnector(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no TailOrConnector");
  }

  public Expression getHeadOrExpressionDisjunction() {
    throw new UnsupportedOperationException("This Expression has no HeadOrExpressionDisjunction");
  }

  public Expression setHeadOrExpressionDisjunction(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no HeadOrExpressionDisjunction");
  }

  public Expression getTailOrExpressionDisjunction() {
    throw new UnsupportedOperationException("This Expression has no TailOrExpressionDisjunction");
  }

  public Expression setTailOrExpressionDisjunction(Expression _arg) {
    throw new UnsupportedOperationException("This Expression has no TailOrExpressionDisjunction");
  }

  /**
   * Each variant's fromTerm returns null when the term does not match it, so the chain keeps
   * trying; the first match wins, and the order below therefore decides any term two variants
   * would both accept.
   */
  public static Expression fromTerm(ATerm trm) {
    Expression tmp;
    // Code is tried first and OrExpressionDisjunction last; moving a line changes which variant
    // claims an ambiguous term.
    if((tmp = Code.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Conditional.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConstraintToExpression.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = DoWhileExpression.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EqualTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = FalseTL.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetElement.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetHead.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetSize.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetSliceArray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetSliceList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetSlot.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetTail.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GreaterOrEqualThan.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GreaterThan.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IfExpression.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Integer.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsEmptyArray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsEmptyList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsFsym.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsSort.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = LessOrEqualThan.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Or.fromTerm(trm)) != null) {
      return tmp;
    }
    // The Cons and Empty forms are tried before the plain OrConnector and OrExpressionDisjunction
    // readers at the end.
    if((tmp = ConsOrConnector.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyOrConnector.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConsOrExpressionDisjunction.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyOrExpressionDisjunction.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OrConnector.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OrExpressionDisjunction.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only when every variant returned null; the message includes the term's text to show
    // what failed to match.
    throw new IllegalArgumentException("This is not a Expression " + trm);
  }

  /**
   * The text must parse as an ATerm first; the resulting term then goes through the same variant
   * chain.
   */
  public static Expression fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Reads one ATerm from the stream and decodes it with fromTerm; read failures surface as
   * IOException.
   */
  public static Expression fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Here this throws IllegalArgumentException naming the runtime class; only a subclass that
   * overrides it can report a length.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  /**
   * Like length, this throws here and works only on a subclass that overrides it.
   */
  public Expression reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Base type for every TomTerm variant, giving each variant-specific query a default answer: every
 * is-predicate here returns false and every field accessor throws UnsupportedOperationException. A
 * variant overrides only the members for its own fields, as BuildEmptyArray does for AstName and
 * Size. Setters return a TomTerm instead of void, because a variant rebuilds a new shared term
 * rather than changing the receiver. The static fromTerm reads an ATerm by asking each variant's
 * fromTerm in a fixed order and returning the first non-null result; fromString and fromStream
 * feed it parsed ATerms. The list operations throw here because a plain TomTerm is not a list.
 */
package tom.engine.adt.tomterm.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomname.types.TomNameList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomsignature.types.TargetLanguage;
import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.engine.adt.tomterm.TomTermAbstractType;
import tom.engine.adt.tomterm.types.tomterm.BuildEmptyArray;
import tom.engine.adt.tomterm.types.tomterm.BuildEmptyList;
import tom.engine.adt.tomterm.types.tomterm.BuildReducedTerm;
import tom.engine.adt.tomterm.types.tomterm.BuildTerm;
import tom.engine.adt.tomterm.types.tomterm.Composite;
import tom.engine.adt.tomterm.types.tomterm.DeclarationToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.ExpressionToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.Ref;
import tom.engine.adt.tomterm.types.tomterm.SubjectList;
import tom.engine.adt.tomterm.types.tomterm.Subterm;
import tom.engine.adt.tomterm.types.tomterm.SymbolOf;
import tom.engine.adt.tomterm.types.tomterm.TargetLanguageToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.Term;
import tom.engine.adt.tomterm.types.tomterm.TermAppl;
import tom.engine.adt.tomterm.types.tomterm.TestVar;
import tom.engine.adt.tomterm.types.tomterm.Tom;
import tom.engine.adt.tomterm.types.tomterm.TomInclude;
import tom.engine.adt.tomterm.types.tomterm.TomNameToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.TomSymbolToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.TomTypeToTomTerm;
import tom.engine.adt.tomterm.types.tomterm.UnamedVariable;
import tom.engine.adt.tomterm.types.tomterm.UnamedVariableStar;
import tom.engine.adt.tomterm.types.tomterm.Variable;
import tom.engine.adt.tomterm.types.tomterm.VariableHeadArray;
import tom.engine.adt.tomterm.types.tomterm.VariableHeadList;
import tom.engine.adt.tomterm.types.tomterm.VariableStar;
import tom.engine.adt.tomterm.types.tomterm.XMLAppl;
import tom.engine.adt.tomtype.types.TomType;

public abstract class TomTerm extends TomTermAbstractType {

  /**
   * Callers can test the variant with these predicates before using its accessors, which avoids
   * the exceptions thrown below; BuildEmptyArray returns true from its own override.
   */
  public boolean isBuildEmptyArray() {
    return false;
  }

  public boolean isBuildEmptyList() {
    return false;
  }

  public boolean isBuildReducedTerm() {
    return false;
  }

  public boolean isBuildTerm() {
    return false;
  }

  public boolean isComposite() {
    return false;
  }

  public boolean isDeclarationToTomTerm() {
    return false;
  }

  public boolean isExpressionToTomTerm() {
    return false;
  }

  public boolean isRef() {
    return false;
  }

  public boolean isSubjectList() {
    return false;
  }

  public boolean isSubterm() {
    return false;
  }

  public boolean isSymbolOf() {
    return false;
  }

  public boolean isTargetLanguageToTomTerm() {
    return false;
  }

  /**
   * isTerm and isTermAppl test two separate variants, Term and TermAppl, and each is matched by
   * its own fromTerm below.
   */
  public boolean isTerm() {
    return false;
  }

  public boolean isTermAppl() {
    return false;
  }

  public boolean isTestVar() {
    return false;
  }

  public boolean isTom() {
    return false;
  }

  public boolean isTomInclude() {
    return false;
  }

  public boolean isTomNameToTomTerm() {
    return false;
  }

  public boolean isTomSymbolToTomTerm() {
    return false;
  }

  public boolean isTomTypeToTomTerm() {
    return false;
  }

  public boolean isUnamedVariable() {
    return false;
  }

  public boolean isUnamedVariableStar() {
    return false;
  }

  public boolean isVariable() {
    return false;
  }

  public boolean isVariableHeadArray() {
    return false;
  }

  public boolean isVariableHeadList() {
    return false;
  }

  public boolean isVariableStar() {
    return false;
  }

  public boolean isXMLAppl() {
    return false;
  }

  /**
   * Throws for a variant without an AstName field; BuildEmptyArray overrides it to return its
   * stored name.
   */
  public TomName getAstName() {
    throw new UnsupportedOperationException("This TomTerm has no AstName");
  }

  /**
   * A variant with this field returns a new term with only AstName replaced and leaves the
   * receiver unchanged, as BuildEmptyArray.setAstName does through make.
   */
  public TomTerm setAstName(TomName _arg) {
    throw new UnsupportedOperationException("This TomTerm has no AstName");
  }

  /**
   * Size is a primitive int, so an overriding getter cannot return null; the default throws
   * instead.
   */
  public int getSize() {
    throw new UnsupportedOperationException("This TomTerm has no Size");
  }

  public TomTerm setSize(int _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Size");
  }

  /**
   * The field holds another TomTerm, so a variant that has it nests one term inside another.
   */
  public TomTerm getTomTerm() {
    throw new UnsupportedOperationException("This TomTerm has no TomTerm");
  }

  public TomTerm setTomTerm(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no TomTerm");
  }

  public TomType getAstType() {
    throw new UnsupportedOperationException("This TomTerm has no AstType");
  }

  public TomTerm setAstType(TomType _arg) {
    throw new UnsupportedOperationException("This TomTerm has no AstType");
  }

  /**
   * TomList is the list type from this package that concTomTerm extends, so an argument list can
   * be measured and reversed through that type.
   */
  public TomList getArgs() {
    throw new UnsupportedOperationException("This TomTerm has no Args");
  }

  public TomTerm setArgs(TomList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Args");
  }

  /**
   * The only String-typed field among these accessors.
   */
  public String getModuleName() {
    throw new UnsupportedOperationException("This TomTerm has no ModuleName");
  }

  public TomTerm setModuleName(String _arg) {
    throw new UnsupportedOperationException("This TomTerm has no ModuleName");
  }

  public Declaration getAstDeclaration() {
    throw new UnsupportedOperationException("This TomTerm has no AstDeclaration");
  }

  public TomTerm setAstDeclaration(Declaration _arg) {
    throw new UnsupportedOperationException("This TomTerm has no AstDeclaration");
  }

  public Expression getAstExpression() {
    throw new UnsupportedOperationException("This TomTerm has no AstExpression");
  }

  public TomTerm setAstExpression(Expression _arg) {
    throw new UnsupportedOperationException("This TomTerm has no AstExpression");
  }

  public TomList getTomList() {
    throw new UnsupportedOperationException("This TomTerm has no TomList");
  }

  public TomTerm setTomList(TomList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no TomList");
  }

  public TomName getSlotName() {
    throw new UnsupportedOperationException("This TomTerm has no SlotName");
  }

  public TomTerm setSlotName(TomName _arg) {
    throw new UnsupportedOperationException("This TomTerm has no SlotName");
  }

  /**
   * GroundTerm, Subject, BeginIndex, EndIndex, Begin and End are all typed as TomTerm, so a term
   * can hold other terms in each of these positions.
   */
  public TomTerm getGroundTerm() {
    throw new UnsupportedOperationException("This TomTerm has no GroundTerm");
  }

  public TomTerm setGroundTerm(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no GroundTerm");
  }

  public TargetLanguage getTl() {
    throw new UnsupportedOperationException("This TomTerm has no Tl");
  }

  public TomTerm setTl(TargetLanguage _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Tl");
  }

  public OptionList getOption() {
    throw new UnsupportedOperationException("This TomTerm has no Option");
  }

  public TomTerm setOption(OptionList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Option");
  }

  public TomNameList getNameList() {
    throw new UnsupportedOperationException("This TomTerm has no NameList");
  }

  public TomTerm setNameList(TomNameList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no NameList");
  }

  /**
   * The value is a ConstraintList from the constraint ADT, replaced as a whole by the setter.
   */
  public ConstraintList getConstraints() {
    throw new UnsupportedOperationException("This TomTerm has no Constraints");
  }

  public TomTerm setConstraints(ConstraintList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Constraints");
  }

  /**
   * The stored variable is itself a TomTerm, so it can be any variant of this type.
   */
  public TomTerm getVariable() {
    throw new UnsupportedOperationException("This TomTerm has no Variable");
  }

  public TomTerm setVariable(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Variable");
  }

  public TomSymbol getAstSymbol() {
    throw new UnsupportedOperationException("This TomTerm has no AstSymbol");
  }

  public TomTerm setAstSymbol(TomSymbol _arg) {
    throw new UnsupportedOperationException("This TomTerm has no AstSymbol");
  }

  public TomName getOpname() {
    throw new UnsupportedOperationException("This TomTerm has no Opname");
  }

  public TomTerm setOpname(TomName _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Opname");
  }

  public TomTerm getSubject() {
    throw new UnsupportedOperationException("This TomTerm has no Subject");
  }

  public TomTerm setSubject(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Subject");
  }

  public TomTerm getBeginIndex() {
    throw new UnsupportedOperationException("This TomTerm has no BeginIndex");
  }

  public TomTerm setBeginIndex(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no BeginIndex");
  }

  public TomTerm getEndIndex() {
    throw new UnsupportedOperationException("This TomTerm has no EndIndex");
  }

  public TomTerm setEndIndex(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no EndIndex");
  }

  public TomTerm getBegin() {
    throw new UnsupportedOperationException("This TomTerm has no Begin");
  }

  public TomTerm setBegin(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no Begin");
  }

  public TomTerm getEnd() {
    throw new UnsupportedOperationException("This TomTerm has no End");
  }

  public TomTerm setEnd(TomTerm _arg) {
    throw new UnsupportedOperationException("This TomTerm has no End");
  }

  /**
   * AttrList and ChildList are both TomList fields, read and replaced as whole lists.
   */
  public TomList getAttrList() {
    throw new UnsupportedOperationException("This TomTerm has no AttrList");
  }

  public TomTerm setAttrList(TomList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no AttrList");
  }

  public TomList getChildList() {
    throw new UnsupportedOperationException("This TomTerm has no ChildList");
  }

  public TomTerm setChildList(TomList _arg) {
    throw new UnsupportedOperationException("This TomTerm has no ChildList");
  }

  /**
   * Tries the variants in the order below and returns the first one that accepts the term. A
   * variant's fromTerm gives null when the ATerm's name is not its own, as
   * BuildEmptyArray.fromTerm does, so the order matters only if two variants would accept the same
   * name.
   */
  public static TomTerm fromTerm(ATerm trm) {
    TomTerm tmp;
    // An application named BuildEmptyArray is decoded here, with its second argument read as an
    // integer.
    if((tmp = BuildEmptyArray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = BuildEmptyList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = BuildReducedTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = BuildTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Composite.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = DeclarationToTomTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ExpressionToTomTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Ref.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = SubjectList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Subterm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = SymbolOf.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TargetLanguageToTomTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Term.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TermAppl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TestVar.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Tom.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomInclude.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomNameToTomTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomSymbolToTomTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomTypeToTomTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = UnamedVariable.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = UnamedVariableStar.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Variable.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = VariableHeadArray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = VariableHeadList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = VariableStar.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = XMLAppl.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached when no variant accepted the term, for example an application with an unknown name;
    // the message includes the term's text.
    throw new IllegalArgumentException("This is not a TomTerm " + trm);
  }

  public static TomTerm fromString(String s) {
    // The text is parsed by the shared ATerm factory first, so a parse failure comes from that
    // factory before fromTerm runs.
    return fromTerm(atermFactory.parse(s));
  }

  public static TomTerm fromStream(InputStream stream) throws IOException {
    // Reads one ATerm from the stream through the factory's readFromFile and decodes it the same
    // way; read errors propagate as IOException.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws for a term that is not a list; the message names the runtime class, for example one
   * ending in BuildEmptyArray.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  /**
   * Same default as length: a non-list term has no reversal.
   */
  public TomTerm reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

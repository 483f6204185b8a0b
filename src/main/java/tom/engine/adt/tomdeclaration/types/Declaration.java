/*
 * Serves as the base of the declaration variants listed in the imports. Every isX test answers
 * false, and every slot getter and setter throws UnsupportedOperationException naming the slot, so
 * asking a node for a slot it does not override fails loudly instead of returning null. fromTerm,
 * fromString and fromStream turn an ATerm, its text or a stream into a Declaration by asking each
 * variant's fromTerm in turn. length and reverse throw because a Declaration here is not a list.
 */
package tom.engine.adt.tomdeclaration.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.declaration.Class;
import tom.engine.adt.tomdeclaration.types.declaration.EmptyDeclaration;
import tom.engine.adt.tomdeclaration.types.declaration.EqualTermDecl;
import tom.engine.adt.tomdeclaration.types.declaration.FunctionDef;
import tom.engine.adt.tomdeclaration.types.declaration.GetElementDecl;
import tom.engine.adt.tomdeclaration.types.declaration.GetHeadDecl;
import tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl;
import tom.engine.adt.tomdeclaration.types.declaration.GetSizeDecl;
import tom.engine.adt.tomdeclaration.types.declaration.GetSlotDecl;
import tom.engine.adt.tomdeclaration.types.declaration.GetTailDecl;
import tom.engine.adt.tomdeclaration.types.declaration.IntrospectorClass;
import tom.engine.adt.tomdeclaration.types.declaration.IsEmptyDecl;
import tom.engine.adt.tomdeclaration.types.declaration.IsFsymDecl;
import tom.engine.adt.tomdeclaration.types.declaration.IsSortDecl;
import tom.engine.adt.tomdeclaration.types.declaration.ListSymbolDecl;
import tom.engine.adt.tomdeclaration.types.declaration.MakeAddArray;
import tom.engine.adt.tomdeclaration.types.declaration.MakeAddList;
import tom.engine.adt.tomdeclaration.types.declaration.MakeDecl;
import tom.engine.adt.tomdeclaration.types.declaration.MakeEmptyArray;
import tom.engine.adt.tomdeclaration.types.declaration.MakeEmptyList;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;

public abstract class Declaration extends TomDeclarationAbstractType {

  /**
   * This is the default answer for every variant test; code can branch on these tests instead of
   * instanceof, and a subclass that should answer true must override its own test.
   */
  public boolean isClass() {
    return false;
  }

  public boolean isEmptyDeclaration() {
    return false;
  }

  public boolean isEqualTermDecl() {
    return false;
  }

  public boolean isFunctionDef() {
    return false;
  }

  public boolean isGetElementDecl() {
    return false;
  }

  public boolean isGetHeadDecl() {
    return false;
  }

  public boolean isGetImplementationDecl() {
    return false;
  }

  public boolean isGetSizeDecl() {
    return false;
  }

  public boolean isGetSlotDecl() {
    return false;
  }

  public boolean isGetTailDecl() {
    return false;
  }

  public boolean isIntrospectorClass() {
    return false;
  }

  public boolean isIsEmptyDecl() {
    return false;
  }

  public boolean isIsFsymDecl() {
    return false;
  }

  public boolean isIsSortDecl() {
    return false;
  }

  public boolean isListSymbolDecl() {
    return false;
  }

  public boolean isMakeAddArray() {
    return false;
  }

  public boolean isMakeAddList() {
    return false;
  }

  public boolean isMakeDecl() {
    return false;
  }

  public boolean isMakeEmptyArray() {
    return false;
  }

  public boolean isMakeEmptyList() {
    return false;
  }

  /**
   * Like every slot accessor below, this throws unless overridden, and the message names the slot,
   * e.g. 'This Declaration has no AstName'.
   */
  public TomName getAstName() {
    throw new UnsupportedOperationException("This Declaration has no AstName");
  }

  /**
   * Setters return a Declaration rather than void, so callers should use the returned node; the
   * parameter type shows what each slot holds, here a TomName.
   */
  public Declaration setAstName(TomName _arg) {
    throw new UnsupportedOperationException("This Declaration has no AstName");
  }

  public TomType getExtendsType() {
    throw new UnsupportedOperationException("This Declaration has no ExtendsType");
  }

  public Declaration setExtendsType(TomType _arg) {
    throw new UnsupportedOperationException("This Declaration has no ExtendsType");
  }

  public TomTerm getSuperTerm() {
    throw new UnsupportedOperationException("This Declaration has no SuperTerm");
  }

  public Declaration setSuperTerm(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no SuperTerm");
  }

  /**
   * This slot holds another Declaration, so one declaration node can nest another.
   */
  public Declaration getDeclaration() {
    throw new UnsupportedOperationException("This Declaration has no Declaration");
  }

  public Declaration setDeclaration(Declaration _arg) {
    throw new UnsupportedOperationException("This Declaration has no Declaration");
  }

  /**
   * TermArg1 and TermArg2 are separate slots from TermArg further down, each typed TomTerm.
   */
  public TomTerm getTermArg1() {
    throw new UnsupportedOperationException("This Declaration has no TermArg1");
  }

  public Declaration setTermArg1(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no TermArg1");
  }

  public TomTerm getTermArg2() {
    throw new UnsupportedOperationException("This Declaration has no TermArg2");
  }

  public Declaration setTermArg2(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no TermArg2");
  }

  /**
   * Expr is the only slot typed Expression in this class.
   */
  public Expression getExpr() {
    throw new UnsupportedOperationException("This Declaration has no Expr");
  }

  public Declaration setExpr(Expression _arg) {
    throw new UnsupportedOperationException("This Declaration has no Expr");
  }

  /**
   * OrgTrack is the only slot typed Option.
   */
  public Option getOrgTrack() {
    throw new UnsupportedOperationException("This Declaration has no OrgTrack");
  }

  public Declaration setOrgTrack(Option _arg) {
    throw new UnsupportedOperationException("This Declaration has no OrgTrack");
  }

  public TomList getArgumentList() {
    throw new UnsupportedOperationException("This Declaration has no ArgumentList");
  }

  public Declaration setArgumentList(TomList _arg) {
    throw new UnsupportedOperationException("This Declaration has no ArgumentList");
  }

  /**
   * Codomain and ThrowsType are TomType slots, as are ExtendsType and AstType; sharing a type does
   * not make their accessors interchangeable.
   */
  public TomType getCodomain() {
    throw new UnsupportedOperationException("This Declaration has no Codomain");
  }

  public Declaration setCodomain(TomType _arg) {
    throw new UnsupportedOperationException("This Declaration has no Codomain");
  }

  public TomType getThrowsType() {
    throw new UnsupportedOperationException("This Declaration has no ThrowsType");
  }

  public Declaration setThrowsType(TomType _arg) {
    throw new UnsupportedOperationException("This Declaration has no ThrowsType");
  }

  /**
   * Instruction and Instr are two distinct slots, both typed Instruction; overriding one leaves
   * the other throwing.
   */
  public Instruction getInstruction() {
    throw new UnsupportedOperationException("This Declaration has no Instruction");
  }

  public Declaration setInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This Declaration has no Instruction");
  }

  public TomName getOpname() {
    throw new UnsupportedOperationException("This Declaration has no Opname");
  }

  public Declaration setOpname(TomName _arg) {
    throw new UnsupportedOperationException("This Declaration has no Opname");
  }

  public TomTerm getVariable() {
    throw new UnsupportedOperationException("This Declaration has no Variable");
  }

  public Declaration setVariable(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no Variable");
  }

  public TomTerm getIndex() {
    throw new UnsupportedOperationException("This Declaration has no Index");
  }

  public Declaration setIndex(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no Index");
  }

  public Instruction getInstr() {
    throw new UnsupportedOperationException("This Declaration has no Instr");
  }

  public Declaration setInstr(Instruction _arg) {
    throw new UnsupportedOperationException("This Declaration has no Instr");
  }

  public TomName getSlotName() {
    throw new UnsupportedOperationException("This Declaration has no SlotName");
  }

  public Declaration setSlotName(TomName _arg) {
    throw new UnsupportedOperationException("This Declaration has no SlotName");
  }

  public TomTerm getTermArg() {
    throw new UnsupportedOperationException("This Declaration has no TermArg");
  }

  public Declaration setTermArg(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no TermArg");
  }

  public TomTerm getVarElt() {
    throw new UnsupportedOperationException("This Declaration has no VarElt");
  }

  public Declaration setVarElt(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no VarElt");
  }

  public TomTerm getVarList() {
    throw new UnsupportedOperationException("This Declaration has no VarList");
  }

  public Declaration setVarList(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no VarList");
  }

  public TomType getAstType() {
    throw new UnsupportedOperationException("This Declaration has no AstType");
  }

  public Declaration setAstType(TomType _arg) {
    throw new UnsupportedOperationException("This Declaration has no AstType");
  }

  /**
   * Args and ArgumentList are distinct slots that both hold a TomList.
   */
  public TomList getArgs() {
    throw new UnsupportedOperationException("This Declaration has no Args");
  }

  public Declaration setArgs(TomList _arg) {
    throw new UnsupportedOperationException("This Declaration has no Args");
  }

  public TomTerm getVarSize() {
    throw new UnsupportedOperationException("This Declaration has no VarSize");
  }

  public Declaration setVarSize(TomTerm _arg) {
    throw new UnsupportedOperationException("This Declaration has no VarSize");
  }

  /**
   * Asks each variant's fromTerm in a fixed alphabetical order and returns the first non-null
   * result, so it depends on each of them returning null for a term it does not accept; if two
   * variants could accept the same term, the earlier one wins. A term accepted by MakeEmptyList,
   * for instance, is returned only after the nineteen checks before it have all given null.
   */
  public static Declaration fromTerm(ATerm trm) {
    Declaration tmp;
    if((tmp = Class.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyDeclaration.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EqualTermDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = FunctionDef.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetElementDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetHeadDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetImplementationDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetSizeDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetSlotDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GetTailDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IntrospectorClass.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsEmptyDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsFsymDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = IsSortDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ListSymbolDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MakeAddArray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MakeAddList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MakeDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MakeEmptyArray.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MakeEmptyList.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only when all twenty checks above gave null; the term's text is appended to the
    // message.
    throw new IllegalArgumentException("This is not a Declaration " + trm);
  }

  public static Declaration fromString(String s) {
    // Parses the text with the shared ATerm factory and then decodes it through fromTerm; text
    // that parses but fits no variant ends in IllegalArgumentException from fromTerm.
    return fromTerm(atermFactory.parse(s));
  }

  public static Declaration fromStream(InputStream stream) throws IOException {
    // Reads one term from the stream through the ATerm factory; an IOException from that read
    // propagates to the caller.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    // A single Declaration is not a list, so this throws with the runtime class name, e.g. 'This
    // tom.engine.adt.tomdeclaration.types.declaration.MakeDecl is not a list' for a MakeDecl node.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Declaration reverse() {
    // Throws for the same reason as length, with the same message.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Base type for the Option sort, whose variants include Constant, Debug, Label, ModuleName and
 * others. Every is-test returns false here and every field getter and setter throws
 * UnsupportedOperationException, so a variant such as Constant overrides only the test and fields
 * it has. fromTerm picks the variant for an ATerm by asking each variant's own reader in turn, and
 * fromString and fromStream turn text or a stream into an ATerm before doing the same.
 */
package tom.engine.adt.tomoption.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.option.Constant;
import tom.engine.adt.tomoption.types.option.Debug;
import tom.engine.adt.tomoption.types.option.DeclarationToOption;
import tom.engine.adt.tomoption.types.option.DefinedSymbol;
import tom.engine.adt.tomoption.types.option.GeneratedMatch;
import tom.engine.adt.tomoption.types.option.ImplicitXMLAttribut;
import tom.engine.adt.tomoption.types.option.ImplicitXMLChild;
import tom.engine.adt.tomoption.types.option.Label;
import tom.engine.adt.tomoption.types.option.MatchingTheory;
import tom.engine.adt.tomoption.types.option.ModuleName;
import tom.engine.adt.tomoption.types.option.OriginTracking;
import tom.engine.adt.tomoption.types.option.OriginalText;
import tom.engine.adt.tomoption.types.option.TomNameToOption;
import tom.engine.adt.tomoption.types.option.TomTermToOption;
import tom.engine.adt.tomterm.types.TomTerm;

public abstract class Option extends TomOptionAbstractType {

  /**
   * A variant overrides just its own test to return true, as Constant does with isConstant.
   */
  public boolean isConstant() {
    return false;
  }

  public boolean isDebug() {
    return false;
  }

  public boolean isDeclarationToOption() {
    return false;
  }

  public boolean isDefinedSymbol() {
    return false;
  }

  public boolean isGeneratedMatch() {
    return false;
  }

  public boolean isImplicitXMLAttribut() {
    return false;
  }

  public boolean isImplicitXMLChild() {
    return false;
  }

  public boolean isLabel() {
    return false;
  }

  public boolean isMatchingTheory() {
    return false;
  }

  public boolean isModuleName() {
    return false;
  }

  public boolean isOriginTracking() {
    return false;
  }

  public boolean isOriginalText() {
    return false;
  }

  public boolean isTomNameToOption() {
    return false;
  }

  public boolean isTomTermToOption() {
    return false;
  }

  /**
   * Field accessors throw unless a variant carrying that field overrides them; for example,
   * getLine on a Constant fails at run time, not compile time, so check the matching is-test
   * first.
   */
  public Declaration getAstDeclaration() {
    throw new UnsupportedOperationException("This Option has no AstDeclaration");
  }

  /**
   * Setters are declared to return an Option, so callers should use the returned value.
   */
  public Option setAstDeclaration(Declaration _arg) {
    throw new UnsupportedOperationException("This Option has no AstDeclaration");
  }

  public TomName getAstName() {
    throw new UnsupportedOperationException("This Option has no AstName");
  }

  public Option setAstName(TomName _arg) {
    throw new UnsupportedOperationException("This Option has no AstName");
  }

  public Theory getTheory() {
    throw new UnsupportedOperationException("This Option has no Theory");
  }

  public Option setTheory(Theory _arg) {
    throw new UnsupportedOperationException("This Option has no Theory");
  }

  public String getModuleName() {
    throw new UnsupportedOperationException("This Option has no ModuleName");
  }

  public Option setModuleName(String _arg) {
    throw new UnsupportedOperationException("This Option has no ModuleName");
  }

  public int getLine() {
    throw new UnsupportedOperationException("This Option has no Line");
  }

  public Option setLine(int _arg) {
    throw new UnsupportedOperationException("This Option has no Line");
  }

  public String getFileName() {
    throw new UnsupportedOperationException("This Option has no FileName");
  }

  public Option setFileName(String _arg) {
    throw new UnsupportedOperationException("This Option has no FileName");
  }

  public TomTerm getAstTerm() {
    throw new UnsupportedOperationException("This Option has no AstTerm");
  }

  public Option setAstTerm(TomTerm _arg) {
    throw new UnsupportedOperationException("This Option has no AstTerm");
  }

  /**
   * Each variant's reader returns null when the term's name does not match, so the first non-null
   * result wins, and the order of checks matters only if two readers accept the same term. A term
   * that no reader accepts ends in IllegalArgumentException.
   */
  public static Option fromTerm(ATerm trm) {
    Option tmp;
    if((tmp = Constant.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Debug.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = DeclarationToOption.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = DefinedSymbol.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = GeneratedMatch.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ImplicitXMLAttribut.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ImplicitXMLChild.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = Label.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = MatchingTheory.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ModuleName.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OriginTracking.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OriginalText.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomNameToOption.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TomTermToOption.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a Option " + trm);
  }

  /**
   * Parses the text with the ATerm factory, then dispatches as fromTerm does.
   */
  public static Option fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Reads one term from the stream; I/O errors propagate as IOException, and a term that is not an
   * Option still ends in IllegalArgumentException.
   */
  public static Option fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Option is not a list sort, so length and reverse throw at this level.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Option reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

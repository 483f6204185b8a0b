/*
 * Declares every field accessor that any Production variant may have, each throwing
 * UnsupportedOperationException here. A variant overrides only the fields it owns, and a call to a
 * field it lacks fails at run time rather than at compile time. Guard each read with the matching
 * is-query. fromTerm chooses among the nested Production, Hook and SortType classes. fromString
 * and fromStream differ only in how the inherited factory produces the ATerm they hand to
 * fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class Production extends GomAbstractType {

  /**
   * These three queries are all false here; a variant overrides the one that names it.
   */
  public boolean isProduction() { return false; }
  public boolean isHook() { return false; }
  public boolean isSortType() { return false; }

  public GomType getCodomain() {
    throw new UnsupportedOperationException("This Production has no Codomain");
  }

  /**
   * Each setter is declared to return a Production, so an override hands back the resulting
   * object.
   */
  public Production setCodomain(GomType _arg) {
    throw new UnsupportedOperationException("This Production has no Codomain");
  }

  public ArgList getArgs() {
    throw new UnsupportedOperationException("This Production has no Args");
  }

  public Production setArgs(ArgList _arg) {
    throw new UnsupportedOperationException("This Production has no Args");
  }

  public GomType getType() {
    throw new UnsupportedOperationException("This Production has no Type");
  }

  public Production setType(GomType _arg) {
    throw new UnsupportedOperationException("This Production has no Type");
  }

  /**
   * getHookType returns a HookKind, and getNameType below returns an IdKind.
   */
  public HookKind getHookType() {
    throw new UnsupportedOperationException("This Production has no HookType");
  }

  public Production setHookType(HookKind _arg) {
    throw new UnsupportedOperationException("This Production has no HookType");
  }

  public FieldList getDomainList() {
    throw new UnsupportedOperationException("This Production has no DomainList");
  }

  public Production setDomainList(FieldList _arg) {
    throw new UnsupportedOperationException("This Production has no DomainList");
  }

  /**
   * A Production can expose a whole ProductionList through this accessor, so trees of productions
   * can nest lists.
   */
  public ProductionList getProductionList() {
    throw new UnsupportedOperationException("This Production has no ProductionList");
  }

  public Production setProductionList(ProductionList _arg) {
    throw new UnsupportedOperationException("This Production has no ProductionList");
  }

  public Option getOption() {
    throw new UnsupportedOperationException("This Production has no Option");
  }

  public Production setOption(Option _arg) {
    throw new UnsupportedOperationException("This Production has no Option");
  }

  /**
   * Unlike most accessors here, getStringCode and getName return plain Strings rather than sort
   * objects.
   */
  public String getStringCode() {
    throw new UnsupportedOperationException("This Production has no StringCode");
  }

  public Production setStringCode(String _arg) {
    throw new UnsupportedOperationException("This Production has no StringCode");
  }

  public String getName() {
    throw new UnsupportedOperationException("This Production has no Name");
  }

  public Production setName(String _arg) {
    throw new UnsupportedOperationException("This Production has no Name");
  }

  public IdKind getNameType() {
    throw new UnsupportedOperationException("This Production has no NameType");
  }

  public Production setNameType(IdKind _arg) {
    throw new UnsupportedOperationException("This Production has no NameType");
  }

  /**
   * Tries the nested Production, then Hook, then SortType, and returns the first non-null result.
   * A term none of them accepts raises IllegalArgumentException.
   */
  public static Production fromTerm(ATerm trm) {
  Production tmp;
    // The fully qualified name is needed because, inside this class, the simple name Production
    // refers to this abstract class itself.
    tmp = tom.gom.adt.gom.types.production.Production.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.production.Hook.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.production.SortType.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a Production " + trm);
  }

  public static Production fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Production fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException with the runtime class name unless a subclass overrides it.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Production reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

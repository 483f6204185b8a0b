/*
 * Gives every Option variant a shared base in which each is-query answers false and each field
 * accessor throws UnsupportedOperationException, so a concrete subclass overrides only the members
 * it owns. fromString parses text and fromStream reads a stream with the inherited atermFactory,
 * and both pass the resulting ATerm to fromTerm. fromTerm picks the variant. The head and tail
 * accessors are typed Option, so list nodes and their elements share this one base type.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public  abstract class Option extends GomAbstractType {

  /**
   * Here all three queries are false; a subclass answers true for its own query. Check the query
   * before calling the matching accessor, because a mismatched call throws at run time.
   */
  public boolean isOrigin() { return false; }
  public boolean isConsOptionList() { return false; }
  public boolean isEmptyOptionList() { return false; }

  public Option getTailOptionList() {
    throw new UnsupportedOperationException("This Option has no TailOptionList");
  }

  /**
   * Setters are declared to return an Option, so an override hands back the resulting object
   * rather than returning void.
   */
  public Option setTailOptionList(Option _arg) {
    throw new UnsupportedOperationException("This Option has no TailOptionList");
  }

  public Option getHeadOptionList() {
    throw new UnsupportedOperationException("This Option has no HeadOptionList");
  }

  public Option setHeadOptionList(Option _arg) {
    throw new UnsupportedOperationException("This Option has no HeadOptionList");
  }

  public int getLine() {
    throw new UnsupportedOperationException("This Option has no Line");
  }

  public Option setLine(int _arg) {
    throw new UnsupportedOperationException("This Option has no Line");
  }

  /**
   * Tries Origin, ConsOptionList, EmptyOptionList and OptionList in that order and returns the
   * first non-null result. The order settles which class claims a term that more than one would
   * accept. A term that every variant rejects raises IllegalArgumentException with the term's
   * text.
   */
  public static Option fromTerm(ATerm trm) {
  Option tmp;
    tmp = tom.gom.adt.gom.types.option.Origin.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.option.ConsOptionList.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.option.EmptyOptionList.fromTerm(trm); if(tmp != null) return tmp;
    tmp = tom.gom.adt.gom.types.option.OptionList.fromTerm(trm); if(tmp != null) return tmp;
    throw new IllegalArgumentException("This is not a Option " + trm);
  }

  public static Option fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Option fromStream(InputStream stream) throws java.io.IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * length and reverse throw IllegalArgumentException, not the UnsupportedOperationException used
   * by the accessors, so a handler for one will not catch the other.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Option reverse()  {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.term.Anti;
import tom.gom.adt.rule.types.term.Appl;
import tom.gom.adt.rule.types.term.At;
import tom.gom.adt.rule.types.term.BuiltinInt;
import tom.gom.adt.rule.types.term.BuiltinString;
import tom.gom.adt.rule.types.term.ConsPathTerm;
import tom.gom.adt.rule.types.term.EmptyPathTerm;
import tom.gom.adt.rule.types.term.LabTerm;
import tom.gom.adt.rule.types.term.PathTerm;
import tom.gom.adt.rule.types.term.RefTerm;
import tom.gom.adt.rule.types.term.UnnamedVar;
import tom.gom.adt.rule.types.term.UnnamedVarStar;
import tom.gom.adt.rule.types.term.Var;
import tom.gom.adt.rule.types.term.VarStar;

/**
 * Abstract sort for terms in rules. Each is* answers false by default, and each field accessor or
 * mutator throws UnsupportedOperationException unless the variant has that field.
 */
public abstract class Term extends RuleAbstractType {

  /** returns true if this Term is a Appl */
  public boolean isAppl() { return false; }
  /** returns true if this Term is a Var */
  public boolean isVar() { return false; }
  /** returns true if this Term is a VarStar */
  public boolean isVarStar() { return false; }
  /** returns true if this Term is a UnnamedVar */
  public boolean isUnnamedVar() { return false; }
  /** returns true if this Term is a UnnamedVarStar */
  public boolean isUnnamedVarStar() { return false; }
  /** returns true if this Term is a At */
  public boolean isAt() { return false; }
  /** returns true if this Term is a Anti */
  public boolean isAnti() { return false; }
  /** returns true if this Term is a BuiltinInt */
  public boolean isBuiltinInt() { return false; }
  /** returns true if this Term is a BuiltinString */
  public boolean isBuiltinString() { return false; }
  /** returns true if this Term is a LabTerm */
  public boolean isLabTerm() { return false; }
  /** returns true if this Term is a RefTerm */
  public boolean isRefTerm() { return false; }
  /** returns true if this Term is a ConsPathTerm */
  public boolean isConsPathTerm() { return false; }
  /** returns true if this Term is a EmptyPathTerm */
  public boolean isEmptyPathTerm() { return false; }

  /** Accessor to retrieve the value of the field: <code>s</code>*/
  public String gets() {
    // s, symbol, name and l are Strings; i and HeadPathTerm are primitive ints, so they can never
    // be null.
    throw new UnsupportedOperationException("This Term has no s");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>s</code>
    * @param set the new value
    */
  public Term sets(String set) {
    throw new UnsupportedOperationException("This Term has no s");
  }

  /** Accessor to retrieve the value of the field: <code>symbol</code>*/
  public String getsymbol() {
    throw new UnsupportedOperationException("This Term has no symbol");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>symbol</code>
    * @param set the new value
    */
  public Term setsymbol(String set) {
    throw new UnsupportedOperationException("This Term has no symbol");
  }

  /** Accessor to retrieve the value of the field: <code>name</code>*/
  public String getname() {
    throw new UnsupportedOperationException("This Term has no name");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>name</code>
    * @param set the new value
    */
  public Term setname(String set) {
    throw new UnsupportedOperationException("This Term has no name");
  }

  /** Accessor to retrieve the value of the field: <code>TailPathTerm</code>*/
  public Term getTailPathTerm() {
    throw new UnsupportedOperationException("This Term has no TailPathTerm");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>TailPathTerm</code>
    * @param set the new value
    */
  public Term setTailPathTerm(Term set) {
    throw new UnsupportedOperationException("This Term has no TailPathTerm");
  }

  /** Accessor to retrieve the value of the field: <code>term</code>*/
  public Term getterm() {
    throw new UnsupportedOperationException("This Term has no term");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>term</code>
    * @param set the new value
    */
  public Term setterm(Term set) {
    throw new UnsupportedOperationException("This Term has no term");
  }

  /** Accessor to retrieve the value of the field: <code>i</code>*/
  public int geti() {
    throw new UnsupportedOperationException("This Term has no i");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>i</code>
    * @param set the new value
    */
  public Term seti(int set) {
    throw new UnsupportedOperationException("This Term has no i");
  }

  /** Accessor to retrieve the value of the field: <code>t</code>*/
  public Term gett() {
    throw new UnsupportedOperationException("This Term has no t");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>t</code>
    * @param set the new value
    */
  public Term sett(Term set) {
    throw new UnsupportedOperationException("This Term has no t");
  }

  /** Accessor to retrieve the value of the field: <code>HeadPathTerm</code>*/
  public int getHeadPathTerm() {
    // A path's head is a plain int while its tail is a Term, so a path chains through Term rather
    // than a separate list sort.
    throw new UnsupportedOperationException("This Term has no HeadPathTerm");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>HeadPathTerm</code>
    * @param set the new value
    */
  public Term setHeadPathTerm(int set) {
    throw new UnsupportedOperationException("This Term has no HeadPathTerm");
  }

  /** Accessor to retrieve the value of the field: <code>l</code>*/
  public String getl() {
    throw new UnsupportedOperationException("This Term has no l");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>l</code>
    * @param set the new value
    */
  public Term setl(String set) {
    throw new UnsupportedOperationException("This Term has no l");
  }

  /** Accessor to retrieve the value of the field: <code>args</code>*/
  public TermList getargs() {
    throw new UnsupportedOperationException("This Term has no args");
  }

  /**
    * Mutator returning the current Term object containing the new field value: <code>args</code>
    * @param set the new value
    */
  public Term setargs(TermList set) {
    throw new UnsupportedOperationException("This Term has no args");
  }

  /**
  * Constructor of the expression pattern matching
  */
  public static Term fromTerm(ATerm trm) {

    Term tmp;

    // Variants are tried in this order, and the first non-null result wins. A variant's fromTerm
    // returns null when the term is not its shape.
    if ((tmp = Appl.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = Var.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = VarStar.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = UnnamedVar.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = UnnamedVarStar.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = At.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = Anti.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = BuiltinInt.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = BuiltinString.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = LabTerm.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = RefTerm.fromTerm(trm)) != null) {
      return tmp;
    }

    // ConsPathTerm and EmptyPathTerm come before PathTerm. A term that both could accept is
    // therefore decoded as the list variant.
    if ((tmp = ConsPathTerm.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = EmptyPathTerm.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = PathTerm.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only when none of the fourteen variants accepts the term.
    throw new IllegalArgumentException("This is not a Term " + trm);
  }

  /**
   * Constructor from a String
   */
  public static Term fromString(String s) {
    // The text is parsed by the inherited atermFactory before decoding. Well-formed text of
    // another sort still throws IllegalArgumentException.
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Constructor from an InputStream
   */
  public static Term fromStream(InputStream stream) throws IOException {
    // An IOException from reading propagates. A term that reads correctly but is not a Term throws
    // IllegalArgumentException.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Returns the number of elements of the list
   */
  public int length() {
    // Variants that do not override this are not lists and throw IllegalArgumentException.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  /**
   * Reverse the elements of the list
   */
  public Term reverse() {
    // Same rule as length(): a non-list variant throws IllegalArgumentException.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

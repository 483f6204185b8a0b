package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.condition.CondAnd;
import tom.gom.adt.rule.types.condition.CondEquals;
import tom.gom.adt.rule.types.condition.CondGreaterEquals;
import tom.gom.adt.rule.types.condition.CondGreaterThan;
import tom.gom.adt.rule.types.condition.CondLessEquals;
import tom.gom.adt.rule.types.condition.CondLessThan;
import tom.gom.adt.rule.types.condition.CondMatch;
import tom.gom.adt.rule.types.condition.CondNotEquals;
import tom.gom.adt.rule.types.condition.CondOr;
import tom.gom.adt.rule.types.condition.ConsCondAnd;
import tom.gom.adt.rule.types.condition.ConsCondOr;
import tom.gom.adt.rule.types.condition.EmptyCondAnd;
import tom.gom.adt.rule.types.condition.EmptyCondOr;

/**
 * Abstract sort for rule conditions. These defaults are overridden by the variants: is* answers
 * false, and a field accessor or mutator throws UnsupportedOperationException on a variant that
 * lacks that field.
 */
public abstract class Condition extends RuleAbstractType {

  /** returns true if this Condition is a CondEquals */
  public boolean isCondEquals() { return false; }
  /** returns true if this Condition is a CondNotEquals */
  public boolean isCondNotEquals() { return false; }
  /** returns true if this Condition is a CondLessEquals */
  public boolean isCondLessEquals() { return false; }
  /** returns true if this Condition is a CondLessThan */
  public boolean isCondLessThan() { return false; }
  /** returns true if this Condition is a CondGreaterEquals */
  public boolean isCondGreaterEquals() { return false; }
  /** returns true if this Condition is a CondGreaterThan */
  public boolean isCondGreaterThan() { return false; }
  /** returns true if this Condition is a ConsCondAnd */
  public boolean isConsCondAnd() { return false; }
  /** returns true if this Condition is a EmptyCondAnd */
  public boolean isEmptyCondAnd() { return false; }
  /** returns true if this Condition is a ConsCondOr */
  public boolean isConsCondOr() { return false; }
  /** returns true if this Condition is a EmptyCondOr */
  public boolean isEmptyCondOr() { return false; }
  /** returns true if this Condition is a CondMatch */
  public boolean isCondMatch() { return false; }

  /** Accessor to retrieve the value of the field: <code>HeadCondOr</code>*/
  public Condition getHeadCondOr() {
    throw new UnsupportedOperationException("This Condition has no HeadCondOr");
  }

  /**
    * Mutator returning the current Condition object containing the new field value: <code>HeadCondOr</code>
    * @param set the new value
    */
  public Condition setHeadCondOr(Condition set) {
    throw new UnsupportedOperationException("This Condition has no HeadCondOr");
  }

  /** Accessor to retrieve the value of the field: <code>HeadCondAnd</code>*/
  public Condition getHeadCondAnd() {
    throw new UnsupportedOperationException("This Condition has no HeadCondAnd");
  }

  /**
    * Mutator returning the current Condition object containing the new field value: <code>HeadCondAnd</code>
    * @param set the new value
    */
  public Condition setHeadCondAnd(Condition set) {
    throw new UnsupportedOperationException("This Condition has no HeadCondAnd");
  }

  /** Accessor to retrieve the value of the field: <code>TailCondAnd</code>*/
  public Condition getTailCondAnd() {
    throw new UnsupportedOperationException("This Condition has no TailCondAnd");
  }

  /**
    * Mutator returning the current Condition object containing the new field value: <code>TailCondAnd</code>
    * @param set the new value
    */
  public Condition setTailCondAnd(Condition set) {
    throw new UnsupportedOperationException("This Condition has no TailCondAnd");
  }

  /** Accessor to retrieve the value of the field: <code>TailCondOr</code>*/
  public Condition getTailCondOr() {
    throw new UnsupportedOperationException("This Condition has no TailCondOr");
  }

  /**
    * Mutator returning the current Condition object containing the new field value: <code>TailCondOr</code>
    * @param set the new value
    */
  public Condition setTailCondOr(Condition set) {
    throw new UnsupportedOperationException("This Condition has no TailCondOr");
  }

  /** Accessor to retrieve the value of the field: <code>t2</code>*/
  public Term gett2() {
    throw new UnsupportedOperationException("This Condition has no t2");
  }

  /**
    * Mutator returning the current Condition object containing the new field value: <code>t2</code>
    * @param set the new value
    */
  public Condition sett2(Term set) {
    throw new UnsupportedOperationException("This Condition has no t2");
  }

  /** Accessor to retrieve the value of the field: <code>t1</code>*/
  public Term gett1() {
    throw new UnsupportedOperationException("This Condition has no t1");
  }

  /**
    * Mutator returning the current Condition object containing the new field value: <code>t1</code>
    * @param set the new value
    */
  public Condition sett1(Term set) {
    throw new UnsupportedOperationException("This Condition has no t1");
  }

  /**
  * Constructor of the expression pattern matching
  */
  public static Condition fromTerm(ATerm trm) {

    Condition tmp;

    // Variants are tried in this fixed order, and the first non-null result wins. A variant's
    // fromTerm signals "not my shape" with null.
    if ((tmp = CondEquals.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondNotEquals.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondLessEquals.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondLessThan.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondGreaterEquals.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondGreaterThan.fromTerm(trm)) != null) {
      return tmp;
    }

    // The Cons/Empty list forms come before CondAnd and CondOr. A term that both could accept is
    // therefore decoded as the list variant.
    if ((tmp = ConsCondAnd.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = EmptyCondAnd.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = ConsCondOr.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = EmptyCondOr.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondMatch.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondAnd.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = CondOr.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only when no variant accepts the term. The message includes the offending term.
    throw new IllegalArgumentException("This is not a Condition " + trm);
  }

  /**
   * Constructor from a String
   */
  public static Condition fromString(String s) {
    // The string is parsed into an ATerm by the inherited atermFactory, then decoded as above.
    // Well-formed text of another sort still throws IllegalArgumentException.
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Constructor from an InputStream
   */
  public static Condition fromStream(InputStream stream) throws IOException {
    // An IOException from reading propagates unchanged. A term that reads correctly but is not a
    // Condition throws IllegalArgumentException.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Returns the number of elements of the list
   */
  public int length() {
    // Variants that do not override this are not lists and throw IllegalArgumentException, unlike
    // the accessors, which throw UnsupportedOperationException.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  /**
   * Reverse the elements of the list
   */
  public Condition reverse() {
    // Same rule as length(): a non-list variant throws IllegalArgumentException.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

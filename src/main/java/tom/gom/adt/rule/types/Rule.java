package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.rule.ConditionalRule;

/**
 * Abstract sort for rewrite rules. is* answers false by default, and accessors for lhs, cond and
 * rhs throw unless the variant has that field.
 */
public abstract class Rule extends RuleAbstractType {

  /** returns true if this Rule is a Rule */
  public boolean isRule() { return false; }
  /** returns true if this Rule is a ConditionalRule */
  public boolean isConditionalRule() { return false; }

  /** Accessor to retrieve the value of the field: <code>lhs</code>*/
  public Term getlhs() {
    throw new UnsupportedOperationException("This Rule has no lhs");
  }

  /**
    * Mutator returning the current Rule object containing the new field value: <code>lhs</code>
    * @param set the new value
    */
  public Rule setlhs(Term set) {
    throw new UnsupportedOperationException("This Rule has no lhs");
  }

  /** Accessor to retrieve the value of the field: <code>cond</code>*/
  public Condition getcond() {
    throw new UnsupportedOperationException("This Rule has no cond");
  }

  /**
    * Mutator returning the current Rule object containing the new field value: <code>cond</code>
    * @param set the new value
    */
  public Rule setcond(Condition set) {
    throw new UnsupportedOperationException("This Rule has no cond");
  }

  /** Accessor to retrieve the value of the field: <code>rhs</code>*/
  public Term getrhs() {
    throw new UnsupportedOperationException("This Rule has no rhs");
  }

  /**
    * Mutator returning the current Rule object containing the new field value: <code>rhs</code>
    * @param set the new value
    */
  public Rule setrhs(Term set) {
    throw new UnsupportedOperationException("This Rule has no rhs");
  }

  /**
  * Constructor of the expression pattern matching
  */
  public static Rule fromTerm(ATerm trm) {

    Rule tmp;

    // The fully qualified name is needed because this variant shares the simple name Rule with
    // this abstract class. It is tried before ConditionalRule.
    if ((tmp = tom.gom.adt.rule.types.rule.Rule.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = ConditionalRule.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only when neither variant accepts the term.
    throw new IllegalArgumentException("This is not a Rule " + trm);
  }

  /**
   * Constructor from a String
   */
  public static Rule fromString(String s) {
    // Parses the text with the inherited atermFactory, then decodes it with fromTerm.
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Constructor from an InputStream
   */
  public static Rule fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Returns the number of elements of the list
   */
  public int length() {
    // Variants that do not override this throw IllegalArgumentException, as they are not lists.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  /**
   * Reverse the elements of the list
   */
  public Rule reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

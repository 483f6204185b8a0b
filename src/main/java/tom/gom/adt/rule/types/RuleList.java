package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.rulelist.ConsRuleList;
import tom.gom.adt.rule.types.rulelist.EmptyRuleList;

/**
 * Abstract list sort whose head accessor yields a Rule and whose tail accessor yields a RuleList.
 * Both throw UnsupportedOperationException on a variant without them.
 */
public abstract class RuleList extends RuleAbstractType {

  /** returns true if this RuleList is a ConsRuleList */
  public boolean isConsRuleList() { return false; }
  /** returns true if this RuleList is a EmptyRuleList */
  public boolean isEmptyRuleList() { return false; }

  /** Accessor to retrieve the value of the field: <code>HeadRuleList</code>*/
  public Rule getHeadRuleList() {
    throw new UnsupportedOperationException("This RuleList has no HeadRuleList");
  }

  /**
    * Mutator returning the current RuleList object containing the new field value: <code>HeadRuleList</code>
    * @param set the new value
    */
  public RuleList setHeadRuleList(Rule set) {
    throw new UnsupportedOperationException("This RuleList has no HeadRuleList");
  }

  /** Accessor to retrieve the value of the field: <code>TailRuleList</code>*/
  public RuleList getTailRuleList() {
    throw new UnsupportedOperationException("This RuleList has no TailRuleList");
  }

  /**
    * Mutator returning the current RuleList object containing the new field value: <code>TailRuleList</code>
    * @param set the new value
    */
  public RuleList setTailRuleList(RuleList set) {
    throw new UnsupportedOperationException("This RuleList has no TailRuleList");
  }

  /**
  * Constructor of the expression pattern matching
  */
  public static RuleList fromTerm(ATerm trm) {

    RuleList tmp;

    // ConsRuleList is tried first, then EmptyRuleList, then the qualified RuleList variant. The
    // first non-null result wins.
    if ((tmp = ConsRuleList.fromTerm(trm)) != null) {
      return tmp;
    }

    if ((tmp = EmptyRuleList.fromTerm(trm)) != null) {
      return tmp;
    }

    // The fully qualified name avoids a clash with this abstract class of the same simple name.
    if ((tmp = tom.gom.adt.rule.types.rulelist.RuleList.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached only when no variant accepts the term.
    throw new IllegalArgumentException("This is not a RuleList " + trm);
  }

  /**
   * Constructor from a String
   */
  public static RuleList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Constructor from an InputStream
   */
  public static RuleList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Returns the number of elements of the list
   */
  public int length() {
    // Variants that do not override this throw IllegalArgumentException rather than returning a
    // length.
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  /**
   * Reverse the elements of the list
   */
  public RuleList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract sort for elementary theories, which fromTerm builds as one of four forms: Syntactic,
 * Associative, Unitary or TrueAU. Every is-predicate answers false at this level. fromTerm chooses
 * the form by asking each one in turn to recognise the term. The sort is not a list, so length and
 * reverse throw IllegalArgumentException naming the runtime class.
 */
package tom.engine.adt.theory.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.types.elementarytheory.Associative;
import tom.engine.adt.theory.types.elementarytheory.Syntactic;
import tom.engine.adt.theory.types.elementarytheory.TrueAU;
import tom.engine.adt.theory.types.elementarytheory.Unitary;

public abstract class ElementaryTheory extends TheoryAbstractType {

  public  boolean isSyntactic()  {
    return false;
  }

  public  boolean isAssociative()  {
    return false;
  }

  public  boolean isUnitary()  {
    return false;
  }

  public  boolean isTrueAU()  {
    return false;
  }

  /**
  * Builds an ElementaryTheory from an ATerm
  * @return the matching ElementaryTheory
  */
  public static ElementaryTheory fromTerm(ATerm trm) {
    // Tries each form's fromTerm in order and returns the first non-null result. A term that none
    // of them recognises throws IllegalArgumentException, with the term in the message.
    ElementaryTheory tmp;
    if ((tmp = Syntactic.fromTerm(trm)) != null) {
      return tmp;
    }
    if ((tmp = Associative.fromTerm(trm)) != null) {
      return tmp;
    }
    if ((tmp = Unitary.fromTerm(trm)) != null) {
      return tmp;
    }
    if ((tmp = TrueAU.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ElementaryTheory " + trm);
  }

  /**
   * Parses s with the shared atermFactory and converts the result through fromTerm, so the same
   * rejection rule applies to text input.
   */
  public static ElementaryTheory fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ElementaryTheory fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ElementaryTheory reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Abstract sort for constraints. Every is-test here answers false and every field accessor throws
 * UnsupportedOperationException, so a constructor class overrides only those that apply to it, and
 * a caller should check the is-test before using a getter. fromTerm, fromString and fromStream
 * turn an ATerm, its text form or a stream into a Constraint by asking each constructor class in
 * turn. length and reverse throw here; only list variants give them meaning.
 */
package tom.engine.adt.tomconstraint.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.constraint.AndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.AntiMatchConstraint;
import tom.engine.adt.tomconstraint.types.constraint.AssignPositionTo;
import tom.engine.adt.tomconstraint.types.constraint.AssignTo;
import tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.EmptyAndConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyOrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.EmptyOrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.NumericConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraint;
import tom.engine.adt.tomconstraint.types.constraint.OrConstraintDisjunction;
import tom.engine.adt.tomconstraint.types.constraint.TrueConstraint;
import tom.engine.adt.tomterm.types.TomTerm;

public abstract class Constraint extends TomConstraintAbstractType {

  /**
   * Each is-test below returns false at this level. A constructor class answers true by overriding
   * its own test.
   */
  public boolean isAntiMatchConstraint() {
    return false;
  }

  public boolean isAssignPositionTo() {
    return false;
  }

  public boolean isAssignTo() {
    return false;
  }

  public boolean isNumericConstraint() {
    return false;
  }

  public boolean isTrueConstraint() {
    return false;
  }

  public boolean isConsAndConstraint() {
    return false;
  }

  public boolean isEmptyAndConstraint() {
    return false;
  }

  public boolean isConsOrConstraint() {
    return false;
  }

  public boolean isEmptyOrConstraint() {
    return false;
  }

  public boolean isConsOrConstraintDisjunction() {
    return false;
  }

  public boolean isEmptyOrConstraintDisjunction() {
    return false;
  }

  /**
   * Each getter below throws for variants that lack that field. The message names the missing
   * field, which helps locate a wrong-variant access.
   */
  public Constraint getConstraint() {
    throw new UnsupportedOperationException("This Constraint has no Constraint");
  }

  /**
   * Setters return a Constraint rather than void. At this level they throw just like the getters.
   */
  public Constraint setConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no Constraint");
  }

  public TomTerm getVariable() {
    throw new UnsupportedOperationException("This Constraint has no Variable");
  }

  public Constraint setVariable(TomTerm _arg) {
    throw new UnsupportedOperationException("This Constraint has no Variable");
  }

  /**
   * The And, Or and OrDisjunction list cells each have their own pair of head and tail accessors.
   * Calling the And pair on an Or cell reaches these defaults and throws.
   */
  public Constraint getHeadAndConstraint() {
    throw new UnsupportedOperationException("This Constraint has no HeadAndConstraint");
  }

  public Constraint setHeadAndConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no HeadAndConstraint");
  }

  public Constraint getTailAndConstraint() {
    throw new UnsupportedOperationException("This Constraint has no TailAndConstraint");
  }

  public Constraint setTailAndConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no TailAndConstraint");
  }

  public Constraint getHeadOrConstraint() {
    throw new UnsupportedOperationException("This Constraint has no HeadOrConstraint");
  }

  public Constraint setHeadOrConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no HeadOrConstraint");
  }

  public Constraint getTailOrConstraint() {
    throw new UnsupportedOperationException("This Constraint has no TailOrConstraint");
  }

  public Constraint setTailOrConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no TailOrConstraint");
  }

  public Constraint getHeadOrConstraintDisjunction() {
    throw new UnsupportedOperationException("This Constraint has no HeadOrConstraintDisjunction");
  }

  public Constraint setHeadOrConstraintDisjunction(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no HeadOrConstraintDisjunction");
  }

  public Constraint getTailOrConstraintDisjunction() {
    throw new UnsupportedOperationException("This Constraint has no TailOrConstraintDisjunction");
  }

  public Constraint setTailOrConstraintDisjunction(Constraint _arg) {
    throw new UnsupportedOperationException("This Constraint has no TailOrConstraintDisjunction");
  }

  /**
   * Tries the constructor readers one after another, and a null from a reader means no match. The
   * first non-null result is returned, so if two readers could accept the same term, the earlier
   * one wins.
   */
  public static Constraint fromTerm(ATerm trm) {
    Constraint tmp;
    if((tmp = AntiMatchConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = AssignPositionTo.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = AssignTo.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NumericConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = TrueConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConsAndConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyAndConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConsOrConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyOrConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConsOrConstraintDisjunction.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyOrConstraintDisjunction.fromTerm(trm)) != null) {
      return tmp;
    }
    // The three variadic list readers are tried only after every Cons and Empty cell reader has
    // returned null.
    if((tmp = AndConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OrConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = OrConstraintDisjunction.fromTerm(trm)) != null) {
      return tmp;
    }
    // Reached when every reader returned null. The message includes the term's text.
    throw new IllegalArgumentException("This is not a Constraint " + trm);
  }

  public static Constraint fromString(String s) {
    // Parses the text with the shared ATerm factory, then decodes it as fromTerm does. A
    // well-formed term of an unknown shape therefore throws IllegalArgumentException.
    return fromTerm(atermFactory.parse(s));
  }

  public static Constraint fromStream(InputStream stream) throws IOException {
    // Reads the term from the stream with the shared ATerm factory. Any IOException passes
    // straight to the caller.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Non-list constraints throw here, with a message naming the concrete class. List variants must
   * override this to be measured or reversed.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Constraint reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

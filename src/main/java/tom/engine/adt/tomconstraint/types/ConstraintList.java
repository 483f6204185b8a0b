/*
 * Abstract base for constraint lists in which the variant tests answer false and the head and tail
 * accessors throw UnsupportedOperationException, so a concrete variant must override whichever of
 * them it supports. Building from external input goes from fromString or fromStream, which parse
 * with the shared atermFactory, into fromTerm, which asks each variant's reader in turn.
 */
package tom.engine.adt.tomconstraint.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.constraintlist.ConsconcConstraint;
import tom.engine.adt.tomconstraint.types.constraintlist.EmptyconcConstraint;
import tom.engine.adt.tomconstraint.types.constraintlist.concConstraint;

public abstract class ConstraintList extends TomConstraintAbstractType {

  public boolean isConsconcConstraint() {
    return false;
  }

  public boolean isEmptyconcConstraint() {
    return false;
  }

  public Constraint getHeadconcConstraint() {
    throw new UnsupportedOperationException("This ConstraintList has no HeadconcConstraint");
  }

  /**
   * The setter is typed to return a ConstraintList instead of being void, so a variant can answer
   * with another list built around the new head.
   */
  public ConstraintList setHeadconcConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This ConstraintList has no HeadconcConstraint");
  }

  public ConstraintList getTailconcConstraint() {
    throw new UnsupportedOperationException("This ConstraintList has no TailconcConstraint");
  }

  public ConstraintList setTailconcConstraint(ConstraintList _arg) {
    throw new UnsupportedOperationException("This ConstraintList has no TailconcConstraint");
  }

  /**
   * Each variant reader returns null for a term it does not accept, so the first non-null result
   * wins and the order cons, empty, conc decides any term more than one reader would take; a term
   * none accepts ends in IllegalArgumentException.
   */
  public static ConstraintList fromTerm(ATerm trm) {
    ConstraintList tmp;
    if((tmp = ConsconcConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concConstraint.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ConstraintList " + trm);
  }

  public static ConstraintList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ConstraintList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Both length and reverse fail here with IllegalArgumentException, so a variant that is a real
   * list has to override them.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ConstraintList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

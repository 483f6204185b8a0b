/*
 * Abstract base for the six numeric comparison kinds (different, equal, greater-or-equal, greater,
 * less-or-equal, less), each reported by its own is-test that answers false here and is true only
 * in the matching variant. fromTerm converts an ATerm by asking each kind's reader in turn;
 * fromString and fromStream first obtain that ATerm from the shared atermFactory, from text or
 * from a stream.
 */
package tom.engine.adt.tomconstraint.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.TomConstraintAbstractType;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumDifferent;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumEqual;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumGreaterOrEqualThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumGreaterThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessOrEqualThan;
import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessThan;

public abstract class NumericConstraintType extends TomConstraintAbstractType {

  public boolean isNumDifferent() {
    return false;
  }

  public boolean isNumEqual() {
    return false;
  }

  public boolean isNumGreaterOrEqualThan() {
    return false;
  }

  public boolean isNumGreaterThan() {
    return false;
  }

  public boolean isNumLessOrEqualThan() {
    return false;
  }

  public boolean isNumLessThan() {
    return false;
  }

  /**
   * Readers are tried in the fixed order shown and each returns null for a term it does not
   * accept, so the first match is returned. If all six return null the term has no numeric kind
   * and IllegalArgumentException carries the term's text.
   */
  public static NumericConstraintType fromTerm(ATerm trm) {
    NumericConstraintType tmp;
    if((tmp = NumDifferent.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NumEqual.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NumGreaterOrEqualThan.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NumGreaterThan.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NumLessOrEqualThan.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = NumLessThan.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a NumericConstraintType " + trm);
  }

  public static NumericConstraintType fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * IOException from reading the stream propagates unchanged; a stream that reads but holds no
   * comparison term fails later in fromTerm.
   */
  public static NumericConstraintType fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Comparison kinds are not lists, so length and reverse throw IllegalArgumentException naming
   * the runtime class instead of returning a value.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public NumericConstraintType reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

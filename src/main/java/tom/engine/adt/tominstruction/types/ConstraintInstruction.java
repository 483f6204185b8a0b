/*
 * Abstract ConstraintInstruction sort: every accessor and list operation fails at this level, so a
 * concrete variant answers only for the fields it overrides. The static fromTerm, fromString and
 * fromStream methods turn an ATerm, its text or a stream into the matching variant.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tominstruction.TomInstructionAbstractType;
import tom.engine.adt.tomoption.types.OptionList;

public abstract class ConstraintInstruction extends TomInstructionAbstractType {

  /**
   * Returns false at this level; only an overriding variant can report true.
   */
  public boolean isConstraintInstruction() {
    return false;
  }

  /**
   * The Option, Action and Constraint accessors all throw UnsupportedOperationException here, so a
   * variant without that field fails with a message naming it.
   */
  public OptionList getOption() {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Option");
  }

  public ConstraintInstruction setOption(OptionList _arg) {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Option");
  }

  public Instruction getAction() {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Action");
  }

  public ConstraintInstruction setAction(Instruction _arg) {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Action");
  }

  public Constraint getConstraint() {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Constraint");
  }

  public ConstraintInstruction setConstraint(Constraint _arg) {
    throw new UnsupportedOperationException("This ConstraintInstruction has no Constraint");
  }

  public static ConstraintInstruction fromTerm(ATerm trm) {
    ConstraintInstruction tmp;
    // The fully qualified name selects the variant class that shares this simple name; a null
    // result means no match and becomes an IllegalArgumentException.
    tmp = tom.engine.adt.tominstruction.types.constraintinstruction.ConstraintInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    throw new IllegalArgumentException("This is not a ConstraintInstruction " + trm);
  }

  public static ConstraintInstruction fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ConstraintInstruction fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException, not the UnsupportedOperationException the accessors use, so a
   * handler for one does not catch the other.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ConstraintInstruction reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
}

/*
 * Abstract list sort for ConstraintInstruction values, read through a head and a tail. This base
 * class rejects every head, tail and list operation, and fromTerm decodes an ATerm by asking each
 * list variant in turn.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;

public abstract class ConstraintInstructionList extends TomInstructionAbstractType {

  /**
   * Both tests return false here; a term built as Cons or Empty must come from a variant that
   * overrides one of them.
   */
  public boolean isConsconcConstraintInstruction() {
    return false;
  }

  public boolean isEmptyconcConstraintInstruction() {
    return false;
  }

  /**
   * The head and tail accessors throw UnsupportedOperationException at this level, so check
   * isConsconcConstraintInstruction before reading them.
   */
  public ConstraintInstruction getHeadconcConstraintInstruction() {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no HeadconcConstraintInstruction");
  }

  public ConstraintInstructionList setHeadconcConstraintInstruction(ConstraintInstruction _arg) {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no HeadconcConstraintInstruction");
  }

  public ConstraintInstructionList getTailconcConstraintInstruction() {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no TailconcConstraintInstruction");
  }

  public ConstraintInstructionList setTailconcConstraintInstruction(ConstraintInstructionList _arg) {
    throw new UnsupportedOperationException("This ConstraintInstructionList has no TailconcConstraintInstruction");
  }

  public static ConstraintInstructionList fromTerm(ATerm trm) {
    ConstraintInstructionList tmp;
    // Tries Cons, then Empty, then concConstraintInstruction, and the first non-null decode wins.
    // Reordering these lines changes which variant claims a term that two of them accept. If none
    // matches, the raw term goes into the exception message.
    tmp = tom.engine.adt.tominstruction.types.constraintinstructionlist.ConsconcConstraintInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.constraintinstructionlist.EmptyconcConstraintInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.constraintinstructionlist.concConstraintInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    throw new IllegalArgumentException("This is not a ConstraintInstructionList " + trm);
  }

  /**
   * Parses the text with the inherited atermFactory, then decodes it through fromTerm.
   */
  public static ConstraintInstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ConstraintInstructionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * At this level length and reverse throw IllegalArgumentException; a variant must override them
   * to give a count or a reversed list.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public ConstraintInstructionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
}

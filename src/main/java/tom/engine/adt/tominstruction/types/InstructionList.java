/*
 * Abstract list sort of Instruction values, read through a head and a tail. This base class
 * rejects every head, tail and list operation, and fromTerm decodes an ATerm by trying each list
 * variant.
 */
package tom.engine.adt.tominstruction.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tominstruction.TomInstructionAbstractType;

public abstract class InstructionList extends TomInstructionAbstractType {

  public boolean isConsconcInstruction() {
    return false;
  }

  public boolean isEmptyconcInstruction() {
    return false;
  }

  /**
   * The head and tail accessors throw UnsupportedOperationException here, so test
   * isConsconcInstruction first; this base class carries neither field.
   */
  public Instruction getHeadconcInstruction() {
    throw new UnsupportedOperationException("This InstructionList has no HeadconcInstruction");
  }

  public InstructionList setHeadconcInstruction(Instruction _arg) {
    throw new UnsupportedOperationException("This InstructionList has no HeadconcInstruction");
  }

  public InstructionList getTailconcInstruction() {
    throw new UnsupportedOperationException("This InstructionList has no TailconcInstruction");
  }

  public InstructionList setTailconcInstruction(InstructionList _arg) {
    throw new UnsupportedOperationException("This InstructionList has no TailconcInstruction");
  }

  public static InstructionList fromTerm(ATerm trm) {
    InstructionList tmp;
    // Tries Cons, then Empty, then concInstruction, and the first non-null result wins. A term
    // that none of them accepts raises IllegalArgumentException with the term in its message.
    tmp = tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    tmp = tom.engine.adt.tominstruction.types.instructionlist.concInstruction.fromTerm(trm);
    if(tmp != null) { return tmp; }
    throw new IllegalArgumentException("This is not a InstructionList " + trm);
  }

  public static InstructionList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  /**
   * Reads the term with atermFactory.readFromFile; an IOException propagates unchanged to the
   * caller.
   */
  public static InstructionList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws IllegalArgumentException at this level; a count or a reversed list comes only from a
   * variant that overrides these methods.
   */
  public int length() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }

  public InstructionList reverse() {
    throw new IllegalArgumentException("This " + this.getClass().getName() + " is not a list");
  }
}

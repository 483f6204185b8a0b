/*
 * Abstract sort for a chain made of ConsconcElementaryTheory cells, each pairing an
 * ElementaryTheory head with a Theory tail, or an EmptyconcElementaryTheory. At this level both
 * variant predicates answer false, and the head and tail getters and setters throw
 * UnsupportedOperationException. fromTerm, fromString and fromStream turn an ATerm, or its text or
 * stream form, into the matching variant. length and reverse throw IllegalArgumentException here.
 */
package tom.engine.adt.theory.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.theory.TheoryAbstractType;
import tom.engine.adt.theory.types.theory.ConsconcElementaryTheory;
import tom.engine.adt.theory.types.theory.EmptyconcElementaryTheory;
import tom.engine.adt.theory.types.theory.concElementaryTheory;

public abstract class Theory extends TheoryAbstractType {

  public  boolean isConsconcElementaryTheory()  {
    return false;
  }

  public  boolean isEmptyconcElementaryTheory()  {
    return false;
  }

  /**
   * This default throws, so a caller holding an arbitrary Theory should check
   * isConsconcElementaryTheory before asking for the head.
   */
  public  ElementaryTheory getHeadconcElementaryTheory()  {
    throw new UnsupportedOperationException("This Theory has no HeadconcElementaryTheory");
  }

  public Theory setHeadconcElementaryTheory(ElementaryTheory _arg) {
    throw new UnsupportedOperationException("This Theory has no HeadconcElementaryTheory");
  }
  public  Theory getTailconcElementaryTheory()  {
    throw new UnsupportedOperationException("This Theory has no TailconcElementaryTheory");
  }

  public Theory setTailconcElementaryTheory(Theory _arg) {
    throw new UnsupportedOperationException("This Theory has no TailconcElementaryTheory");
  }

  /**
  * Builds a Theory from an ATerm
  * @return the matching Theory
  */
  public static Theory fromTerm(ATerm trm) {
    // Checks ConsconcElementaryTheory, then EmptyconcElementaryTheory, then concElementaryTheory,
    // and returns the first non-null result, so an earlier form takes precedence. A term that none
    // of them recognises throws IllegalArgumentException naming the term.
    Theory tmp;
    if ((tmp = ConsconcElementaryTheory.fromTerm(trm)) != null) {
      return tmp;
    }
    if ((tmp = EmptyconcElementaryTheory.fromTerm(trm)) != null) {
      return tmp;
    }
    if ((tmp = concElementaryTheory.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a Theory " + trm);
  }

  public static Theory fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Theory fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Theory reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

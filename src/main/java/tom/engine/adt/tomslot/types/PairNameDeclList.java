/*
 * Sort-level base for lists of PairNameDecl. Its head and tail accessors throw unless overridden,
 * and fromTerm picks the constructor by trying each one's parser in turn. Text and streams go
 * through the shared ATerm factory into fromTerm.
 */
package tom.engine.adt.tomslot.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomslot.TomSlotAbstractType;
import tom.engine.adt.tomslot.types.pairnamedecllist.ConsconcPairNameDecl;
import tom.engine.adt.tomslot.types.pairnamedecllist.EmptyconcPairNameDecl;
import tom.engine.adt.tomslot.types.pairnamedecllist.concPairNameDecl;

public abstract class PairNameDeclList extends TomSlotAbstractType {

  public boolean isConsconcPairNameDecl() {
    return false;
  }

  public boolean isEmptyconcPairNameDecl() {
    return false;
  }

  public PairNameDecl getHeadconcPairNameDecl() {
    throw new UnsupportedOperationException("This PairNameDeclList has no HeadconcPairNameDecl");
  }

  public PairNameDeclList setHeadconcPairNameDecl(PairNameDecl _arg) {
    throw new UnsupportedOperationException("This PairNameDeclList has no HeadconcPairNameDecl");
  }

  public PairNameDeclList getTailconcPairNameDecl() {
    throw new UnsupportedOperationException("This PairNameDeclList has no TailconcPairNameDecl");
  }

  public PairNameDeclList setTailconcPairNameDecl(PairNameDeclList _arg) {
    throw new UnsupportedOperationException("This PairNameDeclList has no TailconcPairNameDecl");
  }

  public static PairNameDeclList fromTerm(ATerm trm) {
    PairNameDeclList tmp;
    // First match wins: ConsconcPairNameDecl and EmptyconcPairNameDecl are tried first, then
    // concPairNameDecl. Each returns null on a mismatch, and the exception is thrown only when all
    // three do.
    if((tmp = ConsconcPairNameDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyconcPairNameDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = concPairNameDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a PairNameDeclList " + trm);
  }

  /**
   * atermFactory.parse turns the text into an ATerm first, so a malformed string fails there
   * before fromTerm runs.
   */
  public static PairNameDeclList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static PairNameDeclList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Throws unless a subclass overrides it, and the message names the runtime class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public PairNameDeclList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

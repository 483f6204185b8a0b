/*
 * Abstract list sort of operator declarations built from cons cells, each holding a head
 * OperatorDecl and a tail OperatorDeclList, and an empty cell. The tests default to false and the
 * head and tail accessors throw UnsupportedOperationException, so only a cons cell answers them.
 * Text and streams are parsed into an ATerm and resolved by fromTerm.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.operatordecllist.ConcOperatorDecl;
import tom.gom.adt.gom.types.operatordecllist.ConsConcOperatorDecl;
import tom.gom.adt.gom.types.operatordecllist.EmptyConcOperatorDecl;

public abstract class OperatorDeclList extends GomAbstractType {

  public boolean isConsConcOperatorDecl() {
    return false;
  }

  public boolean isEmptyConcOperatorDecl() {
    return false;
  }

  public OperatorDecl getHeadConcOperatorDecl() {
    throw new UnsupportedOperationException("This OperatorDeclList has no HeadConcOperatorDecl");
  }

  public OperatorDeclList setHeadConcOperatorDecl(OperatorDecl _arg) {
    throw new UnsupportedOperationException("This OperatorDeclList has no HeadConcOperatorDecl");
  }

  public OperatorDeclList getTailConcOperatorDecl() {
    throw new UnsupportedOperationException("This OperatorDeclList has no TailConcOperatorDecl");
  }

  public OperatorDeclList setTailConcOperatorDecl(OperatorDeclList _arg) {
    throw new UnsupportedOperationException("This OperatorDeclList has no TailConcOperatorDecl");
  }

  /**
   * The nested cons and empty encodings are tried before the flat ConcOperatorDecl form, which
   * lists all the elements as arguments of one application. The first non-null result is returned,
   * otherwise IllegalArgumentException.
   */
  public static OperatorDeclList fromTerm(ATerm trm) {
    OperatorDeclList tmp;
    if((tmp = ConsConcOperatorDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyConcOperatorDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConcOperatorDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a OperatorDeclList " + trm);
  }

  public static OperatorDeclList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static OperatorDeclList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Left throwing; the list classes below this sort are expected to supply the real length and
   * reversal.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public OperatorDeclList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

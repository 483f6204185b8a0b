/*
 * Abstract sort for lists of class names, with throwing defaults for the head and tail accessors
 * that only a cons cell supplies, and parsing from text, streams or ATerms. fromTerm tries the
 * cons form, then the empty form, then the flat ConcClassName form, and returns the first non-null
 * result.
 */
package tom.gom.adt.objects.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.objects.ObjectsAbstractType;
import tom.gom.adt.objects.types.classnamelist.ConcClassName;
import tom.gom.adt.objects.types.classnamelist.ConsConcClassName;
import tom.gom.adt.objects.types.classnamelist.EmptyConcClassName;

public abstract class ClassNameList extends ObjectsAbstractType {

  public boolean isConsConcClassName() {
    return false;
  }

  public boolean isEmptyConcClassName() {
    return false;
  }

  /**
   * These defaults throw UnsupportedOperationException for any list that does not override them,
   * for example one with no head to return.
   */
  public ClassName getHeadConcClassName() {
    throw new UnsupportedOperationException("This ClassNameList has no HeadConcClassName");
  }

  public ClassNameList setHeadConcClassName(ClassName _arg) {
    throw new UnsupportedOperationException("This ClassNameList has no HeadConcClassName");
  }

  public ClassNameList getTailConcClassName() {
    throw new UnsupportedOperationException("This ClassNameList has no TailConcClassName");
  }

  public ClassNameList setTailConcClassName(ClassNameList _arg) {
    throw new UnsupportedOperationException("This ClassNameList has no TailConcClassName");
  }

  /**
   * A null from one parser passes the term on to the next; a term that none of them accept raises
   * IllegalArgumentException with the term in the message.
   */
  public static ClassNameList fromTerm(ATerm trm) {
    ClassNameList tmp;
    if((tmp = ConsConcClassName.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyConcClassName.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConcClassName.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ClassNameList " + trm);
  }

  public static ClassNameList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ClassNameList fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * These defaults throw for any ClassNameList that does not override them, and name its runtime
   * class in the message.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ClassNameList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

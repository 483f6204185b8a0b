/*
 * Defines the TermList sort: variant tests default to false, head and tail accessors throw until a
 * constructor overrides them, and fromTerm turns an ATerm into the first variant whose parser
 * accepts it. fromString and fromStream parse text or a stream into an ATerm and hand it to
 * fromTerm.
 */
package tom.gom.adt.rule.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.rule.RuleAbstractType;
import tom.gom.adt.rule.types.termlist.ConsTermList;
import tom.gom.adt.rule.types.termlist.EmptyTermList;

public abstract class TermList extends RuleAbstractType {

  public boolean isConsTermList() {
    return false;
  }

  public boolean isEmptyTermList() {
    return false;
  }

  /**
   * Only a cons variant overrides this; called on any other TermList it throws
   * UnsupportedOperationException.
   */
  public Term getHeadTermList() {
    throw new UnsupportedOperationException("This TermList has no HeadTermList");
  }

  public TermList setHeadTermList(Term _arg) {
    throw new UnsupportedOperationException("This TermList has no HeadTermList");
  }

  public TermList getTailTermList() {
    throw new UnsupportedOperationException("This TermList has no TailTermList");
  }

  public TermList setTailTermList(TermList _arg) {
    throw new UnsupportedOperationException("This TermList has no TailTermList");
  }

  /**
   * Each constructor parser returns null on a mismatch, so the first non-null result wins; the
   * order is cons, then empty, then the flat list form.
   */
  public static TermList fromTerm(ATerm trm) {
    TermList tmp;
    if((tmp = ConsTermList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyTermList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = tom.gom.adt.rule.types.termlist.TermList.fromTerm(trm)) != null) {
      return tmp;
    }
    // A term none of the parsers accept is an error here, not a null result.
    throw new IllegalArgumentException("This is not a TermList " + trm);
  }

  public static TermList fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TermList fromStream(InputStream stream) throws IOException {
    // Reads a term from the stream and converts it like fromString; an I/O failure is passed on as
    // IOException.
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * List variants override this; every other TermList throws.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TermList reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

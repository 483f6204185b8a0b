/*
 * Sort-level base for target-language terms. The defaults make each accessor throw and each test
 * return false, so only the concrete constructor overrides what it really holds. fromString and
 * fromStream parse text or a stream into an ATerm and pass it to fromTerm, which tries the one
 * known constructor and rejects anything else.
 */
package tom.engine.adt.tomsignature.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.tomsignature.TomSignatureAbstractType;

public abstract class TargetLanguage extends TomSignatureAbstractType {

  public boolean isTargetLanguage() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This TargetLanguage has no Name");
  }

  public TargetLanguage setName(String _arg) {
    throw new UnsupportedOperationException("This TargetLanguage has no Name");
  }

  public static TargetLanguage fromTerm(ATerm trm) {
    TargetLanguage tmp;
    // The constructor's reader returns null when the name or shape does not match, and that null
    // turns into the exception below instead of escaping to the caller.
    if((tmp = tom.engine.adt.tomsignature.types.targetlanguage.TargetLanguage.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a TargetLanguage " + trm);
  }

  public static TargetLanguage fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static TargetLanguage fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * This sort has no list constructor, so length and reverse always throw.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public TargetLanguage reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

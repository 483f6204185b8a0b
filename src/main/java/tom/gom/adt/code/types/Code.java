/*
 * Abstract sort for Code terms. Every is-test answers false, and every accessor and setter throws
 * UnsupportedOperationException, so each concrete constructor overrides only those that match its
 * own fields. fromTerm, fromString and fromStream turn ATerm input into a Code by trying each
 * known constructor's parser in a fixed order.
 */
package tom.gom.adt.code.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.code.CodeAbstractType;
import tom.gom.adt.code.types.code.CodeList;
import tom.gom.adt.code.types.code.ConsCodeList;
import tom.gom.adt.code.types.code.Empty;
import tom.gom.adt.code.types.code.EmptyCodeList;
import tom.gom.adt.code.types.code.FullOperatorClass;
import tom.gom.adt.code.types.code.FullSortClass;
import tom.gom.adt.gom.types.OperatorDecl;
import tom.gom.adt.gom.types.SortDecl;

public abstract class Code extends CodeAbstractType {

  public boolean isEmpty() {
    return false;
  }

  public boolean isFullOperatorClass() {
    return false;
  }

  public boolean isFullSortClass() {
    return false;
  }

  public boolean isConsCodeList() {
    return false;
  }

  public boolean isEmptyCodeList() {
    return false;
  }

  public OperatorDecl getOperator() {
    throw new UnsupportedOperationException("This Code has no Operator");
  }

  /**
   * Setters mirror the getters: constructors without the field throw, and those that have it
   * return a term from make.
   */
  public Code setOperator(OperatorDecl _arg) {
    throw new UnsupportedOperationException("This Code has no Operator");
  }

  public SortDecl getSort() {
    throw new UnsupportedOperationException("This Code has no Sort");
  }

  public Code setSort(SortDecl _arg) {
    throw new UnsupportedOperationException("This Code has no Sort");
  }

  public Code getHeadCodeList() {
    throw new UnsupportedOperationException("This Code has no HeadCodeList");
  }

  public Code setHeadCodeList(Code _arg) {
    throw new UnsupportedOperationException("This Code has no HeadCodeList");
  }

  public Code getTailCodeList() {
    throw new UnsupportedOperationException("This Code has no TailCodeList");
  }

  public Code setTailCodeList(Code _arg) {
    throw new UnsupportedOperationException("This Code has no TailCodeList");
  }

  /**
   * The first parser that returns non-null wins, so order matters if two could accept the same
   * term. A term that no parser accepts raises IllegalArgumentException that includes the term's
   * text.
   */
  public static Code fromTerm(ATerm trm) {
    Code tmp;
    if((tmp = Empty.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = FullOperatorClass.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = FullSortClass.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = ConsCodeList.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = EmptyCodeList.fromTerm(trm)) != null) {
      return tmp;
    }
    // CodeList reads the flat form CodeList(a,b,...) printed by CodeList.toStringBuilder, while
    // ConsCodeList reads the nested two-argument form.
    if((tmp = CodeList.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a Code " + trm);
  }

  public static Code fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static Code fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * Only list classes override length and reverse; on any other Code both throw.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public Code reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

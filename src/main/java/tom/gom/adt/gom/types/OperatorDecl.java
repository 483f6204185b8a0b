/*
 * Abstract sort of operator declarations with one variant holding a name, a sort declaration and a
 * typed production. Each accessor throws UnsupportedOperationException and isOperatorDecl answers
 * false until the variant overrides them. The static readers all funnel into fromTerm, which
 * delegates to that variant.
 */
package tom.gom.adt.gom.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.gom.adt.gom.GomAbstractType;

public abstract class OperatorDecl extends GomAbstractType {

  public boolean isOperatorDecl() {
    return false;
  }

  public String getName() {
    throw new UnsupportedOperationException("This OperatorDecl has no Name");
  }

  public OperatorDecl setName(String _arg) {
    throw new UnsupportedOperationException("This OperatorDecl has no Name");
  }

  /**
   * The sort and the production accessors follow the same pattern as the name: throwing here and
   * meaningful only on the variant.
   */
  public SortDecl getSort() {
    throw new UnsupportedOperationException("This OperatorDecl has no Sort");
  }

  public OperatorDecl setSort(SortDecl _arg) {
    throw new UnsupportedOperationException("This OperatorDecl has no Sort");
  }

  public TypedProduction getProd() {
    throw new UnsupportedOperationException("This OperatorDecl has no Prod");
  }

  public OperatorDecl setProd(TypedProduction _arg) {
    throw new UnsupportedOperationException("This OperatorDecl has no Prod");
  }

  /**
   * The variant is named by its full package path because it shares this simple name; its null
   * result, meaning no match, becomes IllegalArgumentException.
   */
  public static OperatorDecl fromTerm(ATerm trm) {
    OperatorDecl tmp;
    if((tmp = tom.gom.adt.gom.types.operatordecl.OperatorDecl.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a OperatorDecl " + trm);
  }

  public static OperatorDecl fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static OperatorDecl fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public OperatorDecl reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}

/*
 * Wraps a single value as a childless leaf node. Every index access throws
 * IndexOutOfBoundsException, and setChildren accepts only an empty array, returning this same
 * wrapper unchanged.
 */
package tom.library.sl;

public class VisitableBuiltin<T> implements Visitable {
  private final T builtin;

  public VisitableBuiltin(T builtin) {
    this.builtin = builtin;
  }

  public T getBuiltin() {
    return builtin;
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable v) {
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
  }

  public Visitable setChildren(Visitable[] children) {
    if(children.length == 0) {
      return this;
    }
    throw new IndexOutOfBoundsException();
  }
}

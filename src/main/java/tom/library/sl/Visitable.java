/*
 * Positional child access for tree nodes, where the setters return a node instead of void.
 */
package tom.library.sl;

public interface Visitable {
  int getChildCount();

  Visitable getChildAt(int index);

  Visitable setChildAt(int index, Visitable v);

  Visitable[] getChildren();

  Visitable setChildren(Visitable[] children);
}

/*
 * Builds a Slot from a fixed name and the SortDecl that a child strategy produces from the input
 * term. The sort strategy is the only visitable child, so traversals that rewrite children can
 * replace it, while the name stays as given at construction. The entry points set up or reuse an
 * environment and call visit(Introspector), which lets the child rewrite the subject and then
 * wraps the result in a Slot.
 */
package tom.gom.adt.gom.strategy.slot;

import tom.gom.adt.gom.types.SortDecl;
import tom.gom.adt.gom.types.slot.Slot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Slot implements Strategy {

  protected Environment environment;
  /**
   * Copied into every Slot built, and not reachable through the child accessors.
   */
  private String _Name;
  /**
   * Its result must be a SortDecl, or the casts below throw ClassCastException.
   */
  private Strategy _Sort;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  // only the sort is a strategy child; the name is a plain value
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Sort;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Sort = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_Sort};
  }

  /**
   * Reads only the first entry; an empty array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _Sort = (Strategy) children[0];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,( VisitableIntrospector.getInstance()));
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,( VisitableIntrospector.getInstance()));
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,( VisitableIntrospector.getInstance()));
  }

  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Makes a new environment whose root is the term, then runs the sort child through
   * visit(Introspector). It returns the root on success, or throws VisitFailure when the status is
   * anything other than SUCCESS.
   */
  public Object visit(Object any, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Make_Slot(String _Name, Strategy _Sort) {
    this._Name = _Name;
    this._Sort = _Sort;
  }

  /**
   * Runs the sort child on the input without an environment; any VisitFailure from the child
   * propagates.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    SortDecl new_Sort = (SortDecl) _Sort.visit(any, introspector);
    return Slot.make(_Name, new_Sort);
  }

  public int visit(Introspector introspector) {
    // If the sort strategy fails, its status is returned. Otherwise the subject it leaves is taken as the sort.
    int status = _Sort.visit(introspector);
    if(status != Environment.SUCCESS) {
      return status;
    }
    // Unlike the two-child constructor, this method does not save and restore the subject, because
    // only one child reads it.
    SortDecl new_Sort = (SortDecl) getEnvironment().getSubject();
    getEnvironment().setSubject(Slot.make(_Name, new_Sort));
    return Environment.SUCCESS;
  }

}

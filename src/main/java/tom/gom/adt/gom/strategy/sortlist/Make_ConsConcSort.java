/*
 * Builds a ConsConcSort from the results of two child strategies, one producing the head Sort and
 * one the tail SortList. visit(Introspector) runs both children in the shared environment: it
 * reads the head's result from the subject, puts the original subject back, runs the tail, and
 * replaces the subject with the new pair. visitLight does the same on a bare term with no
 * environment. The two visit(…, Introspector) entry points set up an environment, run
 * visit(Introspector), and then either return the root or throw VisitFailure.
 */
package tom.gom.adt.gom.strategy.sortlist;

import tom.gom.adt.gom.types.Sort;
import tom.gom.adt.gom.types.SortList;
import tom.gom.adt.gom.types.sortlist.ConsConcSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcSort implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) { environment = env; }

  /**
   * Any path that reaches the environment before init or setEnvironment has stored one ends here
   * with a RuntimeException.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 2; }

  /**
   * Index 0 is the head strategy and index 1 the tail. Any other index throws, which matches
   * getChildCount.
   */
  public Visitable getChildAt(int index) {
    switch(index) {

      case 0: return _HeadConcSort;

      case 1: return _TailConcSort;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {

      case 0: _HeadConcSort = (Strategy) child; return this;

      case 1: _TailConcSort = (Strategy) child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{ _HeadConcSort,  _TailConcSort};
  }

  /**
   * The array must hold at least two elements, each a Strategy. A shorter array fails on indexing,
   * and any further elements are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadConcSort = (Strategy) children[0];
    _TailConcSort = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Runs in a new Environment rooted at any, instead of the environment stored by an earlier call.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  private Strategy _HeadConcSort;
  private Strategy _TailConcSort;
  public Make_ConsConcSort( Strategy _HeadConcSort,  Strategy _TailConcSort) {
    this._HeadConcSort = _HeadConcSort;
    this._TailConcSort = _TailConcSort;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Both children receive the same input term, and the head's result is not passed on to the
    // tail.
    Sort new_HeadConcSort = (Sort) _HeadConcSort.visit(any,i);
    SortList new_TailConcSort = (SortList) _TailConcSort.visit(any,i);
    return ConsConcSort.make( new_HeadConcSort,  new_TailConcSort);
  }

  public int visit(Introspector i) {
    // The head runs first, and the tail then starts from the original subject, not from whatever
    // subject the head left.
    Object subject = getEnvironment().getSubject();
    // A non-SUCCESS status from either child is returned as it is, and the subject then holds
    // whatever that child left there.
    int status = _HeadConcSort.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    Sort new_HeadConcSort = (Sort) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _TailConcSort.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    SortList new_TailConcSort = (SortList) getEnvironment().getSubject();
    // This returns SUCCESS once both children succeeded. A child that leaves a value of the wrong
    // type fails the cast.
    getEnvironment().setSubject( ConsConcSort.make( new_HeadConcSort,  new_TailConcSort));
    return Environment.SUCCESS;
  }

}

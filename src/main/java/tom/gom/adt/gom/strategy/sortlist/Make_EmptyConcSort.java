/*
 * A strategy with no children that replaces whatever term it visits with EmptyConcSort.make().
 * visitLight returns that value directly and ignores its input. visit(Introspector) writes the
 * value into the environment's subject and always reports SUCCESS, so both visit(…, Introspector)
 * wrappers return the root rather than throwing VisitFailure.
 */
package tom.gom.adt.gom.strategy.sortlist;

import tom.gom.adt.gom.types.sortlist.EmptyConcSort;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcSort implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) { environment = env; }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 0; }

  /**
   * With no children, every index, 0 included, throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{};
  }

  /**
   * The argument is ignored, so an array of any length, or null, leaves the strategy unchanged.
   */
  public Visitable setChildren(Visitable[] children) {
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
    // This entry point only stores envt through setEnvironment, whereas the other entry point goes
    // through AbstractStrategy.init.
    setEnvironment(envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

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

  public Make_EmptyConcSort() {
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return EmptyConcSort.make();
  }

  /**
   * The previous subject is discarded. getEnvironment throws if no environment has been set first.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject( EmptyConcSort.make());
    return Environment.SUCCESS;
  }

}

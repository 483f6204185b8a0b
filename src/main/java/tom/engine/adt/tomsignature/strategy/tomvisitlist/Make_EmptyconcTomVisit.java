/*
 * Produces an EmptyconcTomVisit whatever the input. It has no child strategies. visitLight returns
 * the value from EmptyconcTomVisit.make regardless of its argument. visit(Introspector) puts that
 * value in place of the environment subject and always returns 0.
 */
package tom.engine.adt.tomsignature.strategy.tomvisitlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_EmptyconcTomVisit implements Strategy  {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) { 
      return environment;
    }
    throw new  RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 0;
  }
  /**
   * With no children every index is out of range, so this and setChildAt always throw.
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
    Visitable[] array = {};
    return array;
  }

  /**
   * The given array is ignored, whether null, empty or not.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Only stores envt, while the object overload below goes through AbstractStrategy.init.
    setEnvironment(envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    // visit(Introspector) always returns 0 here, so the VisitFailure branches in both overloads
    // are not taken.
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return (tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit.make());
  }

  public int visit(Introspector i) {
    // Needs a bound environment, or getEnvironment throws. The previous subject is discarded.
    getEnvironment().setSubject(tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit.make());
    return 0;
  }

}

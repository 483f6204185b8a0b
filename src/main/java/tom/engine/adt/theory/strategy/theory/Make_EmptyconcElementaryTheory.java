/*
 * Builds an EmptyconcElementaryTheory whatever the input, in both light mode and the
 * environment-based status mode. It has no child strategies, so every indexed child access throws
 * IndexOutOfBoundsException and setChildren ignores its argument. The status visit always returns
 * 0, so the VisitFailure branches of the two entry points are never reached.
 */
package tom.engine.adt.theory.strategy.theory;

import tom.engine.adt.theory.types.theory.EmptyconcElementaryTheory;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyconcElementaryTheory implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 0;
  }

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
    Visitable[] children = new Visitable[0];
    return children;
  }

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

  /**
   * Stores envt, runs the status visit, and returns the environment root.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Wraps any as the root of a fresh Environment, so a bare term can go through status mode.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  /**
   * The input is ignored; a new empty value is returned each time.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return EmptyconcElementaryTheory.make();
  }

  /**
   * Overwrites the current subject with a new EmptyconcElementaryTheory, discarding whatever was
   * there, and reports success.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyconcElementaryTheory.make());
    return 0;
  }

}

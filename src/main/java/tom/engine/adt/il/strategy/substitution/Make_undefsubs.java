/*
 * Produces a fresh undefsubs term whatever the input is. It has no children, so both the light
 * path and visit(Introspector) ignore the incoming subject, yield undefsubs.make(), and always
 * succeed.
 */
package tom.engine.adt.il.strategy.substitution;

import tom.engine.adt.il.types.substitution.undefsubs;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_undefsubs implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    // No children, so getChildAt and setChildAt throw IndexOutOfBoundsException for every index,
    // and setChildren ignores its argument.
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[0];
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

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Only stores envt; it does not go through AbstractStrategy.init. Because visit(Introspector)
    // here always returns 0, the result is the environment's root.
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    // Ignores both arguments and builds a new term.
    return undefsubs.make();
  }
  public int visit(Introspector i)
  {


    // Overwrites the previous subject. getEnvironment throws RuntimeException if no environment
    // was set first.
    getEnvironment().setSubject(undefsubs.make());
      return 0;
  }
  }

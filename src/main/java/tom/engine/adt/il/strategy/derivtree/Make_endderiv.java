/*
 * Constant strategy that ignores its input and always produces a fresh endderiv node. It has no
 * children, so the child accessors are empty and any index is out of bounds. visitLight returns
 * the node directly. visit(Introspector) stores it as the environment's subject and always reports
 * status 0.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.endderiv;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_endderiv implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 0;
  }
  /**
   * No index is valid, because the switch has only a default branch.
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
   * Ignores the array entirely and returns this unchanged.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }
  public Visitable visit(Environment envt)
      throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any)
      throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any)
      throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public java.lang.Object visit(final Environment envt, Introspector i) throws VisitFailure {
    // Stores the environment directly with setEnvironment, unlike the other builders, which call
    // AbstractStrategy.init.
    setEnvironment(envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } 
    throw new VisitFailure();
  }

  public java.lang.Object visit(java.lang.Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } 
    throw new VisitFailure();
  }
  /**
   * Neither the object nor the introspector is read.
   */
  public java.lang.Object visitLight(java.lang.Object any, Introspector i) throws VisitFailure {
    return endderiv.make();
  }
  /**
   * Always returns 0, so both public visit entry points return the root and never throw
   * VisitFailure from a non-zero status.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(endderiv.make());
    return 0;
  }
}

/*
 * Produces an empty label list regardless of the term it is given. visitLight returns
 * EmptyLabelList.make() directly, while visit(Introspector) stores it as the environment's subject
 * and reports success. The visit overloads take or create an environment, run that step and hand
 * back the environment's root. With no children, it is a leaf for traversal.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.tlabellist.EmptyLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyLabelList implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      // Thrown if visit(Introspector) is called on an instance that has never been given an
      // environment.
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
    Visitable[] args = new Visitable[0];
    return args;
  }

  /**
   * There are no children, so the array is ignored and the instance is returned as it is.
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
    setEnvironment(envt);

    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    // The input becomes the root of a fresh environment, so a plain term can be visited without
    // the caller building an Environment.
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return EmptyLabelList.make();
  }

  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyLabelList.make());
    // Returning 0 unconditionally means this strategy never fails.
    return 0;
  }
}

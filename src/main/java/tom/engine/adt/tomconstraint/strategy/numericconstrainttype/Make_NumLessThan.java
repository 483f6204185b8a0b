/*
 * Strategy with no children that discards its input and yields a fresh NumLessThan. Each visit
 * form leads to visit(Introspector), which writes that term as the environment's subject, in the
 * environment the caller passes or in a new one rooted at the argument.
 */
package tom.engine.adt.tomconstraint.strategy.numericconstrainttype;

import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumLessThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_NumLessThan implements Strategy {

  /**
   * Traversal state for the current run; null until setEnvironment or visit(Object, Introspector)
   * provides it.
   */
  protected Environment environment;
  /**
   * Throws rather than returning null, so using visit(Introspector) without an environment fails
   * straight away.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }


  public void setEnvironment(Environment env) { this.environment = env; }

  /**
   * As a leaf it has zero children: getChildAt and setChildAt throw for every index, and
   * setChildren returns this unchanged.
   */
  public int getChildCount() {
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
    return (Visitable[])new Visitable[] {};
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Adopts the given environment, puts a new term in as its subject, and returns its root;
   * visit(Introspector) here returns 0 every time.
   */
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    int status;
    this.setEnvironment(envt);
    status = visit(introspector);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Starts a new Environment rooted at the argument, runs the same steps, and hands back that
   * environment's root.
   */
  public Object visit(Object any, Introspector introspector) throws VisitFailure {
    int status;
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    status = visit(introspector);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Reads neither its arguments nor the environment; it returns a new NumLessThan on every call.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    return NumLessThan.make();
  }

  /**
   * Overwrites the environment's subject with a new NumLessThan and reports success as 0.
   */
  public int visit(Introspector introspector) {
    getEnvironment().setSubject(NumLessThan.make());
    return 0;
  }
}

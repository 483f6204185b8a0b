/*
 * Produces the constant EmptyAndInstruction term, which takes no children and ignores its input.
 * visit(Introspector) overwrites the environment's subject with that term and always returns 0.
 * visitLight returns the term directly, and the other visit overloads wrap these two.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyAndInstruction implements Strategy {
  /**
   * Null until it is assigned. getEnvironment throws a RuntimeException in that state.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (this.environment != null) {
      return this.environment;
    }
    throw new RuntimeException("environment not initialized");
  }


  public int getChildCount() {
    return 0;
  }

  /**
   * There are no children, so every index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    return children;
  }

  /**
   * Ignores the argument entirely, including null or an array of any length.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Stores envt directly instead of calling AbstractStrategy.init. Because visit(i) returns only
   * 0, the VisitFailure branch here is never taken.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Make_EmptyAndInstruction() {
  }
  /**
   * Ignores any and returns the constant term without touching any environment.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    return tom.engine.adt.tominstruction.types.instruction.EmptyAndInstruction.make();
  }

  /**
   * Whatever subject was there is discarded.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.EmptyAndInstruction.make());
    return 0;
  }

}

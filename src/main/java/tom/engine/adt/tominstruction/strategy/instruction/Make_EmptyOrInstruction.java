/*
 * Produces the constant EmptyOrInstruction term, which has no children and ignores what it visits.
 * visit(Introspector) replaces the environment's subject with that term and returns 0, while
 * visitLight returns it directly. The remaining visit overloads set up an environment and delegate
 * to these two.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyOrInstruction implements Strategy {
  /**
   * Null until it is assigned. getEnvironment throws a RuntimeException while it is null.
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
   * The array is ignored, whether it is null, empty or longer.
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
   * Stores envt with setEnvironment alone. Since visit(i) only returns 0, this method returns the
   * root and never reaches the VisitFailure branch.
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
  public Make_EmptyOrInstruction() {
  }
  /**
   * Ignores any and returns the constant term.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    return tom.engine.adt.tominstruction.types.instruction.EmptyOrInstruction.make();
  }

  /**
   * Overwrites the current subject unconditionally.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.EmptyOrInstruction.make());
    return 0;
  }

}

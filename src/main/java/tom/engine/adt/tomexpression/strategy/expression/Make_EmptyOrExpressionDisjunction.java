/*
 * Builds the constant expression EmptyOrExpressionDisjunction as a strategy. Whatever subject it
 * is applied to, the result is a fresh EmptyOrExpressionDisjunction.make() value. It has no child
 * strategies, so the child accessors report zero children and reject every index. The full visit
 * paths install an environment, call visit(Introspector) to replace the subject, and turn any
 * status other than SUCCESS into VisitFailure; visitLight skips the environment and returns the
 * value directly.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyOrExpressionDisjunction implements Strategy  {
  /**
   * Set by setEnvironment or AbstractStrategy.init; getEnvironment throws if a visit method reads
   * it before either has run.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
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
    Visitable[] children=new Visitable[0];
    return children;
  }

  /**
   * There are no children to assign, so the array is ignored and this is returned unchanged.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment env) throws VisitFailure {
    return (Visitable) this.visit(env, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Uses the caller's environment as given and, after visit(i) has replaced the subject, returns
   * that environment's root.
   */
  public Object visit(Environment env, Introspector i) throws VisitFailure {
    this.setEnvironment(env);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Ignores both any and i, so the result never depends on the input.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    return tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction.make();
  }

  /**
   * Always succeeds, and the previous subject is overwritten without being read.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.EmptyOrExpressionDisjunction.make());

    return Environment.SUCCESS;
  }
}

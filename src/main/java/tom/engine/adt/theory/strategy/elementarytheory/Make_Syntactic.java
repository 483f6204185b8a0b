/*
 * Leaf strategy that discards its subject and substitutes the term from Syntactic.make(); it never
 * fails by itself. It implements Strategy directly and so carries its own environment field. Every
 * visit overload either takes over the caller's environment or creates one, runs
 * visit(Introspector) to overwrite the current subject, and returns the environment root.
 */
package tom.engine.adt.theory.strategy.elementarytheory;

import tom.engine.adt.theory.types.elementarytheory.Syntactic;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Syntactic implements Strategy
{

  protected Environment environment;

  public void setEnvironment(Environment env)
  {
    environment = env;
  }

  public Environment getEnvironment()
  {
    if (environment != null) {
      return environment;
    }
    // Any access before an environment has been set, directly or through a visit, raises this
    // exception.
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount()
  {
    return 0;
  }

  public Visitable getChildAt(int index)
  {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child)
  {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren()
  {
    return new Visitable[0];
  }

  /**
   * Having no children, this ignores the supplied array and returns the strategy unchanged.
   */
  public Visitable setChildren(Visitable[] children)
  {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure
  {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure
  {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure
  {
    // A fresh Environment is attached first, because getEnvironment would throw on the still-null
    // field.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * The light visit skips the environment and returns a new term, whatever the input.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
		return Syntactic.make();
  }

  public int visit(Introspector i)
  {
		getEnvironment().setSubject(Syntactic.make());
		return 0;
  }
}

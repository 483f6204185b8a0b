/*
 * Turns whatever term it is applied to into a new Dup2 term from the no-argument Dup2.make().
 * Calls that take a Visitable supply VisitableIntrospector's instance and forward to the generic
 * overloads. Those reach visit(Introspector), which stores the term as the environment's subject
 * and returns SUCCESS. visitLight bypasses the environment and returns the term directly. The
 * strategy has no children, so it exposes none and rejects every child index.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Dup2;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_Dup2  extends Object implements Strategy 
{
  /**
   * content of the class
   */
  /* default API code of methods*/
  protected Environment environment;
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
  public  Environment  getEnvironment() 
  {
    if(environment != null)
      return environment;
    // A missing environment is reported by this exception instead of a null return.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() 
  {
    return 0;
  }

  public Visitable getChildAt(int index) 
  {
    // Because getChildCount returns 0, there is no valid index, and 0 throws as well.
    switch(index) 
    {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) 
  {
    switch(index) 
    {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() 
  {
    return new Visitable[0];
  }

  public Visitable setChildren(Visitable[] children) 
  {
    // The array is ignored and the same strategy is returned, since no children exist to be
    // swapped.
    return this;
  }

  public Visitable visit(Environment env) throws VisitFailure
  {
    return (Visitable) visit(env,VisitableIntrospector.getInstance());
  }
  public Visitable visit( Visitable any) throws VisitFailure
  {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight( Visitable any) throws VisitFailure
  {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }
  public  Object  visit(Environment env, Introspector introspector)  throws VisitFailure
  {
    // The given environment is stored first, because visit(Introspector) reads it through
    // getEnvironment.
    setEnvironment(env);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      // Any status other than SUCCESS surfaces as a VisitFailure.
      throw new VisitFailure();
    }
  }
  public Object visit( Object any, Introspector i) throws VisitFailure
  {
    // A fresh Environment is created per call, with the argument as its root, before the new term
    // is built.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * end of the content of the class
   */

  public Make_Dup2() {}

  @SuppressWarnings("unchecked")
  public Object visitLight(Object v, Introspector introspector) throws VisitFailure {
    // The input v is not read, so the result is always a new Dup2.
    return Dup2.make();
  }

  public int visit(Introspector introspector) {
    // The existing subject is overwritten without inspection, and SUCCESS is always returned.
    getEnvironment().setSubject(Dup2.make());
    return Environment.SUCCESS;
  }
}

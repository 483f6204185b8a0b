/*
 * Replaces the term it is applied to with a new Dup term from Dup.make(). The four visit overloads
 * that take an environment or a term all funnel into visit(Introspector). That method sets the
 * environment's subject to the new term and returns SUCCESS. visitLight returns the term without
 * using an environment. There are no child strategies, so getChildCount is 0 and indexed access
 * always fails.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Dup;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_Dup  extends Object implements Strategy 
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
    // Throws rather than returning null if visit(Introspector) runs before an environment has been
    // supplied.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() 
  {
    return 0;
  }

  public Visitable getChildAt(int index) 
  {
    // With zero children, every index, including 0, raises IndexOutOfBoundsException.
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
    // The children argument is ignored and this instance is returned unchanged.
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
    // The caller's environment is adopted so that visit(Introspector) can write its subject there.
    setEnvironment(env);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      // A non-SUCCESS status from visit(Introspector) is reported as a VisitFailure.
      throw new VisitFailure();
    }
  }
  public Object visit( Object any, Introspector i) throws VisitFailure
  {
    // Each call starts from a new Environment whose root is the argument, so earlier runs leave no
    // state behind.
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

  public Make_Dup() {}

  @SuppressWarnings("unchecked")
  public Object visitLight(Object v, Introspector introspector) throws VisitFailure {
    // The argument is not consulted; a new Dup is built on every call.
    return Dup.make();
  }

  public int visit(Introspector introspector) {
    // Never fails: the current subject is replaced and SUCCESS is returned unconditionally.
    getEnvironment().setSubject(Dup.make());
    return Environment.SUCCESS;
  }
}

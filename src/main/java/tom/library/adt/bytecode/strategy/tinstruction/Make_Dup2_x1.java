/*
 * Yields a new Dup2_x1 term from Dup2_x1.make() in place of whatever term it is applied to. The
 * environment-based visit overloads all delegate to visit(Introspector). That method places the
 * new term in the environment's subject and returns SUCCESS. visitLight returns the term directly
 * and needs no environment. The strategy has no children of its own, so the child accessors report
 * none and every indexed access throws.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Dup2_x1;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_Dup2_x1  extends Object implements Strategy 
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
    // Throws rather than returning null, so using the strategy before an environment is set fails
    // at once.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() 
  {
    return 0;
  }

  public Visitable getChildAt(int index) 
  {
    // Zero children means every index, including 0, throws IndexOutOfBoundsException.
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
    // There are no children to replace, so the argument is ignored and this instance is returned.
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
    // The environment must be stored before visit(Introspector), which writes the subject through
    // getEnvironment.
    setEnvironment(env);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      // A status other than SUCCESS is converted into a VisitFailure.
      throw new VisitFailure();
    }
  }
  public Object visit( Object any, Introspector i) throws VisitFailure
  {
    // Each call builds on a brand-new Environment whose root is the given term, so no state from
    // earlier calls is reused.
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

  public Make_Dup2_x1() {}

  @SuppressWarnings("unchecked")
  public Object visitLight(Object v, Introspector introspector) throws VisitFailure {
    // The input v is not read; a new Dup2_x1 is returned on every call.
    return Dup2_x1.make();
  }

  public int visit(Introspector introspector) {
    // Replaces the subject unconditionally and reports SUCCESS whatever the subject was before.
    getEnvironment().setSubject(Dup2_x1.make());
    return Environment.SUCCESS;
  }
}

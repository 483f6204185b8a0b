/*
 * Replaces the term it is applied to with a new Dup_x1 term from Dup_x1.make(). Every
 * environment-based visit overload ends in visit(Introspector). That method records the new term
 * as the environment's subject and reports SUCCESS. visitLight returns the term directly, with no
 * environment involved. The strategy has no children, so the child accessors return nothing and
 * throw on any index.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Dup_x1;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_Dup_x1  extends Object implements Strategy 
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
    // Throws rather than returning null when the strategy is run before an environment is
    // supplied.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() 
  {
    return 0;
  }

  public Visitable getChildAt(int index) 
  {
    // Since getChildCount is 0, no index is accepted, and 0 throws too.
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
    // The argument is ignored; with no children there is nothing to set, so this instance comes
    // back unchanged.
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
    // The environment is stored first because visit(Introspector) writes the subject through
    // getEnvironment.
    setEnvironment(env);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      // A non-SUCCESS status is raised as a VisitFailure instead of being returned.
      throw new VisitFailure();
    }
  }
  public Object visit( Object any, Introspector i) throws VisitFailure
  {
    // Each call starts a fresh Environment rooted at the argument, so nothing from earlier calls
    // is carried over.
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

  public Make_Dup_x1() {}

  @SuppressWarnings("unchecked")
  public Object visitLight(Object v, Introspector introspector) throws VisitFailure {
    // The input v is ignored, and a new Dup_x1 is built on every call.
    return Dup_x1.make();
  }

  public int visit(Introspector introspector) {
    // The subject is replaced whatever it held before, and SUCCESS is always returned.
    getEnvironment().setSubject(Dup_x1.make());
    return Environment.SUCCESS;
  }
}

/*
 * Produces a fixed Dstore term, built from the int given to the constructor, whatever term it is
 * applied to. Both environment-based visit overloads route to visit(Introspector). That method
 * stores the new term as the environment's subject and returns SUCCESS. visitLight instead returns
 * the term directly and touches no environment. The environment field must be set, by
 * setEnvironment or one of the visit overloads, before visit(Introspector) runs.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Dstore;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_Dstore  extends Object implements Strategy 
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
    // Throws instead of returning null, so calling visit(Introspector) before any environment is
    // set fails at this point.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() 
  {
    return 0;
  }

  public Visitable getChildAt(int index) 
  {
    // The strategy has zero children, so no index is valid and every value, including 0, throws.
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
    // The array is ignored and this same instance is returned, since there are no children to
    // replace.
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
    // The caller's environment is adopted first because visit(Introspector) reads it through
    // getEnvironment.
    setEnvironment(env);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Object visit( Object any, Introspector i) throws VisitFailure
  {
    // A new Environment is passed to init on each call, so nothing from an earlier run carries
    // over; the argument becomes its root before the term is built.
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

  private int variable;
  public Make_Dstore(int variable) {
    // Kept for every later build, so new Make_Dstore(3) yields Dstore.make(3) on each visit.
    this.variable = variable;
  }

  @SuppressWarnings("unchecked")
  public Object visitLight(Object v, Introspector introspector) throws VisitFailure {
    // The input v is not read; the result depends only on the stored variable.
    return Dstore.make(variable);
  }

  public int visit(Introspector introspector) {
    getEnvironment().setSubject(Dstore.make(variable));
    return Environment.SUCCESS;
  }
}

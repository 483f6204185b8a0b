/*
 * Replaces whatever term it is applied to with a new Dsub term from Dsub.make(), which takes no
 * arguments. The Visitable overloads pass VisitableIntrospector's shared instance down to the
 * generic overloads. Those end in visit(Introspector), which writes the term as the environment's
 * subject and reports SUCCESS. visitLight returns the term directly without any environment. The
 * strategy has no children, so the child accessors expose nothing and reject every index.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Dsub;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class  Make_Dsub  extends Object implements Strategy 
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
    // Fails fast with a RuntimeException when no environment has been set yet.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() 
  {
    return 0;
  }

  public Visitable getChildAt(int index) 
  {
    switch(index) 
    {
      // No index is valid because getChildCount is 0, so even index 0 throws.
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
    // The given array is ignored; with no children there is nothing to replace.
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
    // The environment must be stored before visit(Introspector) runs, since that method writes its
    // subject.
    setEnvironment(env);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      // Any status other than SUCCESS is turned into a VisitFailure instead of being returned.
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Object visit( Object any, Introspector i) throws VisitFailure
  {
    // A fresh Environment is used for each call, and the argument becomes its root before the new
    // term is built.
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

  public Make_Dsub() {}

  @SuppressWarnings("unchecked")
  public Object visitLight(Object v, Introspector introspector) throws VisitFailure {
    // The input v is not read; each call returns a new Dsub term.
    return Dsub.make();
  }

  public int visit(Introspector introspector) {
    // Overwrites the subject regardless of its current value and always reports SUCCESS.
    getEnvironment().setSubject(Dsub.make());
    return Environment.SUCCESS;
  }
}

/*
 * Yields the VARARGS access term regardless of the input, as a strategy with zero children. The
 * environment path sets the subject to VARARGS.make() and signals success with 0. visitLight
 * simply returns the new term.
 */
package tom.library.adt.bytecode.strategy.taccess;

import tom.library.adt.bytecode.types.taccess.VARARGS;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_VARARGS implements Strategy {
  protected Environment environment;

  /**
   * Plain assignment with no checks, and null is accepted. A null environment makes later
   * getEnvironment calls throw.
   */
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  
  public int getChildCount() {
    return 0;
  }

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
    
    return new Visitable[0];
  }

  /**
   * The passed array is not inspected, so an array of any length or null is accepted and this same
   * instance is returned.
   */
  public Visitable setChildren(Visitable[] children) {
    
    return this;
  }



 
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }
 
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }


  /**
   * The environment is stored as given rather than passed through AbstractStrategy.init. Since
   * visit(i) returns 0, the root is always returned.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    this.setEnvironment(envt);
    int status = visit(i);
    if(status == 0) {
      return (Object) environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Each call gets its own environment rooted at any, so separate calls share no state.
   */
  public  Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

   
    int status = visit(i);
    if(status == 0) {
      return (Object) getEnvironment().getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return VARARGS.make() ;
  }

  /**
   * Fails with RuntimeException from getEnvironment if called before an environment exists.
   * Otherwise the subject is overwritten and 0 is returned.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject( VARARGS.make() );
    return 0;
  }



 
}

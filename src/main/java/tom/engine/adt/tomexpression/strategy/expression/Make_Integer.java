/*
 * Builds a constant Integer expression as a leaf strategy with no children: whatever term it is
 * applied to, the result is Integer.make of the int given to the constructor. Callers pass either
 * an Environment, whose root is returned after the subject is replaced, or a bare term, for which
 * a fresh Environment is created with that term as root. visitLight skips the environment and
 * returns the new Integer directly. Since visit(Introspector) has no failing status, the
 * VisitFailure branches are not reached from it.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Integer implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  /**
   * Throws when neither setEnvironment nor an init call has supplied an environment before a
   * visit.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  int _value;
 

  /*
   * getChildCount
   * getChildAt
   * setChildAt
   * getChildren
   * setChildren
   */

  public int getChildCount() { return 0; }
  /**
   * With zero children, every index, including 0, falls through to the exception.
   */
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
    Visitable[] children = new Visitable[this.getChildCount()];
    
    return children;
  }
  /**
   * The array is ignored because there are no children to replace; the same instance is returned.
   */
  public Visitable setChildren(Visitable[] children) {
    
    return this;
  }

  /*
   * apply: makes this visitor directly applicable to a term
   */

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  /*
   * basic operators
   */

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // envt is stored as given, and visit(i) then overwrites its current subject with the new
    // Integer.
    this.setEnvironment(envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    /* if no environment is initialized here, we create one by default */
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /*
   * constructor
   */
  public Make_Integer(
  int _value) {
    this._value = _value;
  }
    /*
   * visitLight
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // variable's type is int
    // rule's subject arg type is int
      return  tom.engine.adt.tomexpression.types.expression.Integer.make(_value) ;
  }

  public int visit(Introspector i) {
    
    // The current subject is discarded without being read, so the result never depends on the
    // visited term.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.Integer.make(_value));
    return 0;
  }
}

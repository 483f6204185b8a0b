/*
 * Produces an Ineg instruction, which takes no operands, as a strategy with no children. Each full
 * visit installs or creates an environment and then calls visit(Introspector), which sets the
 * subject to Ineg.make() and returns 0. visitLight skips the environment and returns Ineg.make()
 * directly. The subject the strategy is applied to is never inspected.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Ineg;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Ineg implements Strategy  {
  
  /**
   * Environment the core visit writes into. It is null until setEnvironment or a visit entry point
   * runs.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
       this.environment=env;
  } 
  /**
   * Throws a RuntimeException rather than handing back null.
   */
  public Environment getEnvironment() {
    if (environment != null) {
      return (Environment)environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 

  
  /**
   * A leaf: every index to getChildAt or setChildAt is out of bounds, and getChildren yields an
   * empty array.
   */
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
    Visitable[] _children = new Visitable[getChildCount()];
    return _children;
  }

  /**
   * There are no children, so the array is ignored and this is returned.
   */
  public Visitable setChildren(Visitable[] _children) {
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
   * Keeps the caller's environment, whose subject is replaced by the core visit.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  
  /**
   * Starts a new Environment with the given object as root on each call.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
       AbstractStrategy.init(this,new Environment());
       getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  
  public  Make_Ineg() {
  }

  /**
   * Returns Ineg.make() regardless of any and i.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return 
      Ineg.make(); 
  }

  /**
   * Never fails; 0 is the only status it returns.
   */
  public int visit(Introspector i) {

    getEnvironment().setSubject(Ineg.make()); 

    return 0;
  }
}

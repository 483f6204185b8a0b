/*
 * Produces an Iload instruction for the int variable index given to the constructor, as a strategy
 * with no children. The full visit entry points install an environment and then call
 * visit(Introspector), which overwrites the environment's subject with Iload.make(_var).
 * visitLight bypasses the environment and returns the node directly. Calling visit(Introspector)
 * before any environment is set throws from getEnvironment.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Iload;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Iload implements Strategy  {
  
  /**
   * Null until setEnvironment or a visit entry point assigns it. visit(Introspector) writes its
   * result into this environment.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
       this.environment=env;
  } 
  /**
   * Guards every use of the field, so misuse fails with a RuntimeException instead of a
   * NullPointerException later.
   */
  public Environment getEnvironment() {
    if (environment != null) {
      return (Environment)environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 

  
  /**
   * Zero children, so any index passed to getChildAt or setChildAt throws
   * IndexOutOfBoundsException.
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
   * Nothing to replace; returns the same instance unchanged.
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
   * Unlike visit(Object, ...), this reuses the given environment, so the new subject is visible to
   * the caller.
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
   * Wraps a plain object in a new Environment as root before running the core visit.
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
  
  private int _var;
  public  Make_Iload(int _var) {
    this._var=_var;
  }

  /**
   * The input is not read: new Make_Iload(4) returns Iload.make(4) whatever any is.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return 
      Iload.make(_var); 
  }

  /**
   * Cannot fail; it always returns 0 after replacing the subject.
   */
  public int visit(Introspector i) {

    getEnvironment().setSubject(Iload.make(_var)); 

    return 0;
  }
}

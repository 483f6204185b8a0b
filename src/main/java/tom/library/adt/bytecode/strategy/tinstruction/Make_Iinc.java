/*
 * Builds a fixed Iinc instruction from the two ints given at construction, as a strategy with no
 * children. Every full visit path ends in visit(Introspector), which ignores the current subject
 * and replaces it with Iinc.make(_incr, _var). visitLight skips the environment and just returns
 * that node. An environment must be installed first, by visit(Environment, ...) or visit(Object,
 * ...), because the core visit reads it through getEnvironment.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Iinc;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Iinc implements Strategy  {
  
  /**
   * Environment whose subject gets replaced. It stays null until setEnvironment or one of the
   * visit entry points installs it.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
       this.environment=env;
  } 
  /**
   * Throws instead of returning null, so calling visit(Introspector) on a fresh instance fails
   * here.
   */
  public Environment getEnvironment() {
    if (environment != null) {
      return (Environment)environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 

  
  /**
   * A leaf node: getChildAt and setChildAt reject every index, and getChildren returns an empty
   * array.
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
   * The argument is ignored because there are no children to replace.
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
   * Uses the caller's environment as it is, so the caller sees the new subject afterwards.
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
   * Each call starts from a new Environment whose root is the given object.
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
  
  private int _incr;
private int _var;
  public  Make_Iinc(int _incr,int _var) {
    this._incr=_incr;
    this._var=_var;
  }

  /**
   * Ignores both arguments: new Make_Iinc(1, 3).visitLight(x, i) gives Iinc.make(1, 3) for any x.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return 
      Iinc.make(_incr,_var); 
  }

  /**
   * Always reports success with 0, so the VisitFailure branches above are not taken by this class.
   */
  public int visit(Introspector i) {

    getEnvironment().setSubject(Iinc.make(_incr,_var)); 

    return 0;
  }
}

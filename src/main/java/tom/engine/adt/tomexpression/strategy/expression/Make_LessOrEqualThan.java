package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.LessOrEqualThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy that rebuilds a LessOrEqualThan from two expression strategies. Arg1 becomes the first
 * and Arg2 the second argument of make, so swapping them reverses the comparison.
 */
public class Make_LessOrEqualThan implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      // Thrown when visit(Introspector) runs before an environment has been set.
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  Strategy _Arg1;
 
  private  Strategy _Arg2;
 

  /*
   * getChildCount
   * getChildAt
   * setChildAt
   * getChildren
   * setChildren
   */

  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_Arg1;
      case 1: return (Visitable)_Arg2;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates and returns this. A child that is not a Strategy throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Arg1 = (Strategy)child; return this;
      case 1: this._Arg2 = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = (Visitable)_Arg1;
    children[1] = (Visitable)_Arg2;
    return children;
  }
  /**
   * Reads entries 0 and 1 only. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Arg1 = (Strategy)children[0];
    this._Arg2 = (Strategy)children[1];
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
    AbstractStrategy.init(this,envt);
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
    // Must follow init, because getEnvironment throws until an environment is set.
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
  public Make_LessOrEqualThan(
  Strategy _Arg1, 
  Strategy _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
  }
    /*
   * visitLight
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // variable's type is Expression
    // rule's subject arg type is Expression
      Expression  new_Arg1 =  (Expression)_Arg1.visit(any,i);
		
    // variable's type is Expression
    // rule's subject arg type is Expression
      Expression  new_Arg2 =  (Expression)_Arg2.visit(any,i);
		
      // Both children got the same input any. A result that is not an Expression fails its cast.
      return  LessOrEqualThan.make(new_Arg1,new_Arg2) ;
  }

  /**
   * Arg1's result is captured from the environment subject before Arg2 runs and can replace it.
   * Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // variable's type is Expression
    // rule's subject arg type is Expression
    Object subject = getEnvironment().getSubject();
    int status = _Arg1.visit(i);
    if(status != 0) { return status; }
    
    Expression  new_Arg1 = (Expression) getEnvironment().getSubject();
		
    // variable's type is Expression
    // rule's subject arg type is Expression
    getEnvironment().setSubject(subject);
    status = _Arg2.visit(i);
    if(status != 0) { return status; }
    
    Expression  new_Arg2 = (Expression) getEnvironment().getSubject();
    getEnvironment().setSubject(LessOrEqualThan.make(new_Arg1,new_Arg2));
    return 0;
  }
}

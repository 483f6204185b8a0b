package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomexpression.types.expression.IfExpression;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy that rebuilds an IfExpression from the results of three child strategies. Condition,
 * then and else are child indices 0, 1 and 2, and the constructor arguments follow the same order.
 */
public class Make_IfExpression implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      // Reached when visit(Introspector) runs before setEnvironment or the default setup in
      // visit(Object, Introspector).
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  Strategy _Condition;
 
  private  Strategy _ThenExpression;
 
  private  Strategy _ElseExpression;
 

  /*
   * getChildCount
   * getChildAt
   * setChildAt
   * getChildren
   * setChildren
   */

  public int getChildCount() { return 3; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_Condition;
      case 1: return (Visitable)_ThenExpression;
      case 2: return (Visitable)_ElseExpression;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Changes this object in place and returns it. A child that is not a Strategy throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Condition = (Strategy)child; return this;
      case 1: this._ThenExpression = (Strategy)child; return this;
      case 2: this._ElseExpression = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = (Visitable)_Condition;
    children[1] = (Visitable)_ThenExpression;
    children[2] = (Visitable)_ElseExpression;
    return children;
  }
  /**
   * Reads only indices 0 to 2. A shorter array throws ArrayIndexOutOfBoundsException, and extra
   * entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Condition = (Strategy)children[0];
    this._ThenExpression = (Strategy)children[1];
    this._ElseExpression = (Strategy)children[2];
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
    // Status 0 means success. The result is read from the environment root, not from the subject
    // that visit(i) replaced.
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
    // Must come after init, because getEnvironment throws while no environment is set.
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
  public Make_IfExpression(
  Strategy _Condition, 
  Strategy _ThenExpression, 
  Strategy _ElseExpression) {
    this._Condition = _Condition;
    this._ThenExpression = _ThenExpression;
    this._ElseExpression = _ElseExpression;
  }
    /*
   * visitLight
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // variable's type is Expression
    // rule's subject arg type is Expression
      Expression  new_Condition =  (Expression)_Condition.visit(any,i);
		
    // variable's type is Expression
    // rule's subject arg type is Expression
      Expression  new_ThenExpression =  (Expression)_ThenExpression.visit(any,i);
		
    // variable's type is Expression
    // rule's subject arg type is Expression
      Expression  new_ElseExpression =  (Expression)_ElseExpression.visit(any,i);
		
      // Each child above was given the same input any. A result of another type fails its cast
      // with ClassCastException.
      return  IfExpression.make(new_Condition,new_ThenExpression,new_ElseExpression) ;
  }

  /**
   * Each child's result is read back from the environment subject right after that child runs,
   * before the next child can replace it, so the three steps must keep this order. Returns the
   * first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // variable's type is Expression
    // rule's subject arg type is Expression
    Object subject = getEnvironment().getSubject();
    int status = _Condition.visit(i);
    if(status != 0) { return status; }
    
    Expression  new_Condition = (Expression) getEnvironment().getSubject();
		
    // variable's type is Expression
    // rule's subject arg type is Expression
    getEnvironment().setSubject(subject);
    status = _ThenExpression.visit(i);
    if(status != 0) { return status; }
    
    Expression  new_ThenExpression = (Expression) getEnvironment().getSubject();
		
    // variable's type is Expression
    // rule's subject arg type is Expression
    getEnvironment().setSubject(subject);
    status = _ElseExpression.visit(i);
    if(status != 0) { return status; }
    
    Expression  new_ElseExpression = (Expression) getEnvironment().getSubject();
    getEnvironment().setSubject(IfExpression.make(new_Condition,new_ThenExpression,new_ElseExpression));
    return 0;
  }
}

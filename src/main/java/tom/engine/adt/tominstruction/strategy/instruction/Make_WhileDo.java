/*
 * Builds a WhileDo instruction from the results of two child strategies: one yields the condition
 * Expression and the other the body Instruction. Both children get the same input. visitLight
 * passes the object straight to each child, while visit(Introspector) restores the saved subject
 * before the second child runs. The environment field is shared state, set by setEnvironment or by
 * the init call, and every method that reads it through getEnvironment needs it set first.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_WhileDo  implements Strategy  {

  /**
   * Null until set. While it is null, getEnvironment throws a RuntimeException rather than
   * returning it.
   */
  protected Environment environment;
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
  public Environment getEnvironment()
  {
    if(environment != null)
      return this.environment;
    else
      throw new RuntimeException("environment not initialized");
  }
  
  /**
   * Child 0. Its result must be an Expression, or the cast in either visit path throws
   * ClassCastException.
   */
  private Strategy _Condition;
  /**
   * Child 1. Its result must be an Instruction, and it is cast the same way.
   */
  private Strategy _DoInst;
  
  public int getChildCount() {
    return 2;
  }
  /**
   * Index 0 is the condition and 1 is the body. Any other index, such as 2 or -1, throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Condition;
      case 1: return this._DoInst;
    
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
              // The cast makes a child that is not a Strategy fail with ClassCastException, so
              // nothing is stored.
              case 0: this._Condition = (Strategy) child; return this;
              case 1: this._DoInst = (Strategy) child; return this;
          
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()] ;
    children[0] = (Visitable) this._Condition;
    children[1] = (Visitable) this._DoInst;
  
    return children;
  }

  /**
   * Reads only entries 0 and 1, so extra entries are ignored. An array of length one replaces the
   * condition and then throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Condition = (Strategy) children[0];
    this._DoInst = (Strategy) children[1];
  
    return this;
  }
  public Visitable visit(Environment envt) throws VisitFailure
  {
    return (Visitable) visit(envt,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure
  {
    return (Visitable) visit(any,tom.library.sl.VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    return (Visitable) visitLight(any,tom.library.sl.VisitableIntrospector.getInstance());
  }

  /**
   * Runs visit(Introspector) on the given environment and returns its root on success. Any other
   * status becomes a VisitFailure, so callers never get a partial result.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS)
      return this.environment.getRoot();
    else
      throw new VisitFailure(); }
  public Object visit(Object any, Introspector i) throws VisitFailure
  {
    // Each call creates a fresh Environment with the argument as root, so nothing from earlier
    // calls carries over.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS)
      return getEnvironment().getRoot();
    else
      throw new VisitFailure(); }

  
  public Make_WhileDo(Strategy _Condition, Strategy _DoInst) {
    this._Condition = _Condition;
    this._DoInst = _DoInst;
  
  }  

  /**
   * Needs no environment. Each child's visit gets the same object, and a VisitFailure from the
   * condition child stops the call before the body child runs.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    tom.engine.adt.tomexpression.types.Expression new_Condition =
        (tom.engine.adt.tomexpression.types.Expression)_Condition.visit(any ,i);
    tom.engine.adt.tominstruction.types.Instruction new_DoInst =
        (tom.engine.adt.tominstruction.types.Instruction)_DoInst.visit(any ,i);
    return tom.engine.adt.tominstruction.types.instruction.WhileDo.make(new_Condition,new_DoInst);
  }

  /**
   * The children run one after another on the shared environment. The subject is reset between
   * them, so _DoInst starts from the same subject as _Condition. Each result is read right after its
   * own child runs, so keep each read next to its visit. Returns the first non-zero child status,
   * otherwise SUCCESS.
   */
  public int visit(Introspector i)
  {
    Object subject = getEnvironment().getSubject();
    int status = this._Condition.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    Expression new_Condition = (Expression) getEnvironment().getSubject();
    
    getEnvironment().setSubject(subject);
    status = this._DoInst.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    Instruction new_DoInst = (Instruction) getEnvironment().getSubject();
    
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.WhileDo.make(new_Condition,new_DoInst));
    return Environment.SUCCESS;
  }

}

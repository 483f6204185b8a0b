/*
 * Builds a ConsconcInstruction list cell from two child strategies: the head yields an Instruction
 * and the tail yields an InstructionList. Both children work on the same input. visitLight hands
 * each child the object directly, and visit(Introspector) saves the subject and restores it before
 * the tail runs. The environment field is shared by every environment-based method, which reach it
 * through getEnvironment, so it must be set by setEnvironment or the init call before they run.
 */
package tom.engine.adt.tominstruction.strategy.instructionlist;

import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tominstruction.types.InstructionList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_ConsconcInstruction  implements Strategy  {

  /**
   * Stays null until assigned. getEnvironment throws a RuntimeException instead of returning null.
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
   * Child 0. Its result is cast to Instruction, and a different type throws ClassCastException.
   */
  private Strategy _HeadconcInstruction;
  /**
   * Child 1. Its result is cast to InstructionList, so it can be another cell built by this class
   * or an empty list.
   */
  private Strategy _TailconcInstruction;
  
  public int getChildCount() {
    return 2;
  }
  /**
   * Index 0 is the head and 1 is the tail. Any other index, for example 2, throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadconcInstruction;
      case 1: return this._TailconcInstruction;
    
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
              // A child that is not a Strategy throws ClassCastException at the cast, and the
              // field keeps its old value.
              case 0: this._HeadconcInstruction = (Strategy) child; return this;
              case 1: this._TailconcInstruction = (Strategy) child; return this;
          
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()] ;
    children[0] = (Visitable) this._HeadconcInstruction;
    children[1] = (Visitable) this._TailconcInstruction;
  
    return children;
  }

  /**
   * Uses entries 0 and 1 only. Longer arrays lose their extra entries, and an array of length one
   * sets the head and then throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadconcInstruction = (Strategy) children[0];
    this._TailconcInstruction = (Strategy) children[1];
  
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
   * Runs visit(Introspector) against envt and returns its root when the status is SUCCESS. Any
   * other status is turned into a VisitFailure.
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
    // A new Environment is made on every call, with any as its root, so separate calls share no
    // subject or position.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS)
      return getEnvironment().getRoot();
    else
      throw new VisitFailure(); }

  
  public Make_ConsconcInstruction(Strategy _HeadconcInstruction, Strategy _TailconcInstruction) {
    this._HeadconcInstruction = _HeadconcInstruction;
    this._TailconcInstruction = _TailconcInstruction;
  
  }  

  /**
   * Runs with no environment. Both children visit the same object, and if the head child throws
   * VisitFailure the tail child is never run.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    tom.engine.adt.tominstruction.types.Instruction new_HeadconcInstruction =
        (tom.engine.adt.tominstruction.types.Instruction)_HeadconcInstruction.visit(any ,i);
    tom.engine.adt.tominstruction.types.InstructionList new_TailconcInstruction =
        (tom.engine.adt.tominstruction.types.InstructionList)_TailconcInstruction.visit(any ,i);
    return tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(new_HeadconcInstruction,new_TailconcInstruction);
  }

  /**
   * The head runs first. The tail then starts from the original subject, which is restored in
   * between. Each result is read right after its own child runs. Returns the first non-zero child
   * status, otherwise SUCCESS.
   */
  public int visit(Introspector i)
  {
    Object subject = getEnvironment().getSubject();
    int status = this._HeadconcInstruction.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    Instruction new_HeadconcInstruction = (Instruction) getEnvironment().getSubject();
    
    getEnvironment().setSubject(subject);
    status = this._TailconcInstruction.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    InstructionList new_TailconcInstruction = (InstructionList) getEnvironment().getSubject();
    
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction.make(new_HeadconcInstruction,new_TailconcInstruction));
    return Environment.SUCCESS;
  }

}

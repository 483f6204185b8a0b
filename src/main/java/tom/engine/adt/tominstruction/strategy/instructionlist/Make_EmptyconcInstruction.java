/*
 * Produces the empty instruction list whatever the input. It has no children, so the child
 * accessors only report zero children or throw. visitLight returns the empty list directly.
 * visit(Introspector) writes the empty list as the environment subject and always reports SUCCESS,
 * so the VisitFailure branches in the two wrapper visit methods are not taken for its status.
 */
package tom.engine.adt.tominstruction.strategy.instructionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Make_EmptyconcInstruction  implements Strategy  {

  /**
   * Null until set. getEnvironment throws a RuntimeException while it is null.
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
  
  public int getChildCount() {
    return 0;
  }
  /**
   * With no children, every index, including 0, throws IndexOutOfBoundsException.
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
    Visitable[] children = new Visitable[getChildCount()] ;
  
    return children;
  }

  /**
   * The array is ignored entirely, so any length, even empty, just returns this.
   */
  public Visitable setChildren(Visitable[] children) {
  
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
   * The environment is assigned directly here, and the root is returned because the status is
   * always SUCCESS.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    setEnvironment(envt);
    int status = visit(i);
    if(status == Environment.SUCCESS)
      return this.environment.getRoot();
    else
      throw new VisitFailure(); }
  public Object visit(Object any, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS)
      return getEnvironment().getRoot();
    else
      throw new VisitFailure(); }

  

  /**
   * Both arguments are ignored, so even null input yields the empty list.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.make();
  }

  public int visit(Introspector i)
  {
    // Overwrites whatever subject was current, without reading it.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instructionlist.EmptyconcInstruction.make());
    return Environment.SUCCESS;
  }

}

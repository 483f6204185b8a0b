/*
 * Tests whether an object is a ConsconcInstruction, which is a non-empty instruction list, and
 * leaves the object unchanged. visitLight reports the answer by returning the object or throwing.
 * visit(Introspector) reports it as a status code.
 */
package tom.engine.adt.tominstruction.strategy.instructionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;

public class Is_ConsconcInstruction extends AbstractStrategy
{
  private  static  final String msg = "Not an ConsconcInstruction";

  
  public Is_ConsconcInstruction()
  {
    super();
    initSubterm();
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

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // A match returns the same object. Anything else, including null, throws VisitFailure carrying
    // msg.
    if(any instanceof tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction) { return any; } else {throw new VisitFailure(msg); }
  }

  public int visit(Introspector i)
  {
    Object any = environment.getSubject();
    // Only reads the subject and never replaces it. A non-matching subject gives FAILURE rather
    // than an exception.
    if(any instanceof tom.engine.adt.tominstruction.types.instructionlist.ConsconcInstruction) { return Environment.SUCCESS; } else {return Environment.FAILURE; }
  }

  
}

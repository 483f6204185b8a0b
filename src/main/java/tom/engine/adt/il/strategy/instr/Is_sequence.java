/*
 * Filters for sequence terms, returning the term unchanged when it is one and failing otherwise.
 * The light entry point throws VisitFailure on a mismatch. The status entry point returns 0 for a
 * sequence subject and 1 for any other.
 */
package tom.engine.adt.il.strategy.instr;

import tom.engine.adt.il.types.instr.sequence;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_sequence extends AbstractStrategy 
{
  /** Constructor */
  public Is_sequence() { 
    initSubterm();
  }
    
    private static final String msg = "Not an sequence";

  @Override
  public Visitable visit(Environment envt) throws VisitFailure { return (Visitable)visit(envt,VisitableIntrospector.getInstance()); }
  @Override
  public Visitable visit(Visitable any) throws VisitFailure { return (Visitable)visit(any,VisitableIntrospector.getInstance()); }
  @Override
  public Visitable visitLight(Visitable any) throws VisitFailure { return (Visitable)visitLight(any,VisitableIntrospector.getInstance());}
  /**
   * Only the runtime type is tested; the wrapped instruction list is not examined, and null fails
   * the test.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure { 
    if(any instanceof sequence) {
      return any;
    }
    throw new VisitFailure(msg);
  
  }
  
  /**
   * Relies on the environment having been set by the caller, and reads the subject without
   * replacing it.
   */
  public int visit(Introspector i) {
      Object any = environment.getSubject();
      if(any instanceof sequence) {
        return 0;
      }
      return 1;
  }
  
  

}

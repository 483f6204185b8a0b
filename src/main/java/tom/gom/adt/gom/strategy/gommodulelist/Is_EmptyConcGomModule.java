/*
 * Tests whether the current term is an EmptyConcGomModule without altering it. visitLight returns
 * the input on a match and otherwise throws VisitFailure with msg, while visit(Introspector)
 * returns the status 0 or 1 instead of throwing. The one-argument overloads forward to these with
 * the shared VisitableIntrospector.
 */
package tom.gom.adt.gom.strategy.gommodulelist;

import tom.gom.adt.gom.types.gommodulelist.EmptyConcGomModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_EmptyConcGomModule extends AbstractStrategy {
  
  private final static String msg = "Not an EmptyConcGomModule";

  public Is_EmptyConcGomModule() {
    initSubterm();
  }  

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)this.visit(envt,VisitableIntrospector
        .getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)this.visit(any,VisitableIntrospector
        .getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)this.visitLight(any,VisitableIntrospector
        .getInstance());
  }
  
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    if (any instanceof EmptyConcGomModule) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
     
  }

  /**
   * Reads the subject from the environment field itself, so a strategy never given an environment
   * fails here with NullPointerException; a null subject gives 1.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if (any instanceof EmptyConcGomModule) {
      return 0;
    } else {
      return 1;
    }
    
  }

}

/*
 * Tests whether a subject is a ConsconcTomVisit and never changes it. visitLight returns the
 * subject itself or throws VisitFailure with the message below. visit(Introspector) gives the same
 * answer as a status: 0 on a match, 1 otherwise.
 */
package tom.engine.adt.tomsignature.strategy.tomvisitlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Is_ConsconcTomVisit extends AbstractStrategy {
  private final static String msg = "Not an ConsconcTomVisit";
  public Is_ConsconcTomVisit() {
    initSubterm();
  
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Any other object, including null, fails the instanceof test and ends in VisitFailure.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Uses the protected environment field directly, so an environment must be set before this runs.
   * Only the status reports the outcome.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if(any instanceof tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit) {
      return 0;
    }
    return 1;
  }

}

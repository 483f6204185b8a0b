/*
 * Tests whether a subject is an EmptyconcTomVisit without altering it. visitLight returns the
 * subject or throws VisitFailure with the message below. visit(Introspector) returns 0 for a match
 * and 1 otherwise.
 */
package tom.engine.adt.tomsignature.strategy.tomvisitlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Is_EmptyconcTomVisit extends AbstractStrategy {
  private final static String msg = "Not an EmptyconcTomVisit";
  public Is_EmptyconcTomVisit() {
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
   * Null or any other type fails the instanceof test and raises VisitFailure.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Reads the protected environment field directly, so an environment must already be set. The
   * subject stays as it was whatever the result.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if(any instanceof tom.engine.adt.tomsignature.types.tomvisitlist.EmptyconcTomVisit) {
      return 0;
    }
    return 1;
  }

}

/*
 * Checks whether a term is an is node without changing it. visitLight hands back the same object
 * or throws VisitFailure, and visit(Introspector) reads the environment's current subject and
 * reports a status code instead of throwing.
 */
package tom.engine.adt.il.strategy.substitution;

import tom.engine.adt.il.types.substitution.is;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_is extends AbstractStrategy {

  /**
   * Message given to the VisitFailure that visitLight throws when the check fails.
   */
  private static final String msg = "Not an is";

  public Is_is() {
    super();
    initSubterm();
  }

  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure
  {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

 
  public Visitable visitLight(Visitable any) throws tom.library.sl.VisitFailure
  {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }
  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure
  {
    // Fails for any other type and for null, because instanceof is false for null.
    if(any instanceof is) {

      {{
        return any;
      }}

    } else {
      throw new VisitFailure(msg);
    }
  }
  // 0 on success, 1 on failure
  public int visit(Introspector i)
  {
    Object any = environment.getSubject();
    // Only reads the subject and never replaces it, so on success the environment stays exactly as
    // it was.
    if(any instanceof is) {

      {{
        return 0;
      }}

    } else {
      return 1;

    }
  }
}

/*
 * Tests whether a term is a Slot without changing it. The one-argument overloads supply the shared
 * visitable introspector. visitLight returns the term or throws VisitFailure, and
 * visit(Introspector) checks the environment's subject and returns a status.
 */
package tom.gom.adt.gom.strategy.slot;

import tom.gom.adt.gom.types.slot.Slot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_Slot extends AbstractStrategy {

  private static final String msg = "Not an Slot";

  public Is_Slot() {
    initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,( VisitableIntrospector.getInstance()));
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,( VisitableIntrospector.getInstance()));
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,( VisitableIntrospector.getInstance()));
  }

  /**
   * Null and every non-Slot input fail.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    if(any instanceof Slot) {
      return any;
    }
    throw new VisitFailure("Not an Slot");
  }

  /**
   * Only reads the subject and leaves it as it is.
   */
  public int visit(Introspector introspector) {
    Object any = environment.getSubject();
    if(any instanceof Slot) {
      return Environment.SUCCESS;
    }
    return Environment.FAILURE;
  }

}

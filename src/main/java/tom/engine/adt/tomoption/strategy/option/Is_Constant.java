/*
 * Strategy that succeeds only on a Constant: visitLight returns the subject unchanged when it is a
 * Constant and throws a VisitFailure with the fixed message otherwise. The Visitable overloads
 * pass the shared VisitableIntrospector and cast the result back to Visitable.
 */
package tom.engine.adt.tomoption.strategy.option;

import tom.engine.adt.tomoption.types.option.Constant;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_Constant extends AbstractStrategy {
  private final static String msg = "Not an Constant";

  public Is_Constant() {
    super();
    initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(
      envt,
      VisitableIntrospector.getInstance()
    );
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(
      any,
      VisitableIntrospector.getInstance()
    );
  }

  /**
  * Default visit method: this visit may be overriden
  */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(
      any,
      VisitableIntrospector.getInstance()
    );
  }

  /**
  * Identity visit method: do not traverse terms, apply on the top term.
  */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // A match returns the same object, so the strategy acts as a filter and never rewrites the
    // term.
    if(any instanceof Constant) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit(Introspector i) {
    Object any = this.environment.getSubject();
    // Reports by code instead of exception: 0 when the environment's current subject is a
    // Constant, 1 otherwise; the subject must already be set in the environment.
    if(any instanceof Constant) {
      return 0;
    } else {
      return 1;
    }
  }
}

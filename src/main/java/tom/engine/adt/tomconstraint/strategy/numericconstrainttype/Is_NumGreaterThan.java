/*
 * Accepts a term only if it is a NumGreaterThan, returning it untouched, and rejects every other
 * term with a VisitFailure or a nonzero status.
 */
package tom.engine.adt.tomconstraint.strategy.numericconstrainttype;

import tom.engine.adt.tomconstraint.types.numericconstrainttype.NumGreaterThan;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_NumGreaterThan extends AbstractStrategy {

  /**
   * Message carried by the VisitFailure that visitLight throws for any other term.
   */
  private final static String msg = "Not an NumGreaterThan";


  public Is_NumGreaterThan() {
    this.initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Returns its argument itself when it matches, so the term is not altered; null fails, since
   * instanceof is false for null.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof NumGreaterThan) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * Checks the environment's current subject, giving 0 on a match and 1 otherwise; the subject is
   * never replaced.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if(any instanceof NumGreaterThan) {
      return 0;
    }
    return 1;
  }
}

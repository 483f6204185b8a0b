/*
 * Tests whether a term is a TrueConstraint without rebuilding it. The light path returns the same
 * object or throws VisitFailure. The environment path looks at the current subject and reports a
 * status code.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.constraint.TrueConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_TrueConstraint extends AbstractStrategy {

  /**
   * Message for the VisitFailure raised by visitLight on a term of any other type.
   */
  private final static String msg = "Not an TrueConstraint";

  public Is_TrueConstraint() {
    initSubterm();
  }

  @SuppressWarnings("unchecked")
  public  <T extends Visitable> T  visit(Environment envt) throws VisitFailure {
    // These wrappers pass the shared VisitableIntrospector to the inherited two-argument visit.
    return (T) visit(envt, VisitableIntrospector.getInstance());
  }

  @SuppressWarnings("unchecked")
  public  <T extends Visitable> T  visit(Visitable any) throws VisitFailure {
    return (T) visit(any, VisitableIntrospector.getInstance());
  }
  @SuppressWarnings("unchecked")
  public <T extends Visitable> T visitLight(T any) throws VisitFailure {
    return (T) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * null fails as well, since instanceof yields false for it.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
        if (any instanceof TrueConstraint) {
          return any;
        }
        throw new VisitFailure(msg);
  }

  /**
   * 0 means the subject is a TrueConstraint and 1 means it is not. The subject is only read, never
   * written.
   */
  public int visit(Introspector i) {
        Object any = environment.getSubject();
        if (any instanceof TrueConstraint) {
          return 0;
        }
        return 1;
  }

}

/*
 * Checks whether a term is a NumericConstraint and never changes it. visitLight hands back the
 * term itself or throws VisitFailure. visit(Introspector) reads the current environment subject
 * and only reports a status code.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.constraint.NumericConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_NumericConstraint extends AbstractStrategy {

  /**
   * Text of the VisitFailure thrown by visitLight when the check fails.
   */
  private final static String msg = "Not an NumericConstraint";

  public Is_NumericConstraint() {
    initSubterm();
  }

  @SuppressWarnings("unchecked")
  public  <T extends Visitable> T  visit(Environment envt) throws VisitFailure {
    // Both wrappers hand off to the inherited two-argument visit, passing the shared
    // VisitableIntrospector instance.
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
   * A null argument fails too, because instanceof is false for null.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
        if (any instanceof NumericConstraint) {
          return any;
        }
        throw new VisitFailure(msg);
  }

  /**
   * Returns 0 when the subject is a NumericConstraint and 1 otherwise. The subject is never
   * replaced, so a passing check leaves the environment as it found it.
   */
  public int visit(Introspector i) {
        Object any = environment.getSubject();
        if (any instanceof NumericConstraint) {
          return 0;
        }
        return 1;
  }

}

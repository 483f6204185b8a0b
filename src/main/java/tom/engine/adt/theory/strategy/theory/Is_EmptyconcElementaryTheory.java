/*
 * Acts as a type test in the strategy language. It succeeds only on a subject that is an
 * EmptyconcElementaryTheory and returns it unchanged, and it fails otherwise. visitLight signals
 * failure by throwing VisitFailure with msg, while visit(Introspector) returns a status computed
 * from the environment subject.
 */
package tom.engine.adt.theory.strategy.theory;

import tom.engine.adt.theory.types.theory.EmptyconcElementaryTheory;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_EmptyconcElementaryTheory extends AbstractStrategy {
  private final static String msg = "Not an EmptyconcElementaryTheory";
  public Is_EmptyconcElementaryTheory() {
    super();
    this.initSubterm();
  }

  @Override
public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  @Override
public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  @Override
public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof EmptyconcElementaryTheory) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  /**
   * This is the status form of the test: it returns 0 when the environment subject is an
   * EmptyconcElementaryTheory and 1 otherwise. The subject is left untouched either way.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if (any instanceof EmptyconcElementaryTheory) {
      return 0; 
     } else {
      return 1;
    }
  }

}

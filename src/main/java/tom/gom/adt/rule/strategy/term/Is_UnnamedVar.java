package tom.gom.adt.rule.strategy.term;

import tom.gom.adt.rule.types.term.UnnamedVar;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy that succeeds only when the subject is an UnnamedVar, including any subclass, and never
 * changes the subject.
 */
public class  Is_UnnamedVar  extends tom.library.sl.AbstractStrategy {

  private static final String msg = "Not an UnnamedVar";

  /** Constructor */
  public  Is_UnnamedVar() {
     {
        this.initSubterm();
     }
  }

  /**
   * Apply the strategy on a subject.
   * @param envt the initial environment
   * @return the result returned by the visitor
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt, VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on a subject.
   * @param any   the subject to be visited
   * @return the result returned by the visitor
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Returns the subject itself on a match; anything else, null included, throws VisitFailure.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof UnnamedVar) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int  visit(Introspector introspector) {
    // Reads the environment field directly, so an environment must be set before this runs.
    Object any = environment.getSubject();
    if(any instanceof UnnamedVar) {
      return  Environment.SUCCESS ;
    }
    return  Environment.FAILURE ;
  }

}

/*
 * Tests whether a term is a StringValue and never modifies it. visitLight hands back a matching
 * term or throws VisitFailure with msg. visit(Introspector) checks the environment's subject and
 * returns 0 or 1. The wrappers pass VisitableIntrospector.getInstance() along.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

public class Is_StringValue extends AbstractStrategy {
  private final static String msg = "Not an StringValue";

  public Is_StringValue() {
    this.initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)this.visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)this.visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)this.visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * The introspector is ignored, and null is rejected with VisitFailure.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      if (any instanceof StringValue) {
        return any;
      } else {
        throw new VisitFailure(msg);
      }
    }
  }

  /**
   * Failure is reported only as status 1, and the subject is not touched.
   */
  public int visit(Introspector i) {
    Object any=environment.getSubject();
    {
      if (any instanceof StringValue) {
        return 0;
      } else {
        return 1;
      }
    }
  }

}

/*
 * Tests whether a term is a Label and succeeds without changing it. visitLight returns the input
 * or throws VisitFailure carrying msg, while visit(Introspector) reports the same test as a status
 * code. The Visitable overloads forward to these with the shared VisitableIntrospector instance.
 */
package tom.library.adt.bytecode.strategy.tlabel;

import tom.library.adt.bytecode.types.tlabel.Label;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_Label extends AbstractStrategy {

  private static final String msg = "Not an Label";

  public Is_Label() {
    initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }
 /**
  * The Is_Label phylum operator
  */

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof Label) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit(Introspector i) {
    Object any = environment.getSubject();
    // Status 0 means success and leaves the environment's subject untouched; any other term yields
    // 1, null included, because instanceof is false on null.
    if(any instanceof Label) {
      return 0;
    }

    return 1;
  }
}

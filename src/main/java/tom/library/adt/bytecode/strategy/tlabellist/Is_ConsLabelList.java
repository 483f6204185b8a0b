/*
 * Succeeds only when the term is a ConsLabelList and fails on any other term. visitLight signals
 * failure by throwing VisitFailure with msg, and visit(Introspector) signals it by returning 1.
 * The remaining overloads forward with VisitableIntrospector's shared instance.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.tlabellist.ConsLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_ConsLabelList extends AbstractStrategy {

  private static final String msg = "Not an ConsLabelList";

  public Is_ConsLabelList() {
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
  * The Is_ConsLabelList phylum operator
  */

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof ConsLabelList) {
      return any;
    }
    throw new VisitFailure(msg);
  }

  public int visit(Introspector i) {
    // Reads the inherited environment field directly, so the caller's visit path must have set it
    // before this runs.
    Object any = environment.getSubject();
    if(any instanceof ConsLabelList) {
      return 0;
    }

    return 1;
  }
}

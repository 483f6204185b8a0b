/*
 * Tests whether a term is an EmptyconcPlatformOption and never changes it. visitLight returns the
 * matching term or throws VisitFailure with msg. visit(Introspector) checks the environment's
 * current subject and gives 0 for a match and 1 otherwise. The single-argument wrappers supply
 * VisitableIntrospector.getInstance().
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.platformoptionlist.EmptyconcPlatformOption;

public class Is_EmptyconcPlatformOption extends AbstractStrategy {
  private final static String msg = "Not an EmptyconcPlatformOption";

  public Is_EmptyconcPlatformOption() {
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
   * The introspector is ignored, and null never matches, so a null term throws VisitFailure.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      if (any instanceof EmptyconcPlatformOption) {
        return any;
      } else {
        throw new VisitFailure(msg);
      }
    }
  }

  /**
   * Reports failure only through the return value, never by throwing, and does not modify the
   * subject.
   */
  public int visit(Introspector i) {
    Object any=environment.getSubject();
    {
      if (any instanceof EmptyconcPlatformOption) {
        return 0;
      } else {
        return 1;
      }
    }
  }

}

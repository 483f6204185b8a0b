/*
 * Tests whether a term is a ConsconcPlatformOption and never changes it. The light path returns
 * the term itself or throws VisitFailure carrying msg. The environment path reads the current
 * subject and reports the result as a status code. The three public wrappers pass
 * VisitableIntrospector.getInstance() to the two-argument forms.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.platformoptionlist.ConsconcPlatformOption;

public class Is_ConsconcPlatformOption extends AbstractStrategy {
  private final static String msg = "Not an ConsconcPlatformOption";

  public Is_ConsconcPlatformOption() {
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
   * The introspector is not consulted, and a null term fails the instanceof test, so it throws.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      if (any instanceof ConsconcPlatformOption) {
        return any;
      } else {
        throw new VisitFailure(msg);
      }
    }
  }

  /**
   * The subject is left untouched, so the caller gets 0 with the same subject or gets 1.
   */
  public int visit(Introspector i) {
    Object any=environment.getSubject();
    {
      if (any instanceof ConsconcPlatformOption) {
        return 0;
      } else {
        return 1;
      }
    }
  }

}

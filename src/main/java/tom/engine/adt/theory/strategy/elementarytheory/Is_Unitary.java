/*
 * Strategy that succeeds, leaving its subject unchanged, only when the subject is a Unitary
 * instance, and fails on anything else.
 */
package tom.engine.adt.theory.strategy.elementarytheory;

import tom.engine.adt.theory.types.elementarytheory.Unitary;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_Unitary extends AbstractStrategy
{
  private static final String msg = "Not an Unitary";

  public Is_Unitary()
  {
    initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure
  {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure
  {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * The light visit skips the environment. It returns the argument unchanged if it is Unitary and
   * throws VisitFailure with msg otherwise; a null argument also fails, since instanceof is false
   * for null.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    if (any instanceof Unitary) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit(Introspector i)
  {
    // The status form yields 0 for a Unitary subject and 1 for anything else, so callers test the
    // code instead of catching an exception.
    Object any = environment.getSubject();
      if (any instanceof Unitary) {
        return 0;
      } else {
        return 1;
      }
  }
}

/*
 * Checks whether a term is an instance of J without changing it. The one-argument overloads supply
 * the VisitableIntrospector singleton before delegating to the generic forms.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptor;

import tom.library.adt.bytecode.types.tfielddescriptor.J;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_J  extends AbstractStrategy   {

  private static final String msg = "Not an J";

  public Is_J() {
     initSubterm();
  }
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure{
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }
  public Object visitLight(Object any, Introspector i) throws VisitFailure  {
    // A match returns the same object. Anything else, null included, raises VisitFailure, so this
    // can act as a guard in a strategy chain.
    if (any instanceof J) {
      return any;
    }
    throw new VisitFailure("Not an J");
  }

  public int visit(Introspector i) {
    Object any = environment.getSubject();
    // Uses the environment's current subject and returns 0 on a match and 1 on a mismatch, leaving
    // the subject untouched.
    if(any instanceof J) {
      return 0;
    }
    return 1;
  }
}

/*
 * Checks whether a term is a Slots and leaves it unchanged. visitLight returns the term itself or
 * throws VisitFailure carrying msg. visit(Introspector) tests the environment's current subject
 * and reports SUCCESS or FAILURE instead of throwing.
 */
package tom.gom.adt.gom.strategy.typedproduction;

import tom.gom.adt.gom.types.typedproduction.Slots;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_Slots extends AbstractStrategy {
  private static final String msg = "Not an Slots";
  public Is_Slots() {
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

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Null is not an instance of Slots, so a null term takes the failure branch.
    if(any instanceof Slots) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  public int visit(Introspector i) {
    Object any = environment.getSubject();
    // The subject is only read here, so a successful check leaves the environment as it was.
    if(any instanceof Slots) {
      return Environment.SUCCESS;
    } else {
      return Environment.FAILURE;
    }
  }

}

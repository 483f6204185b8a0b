/*
 * Tests whether a term is a ConsFieldDescriptorList without changing it. visitLight works on a
 * bare object and either hands it back or throws VisitFailure. visit(Introspector) instead
 * inspects the environment's current subject and reports the match as a status code. The remaining
 * overloads only pass the shared VisitableIntrospector along and cast the result back to
 * Visitable.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptorlist;

import tom.library.adt.bytecode.types.tfielddescriptorlist.ConsFieldDescriptorList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_ConsFieldDescriptorList extends AbstractStrategy {
    private static final String msg = "Not an ConsFieldDescriptorList";

    public Is_ConsFieldDescriptorList() {
        super();

        initSubterm();
    }

    public Visitable visit(Environment envt) throws VisitFailure {
        return (Visitable) visit(envt, VisitableIntrospector.getInstance());
    }

    public Visitable visit(Visitable any) throws VisitFailure {
        return (Visitable) visit(any, VisitableIntrospector.getInstance());
    }

    public Visitable visitLight(Visitable any) throws VisitFailure {
        return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
    }

    /**
     * A null argument fails the instanceof test, so it throws VisitFailure like any other
     * non-matching object.
     */
    public Object visitLight(Object any, Introspector i) throws VisitFailure {
        if (any instanceof ConsFieldDescriptorList) {
            return any;
        } else {
            throw new VisitFailure("Not an ConsFieldDescriptorList");
        }
    }

  /**
   * Returns 0 for a match and 1 otherwise and never changes the subject. The environment field
   * must already be set, or reading the subject throws NullPointerException.
   */
  public int visit(Introspector i) {
      Object any = environment.getSubject();
      if (any instanceof ConsFieldDescriptorList) {

            return 0;
      } else {
        return 1;
      }
  }
}

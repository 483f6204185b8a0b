/*
 * Tests whether a term is an EmptyFieldList without changing it. visitLight works on a bare object
 * and either returns it or throws VisitFailure. visit(Introspector) checks the environment's
 * current subject and reports the outcome as a status code. The other overloads just supply the
 * shared VisitableIntrospector and cast the result to Visitable.
 */
package tom.library.adt.bytecode.strategy.tfieldlist;

import tom.library.adt.bytecode.types.tfieldlist.EmptyFieldList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_EmptyFieldList extends AbstractStrategy {
    private static final String msg = "Not an EmptyFieldList";

    public Is_EmptyFieldList() {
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
     * A null argument fails the instanceof check, so it throws VisitFailure like any non-matching
     * object.
     */
    public Object visitLight(Object any, Introspector i) throws VisitFailure {
        if (any instanceof EmptyFieldList) {
            return any;
        } else {
            throw new VisitFailure("Not an EmptyFieldList");
        }
    }

  /**
   * Returns 0 for a match and 1 otherwise, leaving the subject untouched. The environment field
   * must already be set, or reading the subject throws NullPointerException.
   */
  public int visit(Introspector i) {
      Object any = environment.getSubject();
      if (any instanceof EmptyFieldList) {

            return 0;
      } else {
        return 1;
      }
  }
}

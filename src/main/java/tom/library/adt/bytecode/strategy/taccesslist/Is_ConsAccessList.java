/*
 * Tests whether a subject is a ConsAccessList cell and leaves it unchanged. visitLight returns the
 * input or throws VisitFailure. The environment visit returns 0 on a match and 1 otherwise.
 */
package tom.library.adt.bytecode.strategy.taccesslist;

import tom.library.adt.bytecode.types.taccesslist.ConsAccessList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_ConsAccessList extends AbstractStrategy {
  private static final String msg = "Not an ConsAccessList";

  public Is_ConsAccessList() {
    this.initSubterm();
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
     * A match returns the same reference it received. Null fails, because instanceof is false for
     * null.
     */
    public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof ConsAccessList) {
      return any;
    }
    throw new VisitFailure(msg);
    }



    /**
     * The subject is only read, never replaced, so a passing test leaves the environment exactly
     * as before.
     */
    public int visit(Introspector i) {
    Object any = environment.getSubject();
    if(any instanceof ConsAccessList) {
      return 0;
    } else {
      return 1;
    }
    }





}

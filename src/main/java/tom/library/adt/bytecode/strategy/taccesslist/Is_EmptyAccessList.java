/*
 * Checks whether a subject is an EmptyAccessList, with no change to it. visitLight either passes
 * the input through or throws VisitFailure carrying msg. The environment visit maps match and
 * mismatch to status 0 and 1.
 */
package tom.library.adt.bytecode.strategy.taccesslist;

import tom.library.adt.bytecode.types.taccesslist.EmptyAccessList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_EmptyAccessList extends AbstractStrategy {
  /**
   * Text carried by the VisitFailure that visitLight throws on a mismatch.
   */
  private static final String msg = "Not an EmptyAccessList";

  public Is_EmptyAccessList() {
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
     * Anything that is not an EmptyAccessList, null included, fails with msg.
     */
    public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if(any instanceof EmptyAccessList) {
      return any;
    }
    throw new VisitFailure(msg);
    }



    /**
     * Status 1 marks failure for the caller to handle. Nothing in the environment is modified
     * either way.
     */
    public int visit(Introspector i) {
    Object any = environment.getSubject();
    if(any instanceof EmptyAccessList) {
      return 0;
    } else {
      return 1;
    }
    }





}

/*
 * Tests whether a term is an Entry, without changing it. visitLight returns the term itself when
 * it is an Entry and throws VisitFailure with the message below otherwise. visit(Introspector)
 * reads the environment's current subject and reports 0 for an Entry and 1 otherwise, leaving the
 * subject as it was.
 */
package tom.engine.adt.tomsignature.strategy.tomentry;

import tom.engine.adt.tomsignature.types.tomentry.Entry;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Is_Entry extends AbstractStrategy   {

  private final static String msg = "Not an Entry";

  public Is_Entry() {
    super();
    // initialise subterm
    initSubterm();
  }

  public  Visitable  visit( Environment envt) throws VisitFailure {
    return (Visitable) this.visit( envt,  VisitableIntrospector.getInstance() );
  }

  public  Visitable  visit( Visitable any) throws  VisitFailure {
    return (Visitable) this.visit( any, VisitableIntrospector.getInstance() );
  }

  public  Visitable  visitLight( Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Only the runtime class is checked; a null term fails, since instanceof is false for null.
   */
  public  Object visitLight( Object any,  Introspector i) throws VisitFailure {
    if (any instanceof Entry) {
      return any;
    } else {
      throw (new VisitFailure(msg));
    }
  }

  /**
   * Status 0 means success and any non-zero value means failure, the convention the Make_
   * strategies check after each child.
   */
  public int visit( Introspector i) {
    Object any = environment.getSubject();
    if (any instanceof Entry) {
      return 0;
    } else {
      return 1;
    }
  }
}

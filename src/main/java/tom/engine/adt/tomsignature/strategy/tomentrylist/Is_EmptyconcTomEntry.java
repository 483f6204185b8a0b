/*
 * Tests whether a term is an EmptyconcTomEntry, without changing it. visitLight returns the term
 * itself on a match and throws VisitFailure with the message below otherwise. visit(Introspector)
 * checks the environment's current subject instead and returns 0 on a match and 1 otherwise, never
 * altering the subject.
 */
package tom.engine.adt.tomsignature.strategy.tomentrylist;

import tom.engine.adt.tomsignature.types.tomentrylist.EmptyconcTomEntry;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Is_EmptyconcTomEntry extends AbstractStrategy   {

  private final static String msg = "Not an EmptyconcTomEntry";

  public Is_EmptyconcTomEntry() {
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
   * Only the runtime class is checked; null or any other type, including ConsconcTomEntry, fails
   * because instanceof is false for them.
   */
  public  Object visitLight( Object any,  Introspector i) throws VisitFailure {
    if (any instanceof EmptyconcTomEntry) {
      return any;
    } else {
      throw (new VisitFailure(msg));
    }
  }

  public int visit( Introspector i) {
    Object any = environment.getSubject();
    if (any instanceof EmptyconcTomEntry) {
      return 0;
    } else {
      return 1;
    }
  }
}

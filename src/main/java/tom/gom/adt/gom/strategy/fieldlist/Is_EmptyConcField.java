package tom.gom.adt.gom.strategy.fieldlist;

import tom.gom.adt.gom.types.fieldlist.EmptyConcField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
   The <code>Is_EmptyConcField</code> strategy.
*/
public class Is_EmptyConcField extends AbstractStrategy  {

  /**
   * Message carried by the VisitFailure thrown from visitLight when the term is not an
   * EmptyConcField.
   */
  private static final String msg = "Not an EmptyConcField"; // default message when the strategy fails

  public Is_EmptyConcField() {
    super();
    // Called on every new instance, before any visit.
    initSubterm(); 
  }

  /**
    * Apply this strategy to its environment subject.
    *
    * @param envt the environment that will be applied by the strategy
    * @return the result of the strategy
    * @throws VisitFailure if the visitor fails
    */
   public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt, VisitableIntrospector.getInstance() );
  }

  /**
    * Apply this strategy to a data structure.
    *
    * @param any the data structure that will be visited
    * @return the result of the strategy
    * @throws VisitFailure if the visitor fails
    */
  public Visitable visit(Visitable any ) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance() );
  }

  /**
    * Apply this strategy to an arbitrary term.
    *
    * @param any the term to visit
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
    * Apply this strategy to an arbitrary term using a specific introspector.
    *
    * @param any the data structure that will be visited
    * @param i the specific introspector used (such as {@link VisitableIntrospector})
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
   // Type test only: on a match the same object comes back unchanged. A null input is not an
   // instance and fails.
   if(any instanceof EmptyConcField) {
      return any;
    }

    throw new VisitFailure(msg);
	}

  /**
    * Apply this strategy on a given Visitable.
    * Use the declared introspector and the current environment subject.
    *
    * @param i a specific introspector (such as {@link VisitableIntrospector})
    * @return the result of the strategy
    */
	public int visit(Introspector i) {
		// Uses the field directly, so an environment must be set first. The subject is read and
		// left as it is.
		Object any = this.environment.getSubject();
   if(any instanceof EmptyConcField) {
      return Environment.SUCCESS;
    }

    // Failure is a status code here, while visitLight throws.
    return Environment.FAILURE;
	}

}

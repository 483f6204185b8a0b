package tom.gom.adt.objects.strategy.gomclass;

import tom.gom.adt.objects.types.gomclass.SortClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy that succeeds only on a SortClass. It returns or keeps the subject as given and never
 * builds or rewrites a term.
 */
public class Is_SortClass extends AbstractStrategy {

  private static final String msg = "Not an SortClass";

  /**
   * Constructor
   */
  public Is_SortClass() {
    super();
    this.initSubterm();
  }
  
  /**
   * Apply the strategy on the subject of the environment
   * @param envt the environment
   * @return the result of the application
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt,VisitableIntrospector.getInstance());
  }
  
  /**
   * Apply the strategy on the given argument 
   * @param any the argument
   * @return the result of the application
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any,VisitableIntrospector.getInstance());
  }
  
  /**
   * Apply the strategy on the given argument without bindings the variables
   * introduced by (VisitableVisitor)any.
   * @param any the argument
   * @return the result of the application
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on the given argument,
   * without bindings the variables introduced by (VisitableVisitor)any.
   * @param any the argument
   * @param i an instance of an introspector
   * @return the result of the application
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // instanceof is false for null, so a null argument fails with VisitFailure like any other
    // non-matching value.
    if(any instanceof SortClass) {
      return any;
    }
    throw new VisitFailure(msg);
  }
  
  
  /**
   * Apply the strategy on the subject of the environment
   * @return 0 on success, 1 on failure
   */
  public int visit(Introspector i) {
    // Reports failure through the return code (1) instead of throwing, and never changes the
    // subject.
    Object any = environment.getSubject();
    if(any instanceof SortClass) {
      return 0;
    }
    return 1;
  }
  

  
}

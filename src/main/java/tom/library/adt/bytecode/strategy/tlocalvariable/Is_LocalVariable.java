package tom.library.adt.bytecode.strategy.tlocalvariable;

import tom.library.adt.bytecode.types.tlocalvariable.LocalVariable;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Type test for LocalVariable. It succeeds only on that constructor and never changes the subject.
 */
public  class Is_LocalVariable extends AbstractStrategy {
  private static final String msg = "Not an " + "LocalVariable";

  @SuppressWarnings("unchecked")
  public Is_LocalVariable() {
    initSubterm();
  }

  /**
   * Apply the strategy on the subject contained in the environment
   * 
   * @param envt
   *          environment containing the subject
   * @return the environment containing the result of the application.
   */
  public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable) visit(envt, VisitableIntrospector.getInstance());
	}

  /**
   * Apply the strategy on the first parameter
   * 
   * @param any
   *          subject of the strategy
   * @return the result of the strategy application.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  @Override
  @SuppressWarnings("unchecked")
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Returns the input itself when it is a LocalVariable. Any other value, null included, raises
   * VisitFailure carrying msg.
   */
  @SuppressWarnings("unchecked")
  public Object visitLight(Object any, Introspector introspector)
      throws VisitFailure {
    { if (any instanceof LocalVariable) { return any; } }
    {throw new VisitFailure(msg);}
  }

  /**
   * This strategy tests the type of the subject
   * 
   * @return 0 if the subject is of the expected type, 1 else.
   */
  public int visit(Introspector introspector) {
    // Status 0 means the subject is a LocalVariable and 1 means anything else. The subject is left
    // in place either way.
    Object any = environment.getSubject();
    { if (any instanceof LocalVariable) { return 0; } }
    return 1;
  }
}

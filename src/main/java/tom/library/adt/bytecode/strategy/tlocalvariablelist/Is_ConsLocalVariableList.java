package tom.library.adt.bytecode.strategy.tlocalvariablelist;

import tom.library.adt.bytecode.types.tlocalvariablelist.ConsLocalVariableList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Type test for ConsLocalVariableList. It succeeds only on a non-empty list cell and never changes
 * the subject.
 */
public  class Is_ConsLocalVariableList extends AbstractStrategy {
  private static final String msg = "Not an " + "ConsLocalVariableList";

  @SuppressWarnings("unchecked")
  public Is_ConsLocalVariableList() {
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
   * Returns the input itself when it is a ConsLocalVariableList. Any other value, an empty list or
   * null included, raises VisitFailure carrying msg.
   */
  @SuppressWarnings("unchecked")
  public Object visitLight(Object any, Introspector introspector)
      throws VisitFailure {
    { if (any instanceof ConsLocalVariableList) { return any; } }
    {throw new VisitFailure(msg);}
  }

  /**
   * This strategy tests the type of the subject
   * 
   * @return 0 if the subject is of the expected type, 1 else.
   */
  public int visit(Introspector introspector) {
    // Status 0 means the subject is a ConsLocalVariableList and 1 means anything else. The subject
    // is not modified.
    Object any = environment.getSubject();
    { if (any instanceof ConsLocalVariableList) { return 0; } }
    return 1;
  }
}

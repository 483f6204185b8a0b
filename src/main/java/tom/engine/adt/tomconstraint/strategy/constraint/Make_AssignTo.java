/*
 * Wraps the term produced by a single child strategy in an AssignTo. visitLight runs the child's
 * full visit on the input value, casts the result to TomTerm and returns AssignTo.make of it.
 * visit(Introspector) lets the child leave its result in the environment subject, then replaces
 * that subject with the wrapped term. getEnvironment fails when no environment is present, so the
 * environment must be set before visit(Introspector) is used.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.constraint.AssignTo;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_AssignTo implements Strategy
 {


  /**
   * Set by setEnvironment or by AbstractStrategy.init in the visit entry points; null before
   * either runs.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(this.environment !=null
) {
      return this.environment
;
    }
    // Signals a call to visit(Introspector) made before any environment exists.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 1;
  }

  /**
   * Accepts index 0 only; anything else throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // The cast rejects a non-Strategy child with ClassCastException before assignment.
      case 0: this._Variable= (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children=new tom.library.sl.Visitable[getChildCount()];
    children[0] = this._Variable;
    return children;
  }

  /**
   * Uses only children[0]. An empty array throws ArrayIndexOutOfBoundsException, and longer arrays
   * have their extra entries ignored.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    this._Variable= (Strategy) children[0];
    return this;
  }


  @SuppressWarnings("unchecked")
  public  <T extends Visitable> T  visit(Environment envt) throws VisitFailure {
    return (T) visit(envt,VisitableIntrospector.getInstance());
  }
  @SuppressWarnings("unchecked")
  public  <T extends Visitable> T  visit(Visitable any) throws VisitFailure {
    return (T) visit(any,VisitableIntrospector.getInstance());
  }
  @SuppressWarnings("unchecked")
  public  <T extends Visitable> T  visitLight(T any) throws VisitFailure {
    return (T)visitLight(any,VisitableIntrospector.getInstance());
  }
  /**
   * Returns the root of the caller's environment after a successful run. A non-SUCCESS status is
   * turned into a message-less VisitFailure.
   */
  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getRoot();
    }
    throw new VisitFailure();
  }



  public Object visit(Object any,Introspector i) throws VisitFailure {
    // A brand-new Environment rooted at the input, so repeated calls do not share state.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_AssignTo(Strategy _Variable) {
    super();
    this._Variable=_Variable;

  }
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Failures from the child propagate as they are. A result that is not a TomTerm fails the
    // cast.
    TomTerm new_Variable= (TomTerm) this._Variable.visit(any,i);

    return ((Object)(((AssignTo.make(new_Variable)) )));

  }

  public int visit(Introspector i) {
    // A failing child status is returned at once; otherwise the subject it leaves is wrapped, and
    // the call reports SUCCESS.
    int status = this._Variable.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    TomTerm new_Variable= (TomTerm)getEnvironment().getSubject();

    getEnvironment().setSubject(AssignTo.make(new_Variable));
    return Environment.SUCCESS;
  }

	/**
	 * The child whose output becomes the argument of AssignTo.make.
	 */
	private Strategy _Variable;

}

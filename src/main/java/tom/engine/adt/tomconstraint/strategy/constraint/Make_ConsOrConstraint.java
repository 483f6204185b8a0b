/*
 * Builds a ConsOrConstraint by running two child strategies on the same input and pairing their
 * outputs, each cast to Constraint. visitLight calls the head and then the tail with the value it
 * was given. visit(Introspector) works through the shared Environment: it keeps the starting
 * subject, runs the head, puts the starting subject back, runs the tail, and finally stores
 * ConsOrConstraint.make(head, tail) as the new subject. visit(Introspector) needs an environment
 * already set by setEnvironment or AbstractStrategy.init.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsOrConstraint implements Strategy
 {


  /**
   * Null until setEnvironment is called or a visit entry point calls AbstractStrategy.init.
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
    // Raised when the environment-based visit runs before any environment was supplied.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 2;
  }

  /**
   * 0 selects the head and 1 selects the tail; every other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadOrConstraint;
      case 1: return this._TailOrConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // A non-Strategy child fails the cast with ClassCastException, and the old child stays in
      // place.
      case 0: this._HeadOrConstraint= (Strategy) child; return this;
      case 1: this._TailOrConstraint= (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children=new tom.library.sl.Visitable[getChildCount()];
    children[0] = this._HeadOrConstraint;
    children[1] = this._TailOrConstraint;
    return children;
  }

  /**
   * Both entries are required. A one-element array replaces the head and then throws on index 1,
   * which leaves the head already changed.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    this._HeadOrConstraint= (Strategy) children[0];
    this._TailOrConstraint= (Strategy) children[1];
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
   * Returns the caller's environment root on SUCCESS; any other status is reported as a
   * message-less VisitFailure.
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
    // A fresh Environment is rooted at the input on every call.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_ConsOrConstraint(Strategy _HeadOrConstraint,Strategy _TailOrConstraint) {
    super();
    this._HeadOrConstraint=_HeadOrConstraint;
    this._TailOrConstraint=_TailOrConstraint;

  }
  /**
   * Head and tail each get the same value. A VisitFailure from the head means the tail never runs,
   * and a non-Constraint result raises ClassCastException.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    Constraint new_HeadOrConstraint= (Constraint) this._HeadOrConstraint.visit(any,i);
    Constraint new_TailOrConstraint= (Constraint) this._TailOrConstraint.visit(any,i);

    return ((Object)(((ConsOrConstraint.make(new_HeadOrConstraint,new_TailOrConstraint)) )));

  }

  public int visit(Introspector i) {
    // A failing child status is returned at once; SUCCESS is returned only if both succeed.
    Object subject = getEnvironment().getSubject();
    int status = this._HeadOrConstraint.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    // Taken before the restore below overwrites the subject with the saved term.
    Constraint new_HeadOrConstraint= (Constraint)getEnvironment().getSubject();
    // The tail works on the subject this visit started with, not on the head's output left in the
    // subject.
    getEnvironment().setSubject(subject);
    status = this._TailOrConstraint.visit(i);
    // If the tail fails, the subject keeps whatever the tail left. The saved subject is not
    // restored.
    if(status != Environment.SUCCESS) { return status; }
    Constraint new_TailOrConstraint= (Constraint)getEnvironment().getSubject();

    // Example: with starting subject s, a head yielding h and a tail yielding t, the subject
    // becomes ConsOrConstraint.make(h, t).
    getEnvironment().setSubject(ConsOrConstraint.make(new_HeadOrConstraint,new_TailOrConstraint));
    return Environment.SUCCESS;
  }

	/**
	 * Head and tail strategies, run in this order and exposed as children 0 and 1.
	 */
	private Strategy _HeadOrConstraint;
	private Strategy _TailOrConstraint;

}

/*
 * Builds a ConsAndConstraint from two child strategies that both start from the same input term.
 * The head runs first and then the tail; their outputs, each cast to Constraint, become the two
 * arguments of ConsAndConstraint.make. visitLight passes plain values, while visit(Introspector)
 * goes through the shared Environment: it saves the subject, runs the head, restores the saved
 * subject, runs the tail, and writes the combined node back. The environment must be set before
 * visit(Introspector) runs, or getEnvironment throws.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsAndConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsAndConstraint implements Strategy
 {


  /**
   * The shared Environment, null until setEnvironment or AbstractStrategy.init supplies one.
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
    // Thrown when the environment-based visit is reached with no environment installed.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head and 1 is the tail; any other index throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadAndConstraint;
      case 1: return this._TailAndConstraint;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // Each case casts to Strategy, so a non-Strategy child raises ClassCastException and leaves
      // the field unchanged.
      case 0: this._HeadAndConstraint= (Strategy) child; return this;
      case 1: this._TailAndConstraint= (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children=new tom.library.sl.Visitable[getChildCount()];
    children[0] = this._HeadAndConstraint;
    children[1] = this._TailAndConstraint;
    return children;
  }

  /**
   * Reads exactly two entries. An array shorter than two throws ArrayIndexOutOfBoundsException,
   * and this can happen after the head was already replaced.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    this._HeadAndConstraint= (Strategy) children[0];
    this._TailAndConstraint= (Strategy) children[1];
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
   * Runs in the caller's environment and returns its root on SUCCESS. Any other status becomes a
   * VisitFailure without a message.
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
    // A fresh Environment rooted at the input term keeps each call independent.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_ConsAndConstraint(Strategy _HeadAndConstraint,Strategy _TailAndConstraint) {
    super();
    this._HeadAndConstraint=_HeadAndConstraint;
    this._TailAndConstraint=_TailAndConstraint;

  }
  /**
   * Any VisitFailure from the head propagates before the tail is tried. A non-Constraint result
   * from either child raises ClassCastException.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Both children receive the same input term here, as they do in visit(Introspector).
    Constraint new_HeadAndConstraint= (Constraint) this._HeadAndConstraint.visit(any,i);
    Constraint new_TailAndConstraint= (Constraint) this._TailAndConstraint.visit(any,i);

    return ((Object)(((ConsAndConstraint.make(new_HeadAndConstraint,new_TailAndConstraint)) )));

  }

  public int visit(Introspector i) {
    // A failing child status is returned at once; otherwise each result is read from the
    // environment subject, and SUCCESS is returned.
    Object subject = getEnvironment().getSubject();
    int status = this._HeadAndConstraint.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    // The head's output is read before the subject is overwritten by the restore.
    Constraint new_HeadAndConstraint= (Constraint)getEnvironment().getSubject();
    // The tail runs on the original subject, not on the subject the head left behind.
    getEnvironment().setSubject(subject);
    status = this._TailAndConstraint.visit(i);
    // On a tail failure the subject is left as the tail put it; neither the saved subject nor the
    // head's output is put back.
    if(status != Environment.SUCCESS) { return status; }
    Constraint new_TailAndConstraint= (Constraint)getEnvironment().getSubject();

    // Example: starting from subject s, if the head turns s into h and the tail turns s into t,
    // the subject becomes ConsAndConstraint.make(h, t).
    getEnvironment().setSubject(ConsAndConstraint.make(new_HeadAndConstraint,new_TailAndConstraint));
    return Environment.SUCCESS;
  }

	/**
	 * The two child strategies, in the order they run and in getChildren order.
	 */
	private Strategy _HeadAndConstraint;
	private Strategy _TailAndConstraint;

}

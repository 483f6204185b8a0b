/*
 * Combines two child strategies into a ConsOrConstraintDisjunction node. The head runs first and
 * the tail second, and each output is cast to Constraint. visitLight gives both children the value
 * it receives and wraps the pair it gets back. visit(Introspector) uses the shared Environment:
 * the starting subject is saved, the head runs, the saved subject is put back so the tail starts
 * from the same term, and the combined node replaces the subject. An environment must already be
 * installed, through setEnvironment or AbstractStrategy.init, or getEnvironment throws.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.constraint.ConsOrConstraintDisjunction;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsOrConstraintDisjunction implements Strategy
 {


  /**
   * Working environment shared with callers; null before setEnvironment or AbstractStrategy.init
   * supplies one.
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
    // Signals that visit(Introspector) was reached with no environment present.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 2;
  }

  /**
   * Index 0 is the head strategy and index 1 is the tail; any other index throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadOrConstraintDisjunction;
      case 1: return this._TailOrConstraintDisjunction;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // Both cases cast to Strategy, so a non-Strategy child raises ClassCastException and the
      // field stays as it was.
      case 0: this._HeadOrConstraintDisjunction= (Strategy) child; return this;
      case 1: this._TailOrConstraintDisjunction= (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children=new tom.library.sl.Visitable[getChildCount()];
    children[0] = this._HeadOrConstraintDisjunction;
    children[1] = this._TailOrConstraintDisjunction;
    return children;
  }

  /**
   * Reads indices 0 and 1. An array shorter than two throws, possibly after the head has already
   * been replaced.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    this._HeadOrConstraintDisjunction= (Strategy) children[0];
    this._TailOrConstraintDisjunction= (Strategy) children[1];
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
   * Uses the caller's environment: returns its root when the status is SUCCESS and otherwise
   * throws VisitFailure without a message.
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
    // A new Environment is created per call with the input as its root, so earlier runs leave
    // nothing behind.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_ConsOrConstraintDisjunction(Strategy _HeadOrConstraintDisjunction,Strategy _TailOrConstraintDisjunction) {
    super();
    this._HeadOrConstraintDisjunction=_HeadOrConstraintDisjunction;
    this._TailOrConstraintDisjunction=_TailOrConstraintDisjunction;

  }
  /**
   * A VisitFailure from the head propagates before the tail is called. Either result that is not a
   * Constraint raises ClassCastException.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    Constraint new_HeadOrConstraintDisjunction= (Constraint) this._HeadOrConstraintDisjunction.visit(any,i);
    Constraint new_TailOrConstraintDisjunction= (Constraint) this._TailOrConstraintDisjunction.visit(any,i);

    return ((Object)(((ConsOrConstraintDisjunction.make(new_HeadOrConstraintDisjunction,new_TailOrConstraintDisjunction)) )));

  }

  public int visit(Introspector i) {
    // A failing child status is returned at once; otherwise each result is taken from the
    // environment subject, and SUCCESS is returned.
    Object subject = getEnvironment().getSubject();
    int status = this._HeadOrConstraintDisjunction.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    // Read before the saved subject is written back, because that restore overwrites it.
    Constraint new_HeadOrConstraintDisjunction= (Constraint)getEnvironment().getSubject();
    // The tail sees the original subject, not the one the head strategy wrote, so both children
    // receive the same input.
    getEnvironment().setSubject(subject);
    status = this._TailOrConstraintDisjunction.visit(i);
    // A failing tail leaves the subject as the tail set it; nothing is restored before the status
    // is returned.
    if(status != Environment.SUCCESS) { return status; }
    Constraint new_TailOrConstraintDisjunction= (Constraint)getEnvironment().getSubject();

    // Example: from subject s, a head producing h and a tail producing t give a new subject of
    // ConsOrConstraintDisjunction.make(h, t).
    getEnvironment().setSubject(ConsOrConstraintDisjunction.make(new_HeadOrConstraintDisjunction,new_TailOrConstraintDisjunction));
    return Environment.SUCCESS;
  }

	/**
	 * The two children, run head first and returned in that order by getChildren.
	 */
	private Strategy _HeadOrConstraintDisjunction;
	private Strategy _TailOrConstraintDisjunction;

}

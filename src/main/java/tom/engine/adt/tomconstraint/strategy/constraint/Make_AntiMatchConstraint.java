/*
 * Wraps the output of a single child strategy in an AntiMatchConstraint. visitLight runs the child
 * with its full visit on the given value, casts the result to Constraint and wraps it.
 * visit(Introspector) works through the shared Environment instead: the child leaves its result in
 * the subject, which is read back and replaced by the wrapped constraint. The environment must be
 * set, by setEnvironment or through AbstractStrategy.init in the two visit entry points, before
 * visit(Introspector) is called.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.Constraint;
import tom.engine.adt.tomconstraint.types.constraint.AntiMatchConstraint;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_AntiMatchConstraint implements Strategy
 {


  /**
   * Shared working state. It is null until setEnvironment is called or a visit entry point
   * installs one.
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
    // Reached when visit(Introspector) runs before any environment was supplied.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 1;
  }

  /**
   * 0 is the only valid index; any other index, negative ones included, throws.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Constraint;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // The cast means a Visitable that is not a Strategy raises ClassCastException before the
      // field is assigned.
      case 0: this._Constraint= (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public tom.library.sl.Visitable[] getChildren() {
    tom.library.sl.Visitable[] children=new tom.library.sl.Visitable[getChildCount()];
    children[0] = this._Constraint;
    return children;
  }

  /**
   * Only children[0] is read. An empty array throws ArrayIndexOutOfBoundsException, and extra
   * entries are ignored.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] children) {
    this._Constraint= (Strategy) children[0];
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
   * Runs against the caller's environment and returns its root on SUCCESS. Any other status
   * becomes a VisitFailure with no message.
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
    // A fresh Environment rooted at the given term is used, so nothing left from an earlier run is
    // reused.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_AntiMatchConstraint(Strategy _Constraint) {
    super();
    this._Constraint=_Constraint;

  }
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // A VisitFailure from the child propagates unchanged. A child result that is not a Constraint
    // raises ClassCastException.
    Constraint new_Constraint= (Constraint) this._Constraint.visit(any,i);

    return ((Object)(((AntiMatchConstraint.make(new_Constraint)) )));

  }

  public int visit(Introspector i) {
    // A failing child status is returned at once. Otherwise its output is read back from the
    // environment subject, and this method reports SUCCESS.
    int status = this._Constraint.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    Constraint new_Constraint= (Constraint)getEnvironment().getSubject();

    getEnvironment().setSubject(AntiMatchConstraint.make(new_Constraint));
    return Environment.SUCCESS;
  }

	/**
	 * The child strategy whose result gets wrapped. setChildAt and setChildren can replace it.
	 */
	private Strategy _Constraint;

}

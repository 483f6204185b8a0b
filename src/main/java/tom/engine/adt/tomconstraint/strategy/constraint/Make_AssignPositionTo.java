/*
 * Builds an AssignPositionTo from the term produced by its one child strategy. In visitLight, the
 * child's full visit runs on the given value and the result is cast to TomTerm and wrapped. In
 * visit(Introspector), the child writes its result into the environment subject, and this strategy
 * then swaps that subject for the wrapped form. Because getEnvironment throws when no environment
 * is set, visit(Introspector) depends on setEnvironment or AbstractStrategy.init having run first.
 */
package tom.engine.adt.tomconstraint.strategy.constraint;

import tom.engine.adt.tomconstraint.types.constraint.AssignPositionTo;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_AssignPositionTo implements Strategy
 {


  /**
   * Null until setEnvironment is called or one of the two visit entry points installs an
   * environment.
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
    // Thrown when the environment-based visit runs before any environment was supplied.
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 1;
  }

  /**
   * Only index 0 exists; every other index throws IndexOutOfBoundsException.
   */
  public tom.library.sl.Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public tom.library.sl.Visitable setChildAt(int index, tom.library.sl.Visitable child) {
    switch(index) {
      // A child that is not a Strategy fails the cast with ClassCastException, and _Variable keeps
      // its old value.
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
   * Reads only the first array entry. A zero-length array throws and further entries are ignored.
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
   * Works in the caller's environment: the root is returned when the status is SUCCESS, and any
   * other status raises a VisitFailure without a message.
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
    // Each call builds a new Environment whose root is the given term.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_AssignPositionTo(Strategy _Variable) {
    super();
    this._Variable=_Variable;

  }
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // The child's VisitFailure is not caught. A non-TomTerm result raises ClassCastException
    // before make is reached.
    TomTerm new_Variable= (TomTerm) this._Variable.visit(any,i);

    return ((Object)(((AssignPositionTo.make(new_Variable)) )));

  }

  public int visit(Introspector i) {
    // A failing child status is returned as is; otherwise the new subject it left is wrapped, and
    // SUCCESS is returned.
    int status = this._Variable.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    TomTerm new_Variable= (TomTerm)getEnvironment().getSubject();

    getEnvironment().setSubject(AssignPositionTo.make(new_Variable));
    return Environment.SUCCESS;
  }

	/**
	 * The child strategy that supplies the term to wrap.
	 */
	private Strategy _Variable;

}

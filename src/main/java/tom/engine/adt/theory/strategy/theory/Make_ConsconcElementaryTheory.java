/*
 * Builds a ConsconcElementaryTheory whose head and tail come from two child strategies run on the
 * same input. The children live in two fields, which the generic child accessors expose as index 0
 * (head) and index 1 (tail). There are two evaluation modes: visitLight calls the children
 * directly and lets VisitFailure propagate, while visit(Introspector) works on a shared
 * Environment through status codes. The status mode needs an environment set first, and the
 * visit(Environment, Introspector) and visit(Object, Introspector) entry points provide it.
 */
package tom.engine.adt.theory.strategy.theory;

import tom.engine.adt.theory.types.ElementaryTheory;
import tom.engine.adt.theory.types.Theory;
import tom.engine.adt.theory.types.theory.ConsconcElementaryTheory;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsconcElementaryTheory implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * Throws instead of returning null, so a status-mode call made before any environment is set
   * fails at once.
   */
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  private  Strategy  _HeadconcElementaryTheory;
  private  Strategy  _TailconcElementaryTheory;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadconcElementaryTheory;
      case 1: return _TailconcElementaryTheory;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The child is cast to Strategy, so a Visitable that is not a Strategy throws
   * ClassCastException. The field is replaced in place and this same instance is returned.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _HeadconcElementaryTheory = (Strategy) child; return this;
      case 1: _TailconcElementaryTheory = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadconcElementaryTheory;
    children[1] = _TailconcElementaryTheory;
    return children;
  }

  /**
   * Expects at least two entries, ordered head then tail. A shorter array throws
   * ArrayIndexOutOfBoundsException, and extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadconcElementaryTheory = (Strategy) children[0];
    _TailconcElementaryTheory = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Binds envt to this strategy and runs the status visit. On success it returns the environment
   * root; any non-zero status becomes a VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Starts from a fresh Environment whose root is any, so a bare term can be processed in status
   * mode.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_ConsconcElementaryTheory(Strategy _HeadconcElementaryTheory, Strategy _TailconcElementaryTheory) {
    this._HeadconcElementaryTheory = _HeadconcElementaryTheory;
    this._TailconcElementaryTheory = _TailconcElementaryTheory;
  }

  /**
   * Each child receives the original any, not the other child's result. If the head yields
   * something other than an ElementaryTheory, or the tail something other than a Theory, the cast
   * throws ClassCastException.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    ElementaryTheory new_HeadconcElementaryTheory = (ElementaryTheory)_HeadconcElementaryTheory.visit(any,i);
    Theory new_TailconcElementaryTheory = (Theory)_TailconcElementaryTheory.visit(any,i);
    return ConsconcElementaryTheory.make(new_HeadconcElementaryTheory,new_TailconcElementaryTheory);
  }

  /**
   * The head runs first and its result is read from the subject. The subject is then restored, so
   * the tail also starts from the original subject. A non-zero child status is returned at once;
   * otherwise this returns 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _HeadconcElementaryTheory.visit(i);
    if(status != 0) { return status; }
    ElementaryTheory new_HeadconcElementaryTheory = (ElementaryTheory)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _TailconcElementaryTheory.visit(i);
    if(status != 0) { return status; }
    Theory new_TailconcElementaryTheory = (Theory)getEnvironment().getSubject();
    getEnvironment().setSubject(ConsconcElementaryTheory.make(new_HeadconcElementaryTheory,new_TailconcElementaryTheory));
    return 0;
  }

}

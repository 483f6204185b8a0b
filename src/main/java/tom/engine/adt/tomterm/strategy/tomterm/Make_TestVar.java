/*
 * Builds a TestVar term from the result of one child strategy, as a strategy in the tom.library.sl
 * framework. The child sits in a single slot that the child-access methods expose, so generic
 * traversals can read or replace it. visitLight runs the child directly on a subject and wraps
 * what it returns. The two environment-based visit methods set up an environment and call
 * visit(Introspector), which reads the child's result back from the environment subject; they turn
 * any non-zero status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TestVar implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  /**
   * Throws a RuntimeException if no environment has been set yet, for example when
   * visit(Introspector) is called on its own.
   */
  public Environment getEnvironment() {
    if(environment != null) {
       return environment;
    } else {
       throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Variable;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Variable = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _Variable };
  }

  /**
   * Only children[0] is read. An empty array throws ArrayIndexOutOfBoundsException, and a
   * non-Strategy element fails the cast.
   */
  public Visitable setChildren(Visitable[] children) {
    _Variable = (tom.library.sl.Strategy) children[0];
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

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // A new Environment is built on every call, replacing any earlier one, and the given object
    // becomes its root.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_TestVar(Strategy _Variable) {
    this._Variable = _Variable;
  }
  private tom.library.sl.Strategy _Variable;
  /**
   * No environment is involved here. A VisitFailure from the child passes straight through, and a
   * child result that is not a TomTerm fails the cast.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomTerm new_Variable = (TomTerm) _Variable.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.TestVar.make(new_Variable);
  }

  public int visit(Introspector i) {
    // A non-zero child status is returned at once. Otherwise the subject it leaves behind is read
    // back, wrapped, and this method returns 0.
    int status = _Variable.visit(i);
    if(status != 0) { return status; }
    TomTerm new_Variable = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.TestVar.make(new_Variable));
    return 0;
  }
}

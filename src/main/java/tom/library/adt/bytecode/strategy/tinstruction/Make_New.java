/*
 * Produces a New instruction term from one stored descriptor string whenever the strategy runs,
 * ignoring the term it is applied to. Environment-based visits go through visit(Introspector),
 * which stores the new term as the environment's subject and returns 0, after which the calling
 * overloads return the environment root. visitLight returns the term without touching any
 * environment. The strategy is a leaf and holds no child strategies.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.New;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_New implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment=env; }
  /**
   * An environment must be attached by setEnvironment or by one of the two-argument visit methods
   * before visit(Introspector) runs, or this throws.
   */
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() {
    return 0;
  }
  /**
   * The child count is zero, so no index is valid; index 0 throws like any other.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[]{};
  }
  /**
   * Ignores its argument, even null, and leaves the strategy unchanged.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }
  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  /**
   * Each call installs a new Environment, so state left by an earlier call on this object is
   * dropped.
   */
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  private String _typeDesc;

  public  Make_New(String _typeDesc) {
    this._typeDesc = _typeDesc;
  }

  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return New.make(_typeDesc);
  }

  /**
   * Returns 0 on every call, so the status checks in the visit overloads above always pass for
   * this strategy.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(New.make(_typeDesc));
    return 0;
  }

}

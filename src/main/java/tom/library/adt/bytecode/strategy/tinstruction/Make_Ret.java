/*
 * Makes a Ret term from one stored int every time the strategy is applied, whatever term it is
 * applied to. The environment-aware visit methods call visit(Introspector), which sets that Ret as
 * the environment's subject and returns 0. The two-argument overloads turn a nonzero status into
 * VisitFailure and otherwise return the environment root. visitLight returns the Ret directly
 * without using an environment, and the strategy has no children.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Ret;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Ret implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment=env; }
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
   * There are no children, so every index throws IndexOutOfBoundsException.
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
  /**
   * Uses the caller's environment in place of any stored here, so the Ret is written into that
   * shared state.
   */
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  /**
   * Each call gets a new Environment rooted at the input, so nothing from earlier calls on this
   * object is reused.
   */
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /**
   * Fixed at construction; new Make_Ret(2) produces Ret.make(2) on every application, independent
   * of the input.
   */
  private int _var;

  public  Make_Ret(int _var) {
    this._var = _var;
  }

  /**
   * Ignores both arguments and returns the Ret built from _var.
   */
  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return Ret.make(_var);
  }

  /**
   * Status is 0 on every call, so the checks in the overloads above always let the root through.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(Ret.make(_var));
    return 0;
  }

}

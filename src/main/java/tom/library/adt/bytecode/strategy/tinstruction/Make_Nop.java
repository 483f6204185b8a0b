/*
 * Produces an argument-free Nop term each time the strategy is applied, disregarding the current
 * subject. Environment-based calls reach visit(Introspector), which stores the Nop as the
 * environment's subject and returns 0. The two-argument visit methods then return the environment
 * root, raising VisitFailure only for a nonzero status. visitLight returns the Nop directly, and
 * child access reports no children.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Nop;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Nop implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment=env; }
  /**
   * Guards every environment read: with no environment attached it throws a RuntimeException
   * rather than returning null.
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
   * Takes the caller's environment as its own, so the Nop lands in the subject of that shared
   * traversal state.
   */
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  /**
   * Each call starts from a new Environment rooted at the input, discarding whatever environment
   * this object held before.
   */
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /**
   * Nothing to store: the only state is the environment attached later by setEnvironment or a
   * visit call.
   */
  public  Make_Nop() {
  }

  /**
   * The input and introspector are ignored; each call returns Nop.make().
   */
  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return Nop.make();
  }

  public int visit(Introspector i) {
    getEnvironment().setSubject(Nop.make());
    return 0;
  }

}

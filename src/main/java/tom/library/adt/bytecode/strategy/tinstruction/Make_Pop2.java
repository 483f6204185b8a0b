/*
 * Creates a Pop2 term with no arguments on every application of the strategy, ignoring the subject
 * it meets. Environment-based entry points end in visit(Introspector), which places the Pop2 in
 * the environment's subject and returns 0. The two-argument visit overloads throw VisitFailure on
 * a nonzero status and otherwise return the environment root. visitLight just returns the Pop2,
 * and the strategy has no children for traversals to visit.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Pop2;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Pop2 implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment=env; }
  /**
   * Reading the environment before one is attached throws a RuntimeException, so an environment
   * must be set before visit(Introspector) is called directly.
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
  /**
   * No child slot exists, so every index throws IndexOutOfBoundsException and nothing is replaced.
   */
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
   * The caller's environment replaces any held here, so the Pop2 becomes the subject of that
   * shared state.
   */
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  /**
   * A new Environment rooted at the input is created per call; earlier environment state on this
   * object is dropped.
   */
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  public  Make_Pop2() {
  }

  /**
   * Returns Pop2.make() without reading the input or the introspector.
   */
  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return Pop2.make();
  }

  /**
   * Reports success unconditionally with status 0 after setting the subject.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(Pop2.make());
    return 0;
  }

}

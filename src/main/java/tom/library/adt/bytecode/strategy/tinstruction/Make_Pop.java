/*
 * Yields a Pop term, which takes no arguments, every time the strategy is applied, regardless of
 * the term it is given. Calls that carry an environment end in visit(Introspector), which sets the
 * Pop as the environment's subject and returns 0. The two-argument visit methods convert a nonzero
 * status to VisitFailure and otherwise return the environment root. visitLight returns the Pop
 * without consulting any environment, and the strategy reports zero children.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Pop;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Pop implements Strategy {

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
   * With zero children every index, including 0, throws IndexOutOfBoundsException.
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
   * The array is not read, so any value, even null, returns this unchanged.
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
  /**
   * Reuses the given environment in place of any held here; the Pop is written into that
   * environment's subject.
   */
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  /**
   * Builds its own Environment rooted at the input, so repeated calls do not share state through
   * this object.
   */
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  public  Make_Pop() {
  }

  /**
   * Neither argument is read; each call hands back Pop.make().
   */
  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return Pop.make();
  }

  /**
   * Always returns 0, so callers never take their VisitFailure branch for this strategy.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(Pop.make());
    return 0;
  }

}

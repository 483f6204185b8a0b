/*
 * Replaces whatever it visits with the term from Dconst_0.make(). Both full visit paths run
 * visit(Introspector), which writes that term as the environment's subject and returns 0. The
 * Environment and Object entry points turn that flag into the environment's root, or into a
 * VisitFailure. visitLight skips the environment and returns the term directly. The strategy has
 * no children.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Dconst_0 implements Strategy  {

  /**
   * Null until setEnvironment or AbstractStrategy.init assigns it; getEnvironment refuses to
   * return it while null.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Zero children means getChildren's loop never runs and getChildAt and setChildAt throw for
   * every index.
   */
  public int getChildCount() { return 0; }

  public tom.library.sl.Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public tom.library.sl.Visitable[] getChildren() {
    int size = getChildCount();
    tom.library.sl.Visitable[] stratChilds = new tom.library.sl.Visitable[size];
    for(int i = 0; i < size; i++) {
      stratChilds[i] = getChildAt(i);
    }
    return stratChilds;
  }

  /**
   * Because the strategy holds no children, the argument is ignored and the strategy returns
   * itself.
   */
  public tom.library.sl.Visitable setChildren(tom.library.sl.Visitable[] stratChilds) {
    return (tom.library.sl.Visitable) this;
  }

  public tom.library.sl.Visitable visit(Environment envt) throws VisitFailure {
    return (tom.library.sl.Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public tom.library.sl.Visitable visit(tom.library.sl.Visitable any) throws VisitFailure {
    return (tom.library.sl.Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public tom.library.sl.Visitable visitLight(tom.library.sl.Visitable any) throws VisitFailure {
    return (tom.library.sl.Visitable)  visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Stores envt before visiting, so the subject change made by visit(introspector) happens inside
   * the caller's environment.
   */
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    this.setEnvironment(envt);
    int resultFlag = this.visit(introspector);
    if(resultFlag == 0) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector introspector) throws VisitFailure {
    // Builds a new Environment on every call, replacing any earlier one, and sets its root before
    // visit(introspector) writes the subject.
    AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int resultFlag = this.visit(introspector);
    if(resultFlag == 0) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    // Ignores its arguments and the environment and simply returns a new Dconst_0 term.
    return tom.library.adt.bytecode.types.tinstruction.Dconst_0.make();
  }

  public int visit(Introspector introspector) {
    getEnvironment().setSubject(tom.library.adt.bytecode.types.tinstruction.Dconst_0.make());
    return 0;
  }

}

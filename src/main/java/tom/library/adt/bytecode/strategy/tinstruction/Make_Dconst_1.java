/*
 * Replaces whatever it visits with the term from Dconst_1.make(). Both full visit paths run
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

public class Make_Dconst_1 implements Strategy  {

  /**
   * Null until setEnvironment or AbstractStrategy.init runs; reading it through getEnvironment
   * before that throws RuntimeException.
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
   * No children: getChildren returns a zero-length array, and getChildAt and setChildAt throw
   * IndexOutOfBoundsException for any index.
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
   * The array is ignored because there are no children, and the same instance is returned.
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
   * The environment passed in is kept, so the new subject is written into the caller's envt and
   * its root is returned.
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
    // A new Environment each call replaces any previous one, and the root must be set before
    // visit(introspector) uses it.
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
    // Does not read or write the environment, so it can run before one is set; both arguments are
    // ignored.
    return tom.library.adt.bytecode.types.tinstruction.Dconst_1.make();
  }

  public int visit(Introspector introspector) {
    getEnvironment().setSubject(tom.library.adt.bytecode.types.tinstruction.Dconst_1.make());
    return 0;
  }

}

/*
 * Replaces whatever it visits with the term from Dcmpl.make(). Both full visit paths run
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

public class Make_Dcmpl implements Strategy  {

  /**
   * Stays null until setEnvironment or AbstractStrategy.init runs, and getEnvironment throws
   * RuntimeException until then.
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
   * With zero children, getChildren returns an empty array and any index given to getChildAt or
   * setChildAt throws.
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
   * There are no children to set, so the array is ignored and this instance is returned unchanged.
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
   * Uses the caller's environment rather than a new one, so the subject written by
   * visit(introspector) lands in envt itself.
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
    // A fresh Environment per call drops any environment set earlier; the root is stored before
    // visit(introspector) runs against it.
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
    // Needs no environment, because it only builds and returns a new Dcmpl term, whatever the
    // arguments are.
    return tom.library.adt.bytecode.types.tinstruction.Dcmpl.make();
  }

  public int visit(Introspector introspector) {
    getEnvironment().setSubject(tom.library.adt.bytecode.types.tinstruction.Dcmpl.make());
    return 0;
  }

}

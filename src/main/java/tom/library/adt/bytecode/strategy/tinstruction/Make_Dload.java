/*
 * Replaces whatever it visits with a Dload term built from the int fixed at construction. Both
 * full visit paths run visit(Introspector), which writes Dload.make(_var) as the environment's
 * subject and returns 0. The Environment and Object entry points turn that flag into the root or a
 * VisitFailure, while visitLight returns the term without an environment. The strategy has no
 * children.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Dload implements Strategy  {

  /**
   * Stays null until setEnvironment or AbstractStrategy.init runs, and getEnvironment throws while
   * it is null.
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
   * No sub-strategies: the int argument is not a child, so getChildren returns an empty array and
   * child accessors throw.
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
   * The argument is ignored because there are no children, and the value of _var is unchanged.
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
    // A fresh Environment per call replaces any earlier one, and the root is set before
    // visit(introspector) writes into it.
    AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int resultFlag = this.visit(introspector);
    if(resultFlag == 0) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

/**
 * The value is stored once and has no setter, so every term this strategy builds carries the same
 * _var.
 */
public Make_Dload(int _var) {
   this._var = _var;
  }private int _var;
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    // Ignores both arguments and the environment, and builds a new Dload term from _var.
    return tom.library.adt.bytecode.types.tinstruction.Dload.make(_var);
  }

  public int visit(Introspector introspector) {
    getEnvironment().setSubject(tom.library.adt.bytecode.types.tinstruction.Dload.make(_var));
    return 0;
  }

}

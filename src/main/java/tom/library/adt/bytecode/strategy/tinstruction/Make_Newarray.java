/*
 * Creates a Newarray term from a single stored int whenever it is applied, whatever the input. The
 * visit overloads that take an environment or an object route through visit(Introspector), which
 * puts the new term in the environment's subject and returns 0. The callers map a nonzero status
 * to VisitFailure and otherwise hand back the environment root. visitLight builds and returns the
 * term with no environment involved, and the strategy has no children.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Newarray;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Newarray implements Strategy {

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
  /**
   * A new empty array is returned on each call, so callers cannot reach or change strategy state
   * through it.
   */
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
  /**
   * Delegates to the Object overload, so the result is a fresh Newarray term cast to Visitable;
   * the argument has no influence.
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }
  /**
   * Status 0 means success; anything else becomes a VisitFailure, and on success the caller
   * receives the environment's root rather than the built term.
   */
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /**
   * The only state besides the environment; new Make_Newarray(10) yields Newarray.make(10) on
   * every application, whatever the input.
   */
  private int _operand;

  public  Make_Newarray(int _operand) {
    this._operand = _operand;
  }

  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return Newarray.make(_operand);
  }

  public int visit(Introspector i) {
    getEnvironment().setSubject(Newarray.make(_operand));
    return 0;
  }

}

/*
 * Builds a DoWhile term from two child strategies: a body whose result is cast to Instruction and
 * a condition whose result is cast to Expression. The Introspector-based visit overloads prepare
 * an environment and call visit(Introspector). That method visits the body and then the condition
 * on the same saved subject, returns the first nonzero status, and otherwise puts the new DoWhile
 * term in the subject. visitLight does the same with direct child calls and no environment. The
 * children are also exposed as Visitable children 0 and 1.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_DoWhile implements Strategy {
  /**
   * Null until it is assigned. getEnvironment throws a RuntimeException while it is null, so
   * visit(Introspector) cannot run first.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (this.environment != null) {
      return this.environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  private Strategy _DoInst;
  private Strategy _Condition;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _DoInst;
      case 1: return _Condition;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the body and index 1 is the condition. Any other index throws
   * IndexOutOfBoundsException, and a child that is not a Strategy fails the cast.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _DoInst = (Strategy) child;
        return this;
      case 1:
        _Condition = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _DoInst;
    children[1] = _Condition;
    return children;
  }

  /**
   * Reads only entries 0 and 1. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _DoInst = (Strategy) children[0];
    _Condition = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Returns the environment's root on status 0. Any other status turns into a VisitFailure,
   * including a failure from the body child, after which the condition child is never run.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Gives any its own new Environment as the root and then follows the same status rule.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Make_DoWhile(Strategy _DoInst, Strategy _Condition) {
    this._DoInst = _DoInst;
    this._Condition = _Condition;
  }
  /**
   * The body child runs before the condition child. A VisitFailure from the body stops the call
   * before the condition is visited.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.tominstruction.types.Instruction new_DoInst = (tom.engine.adt.tominstruction.types.Instruction) _DoInst.visit(any, i);
    tom.engine.adt.tomexpression.types.Expression new_Condition = (tom.engine.adt.tomexpression.types.Expression) _Condition.visit(any, i);

    return tom.engine.adt.tominstruction.types.instruction.DoWhile.make(new_DoInst,new_Condition);
  }

  public int visit(Introspector i) {
    // The condition child runs on the original subject, as the body child does. Each result must be
    // read before the next visit overwrites it. Returns the first non-zero child status, otherwise 0.
    Object subject = getEnvironment().getSubject();
    int status = _DoInst.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tominstruction.types.Instruction new_DoInst = (tom.engine.adt.tominstruction.types.Instruction)getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = _Condition.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomexpression.types.Expression new_Condition = (tom.engine.adt.tomexpression.types.Expression)getEnvironment().getSubject();

    // If the body child leaves B and the condition child leaves C, the subject becomes DoWhile(B,
    // C).
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.DoWhile.make(new_DoInst,new_Condition));
    return 0;
  }

}

/*
 * Builds a CompiledPattern term from two child strategies, one whose result is cast to Constraint
 * and one whose result is cast to Instruction. The visit overloads set up an environment and then
 * call visit(Introspector), which runs both children on the same subject in order and stops at the
 * first nonzero status. visitLight works without the environment and calls the children directly.
 * The two children are also exposed as Visitable children 0 and 1.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_CompiledPattern implements Strategy {
  /**
   * Null until it is assigned. getEnvironment throws a RuntimeException in that state, so
   * visit(Introspector) cannot run before it is set.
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

  private Strategy _Contraint;
  private Strategy _AutomataInst;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Contraint;
      case 1: return _AutomataInst;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * The cast means a Visitable that is not a Strategy throws ClassCastException. Any index other
   * than 0 or 1 throws IndexOutOfBoundsException. This object is changed in place and returned.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _Contraint = (Strategy) child;
        return this;
      case 1:
        _AutomataInst = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Builds a new array on each call, so writing into it leaves the fields unchanged.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Contraint;
    children[1] = _AutomataInst;
    return children;
  }

  /**
   * Reads only entries 0 and 1. A shorter array throws ArrayIndexOutOfBoundsException, and any
   * further entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _Contraint = (Strategy) children[0];
    _AutomataInst = (Strategy) children[1];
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
   * Works on the caller's environment and returns its root only when visit(i) returns 0. If either
   * child returns status 1, for example, that status ends here as a VisitFailure.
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
   * Creates a fresh Environment with any as its root, so the caller needs no environment of its
   * own. The same status-0 rule then decides between returning the root and throwing.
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
  public Make_CompiledPattern(Strategy _Contraint, Strategy _AutomataInst) {
    this._Contraint = _Contraint;
    this._AutomataInst = _AutomataInst;
  }
  /**
   * Each child's visit(any, i) throws VisitFailure on failure, and the exception passes straight
   * out, so there is no status to check.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    // Both children get the same input here, as they do in visit(Introspector). A child returning
    // the wrong sort fails its cast.
    tom.engine.adt.tomconstraint.types.Constraint new_Contraint = (tom.engine.adt.tomconstraint.types.Constraint) _Contraint.visit(any, i);
    tom.engine.adt.tominstruction.types.Instruction new_AutomataInst = (tom.engine.adt.tominstruction.types.Instruction) _AutomataInst.visit(any, i);

    return tom.engine.adt.tominstruction.types.instruction.CompiledPattern.make(new_Contraint,new_AutomataInst);
  }

  public int visit(Introspector i) {
    // Each result must be read right after its child runs, because the next child overwrites the
    // subject. Returns the first nonzero child status, otherwise 0.
    Object subject = getEnvironment().getSubject();
    int status = _Contraint.visit(i);
    if (status != 0) {
      return status;
    }
    tom.engine.adt.tomconstraint.types.Constraint new_Contraint = (tom.engine.adt.tomconstraint.types.Constraint)getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = _AutomataInst.visit(i);
    if (status != 0) {
      return status;
    }
    tom.engine.adt.tominstruction.types.Instruction new_AutomataInst = (tom.engine.adt.tominstruction.types.Instruction)getEnvironment().getSubject();

    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.CompiledPattern.make(new_Contraint,new_AutomataInst));
    return 0;
  }

}

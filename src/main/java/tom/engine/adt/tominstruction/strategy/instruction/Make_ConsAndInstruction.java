/*
 * Builds a ConsAndInstruction term, whose head and tail results are both cast to Instruction, from
 * two child strategies. The Environment-based visit overloads prepare an environment and call
 * visit(Introspector). That method runs the head child and then the tail child on the same saved
 * subject and replaces the subject with the new term. visitLight skips the environment and passes
 * its argument to each child in turn. The children are also reachable as Visitable children 0 and
 * 1.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsAndInstruction implements Strategy {
  /**
   * Null until it is assigned. getEnvironment throws a RuntimeException in that case, so every
   * path into visit(Introspector) must set it first.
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

  private Strategy _HeadAndInstruction;
  private Strategy _TailAndInstruction;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadAndInstruction;
      case 1: return _TailAndInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts to Strategy, so any other Visitable throws ClassCastException. Indexes outside 0 and 1
   * throw IndexOutOfBoundsException. Returns this object after changing it.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _HeadAndInstruction = (Strategy) child;
        return this;
      case 1:
        _TailAndInstruction = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadAndInstruction;
    children[1] = _TailAndInstruction;
    return children;
  }

  /**
   * Uses entries 0 and 1 only. An array shorter than two throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadAndInstruction = (Strategy) children[0];
    _TailAndInstruction = (Strategy) children[1];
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
   * Returns the environment's root when visit(i) gives 0 and throws VisitFailure for any other
   * status. A head child that fails therefore surfaces here without the tail child ever running.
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
   * Starts a new Environment rooted at any, then applies the same 0-or-VisitFailure rule.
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
  public Make_ConsAndInstruction(Strategy _HeadAndInstruction, Strategy _TailAndInstruction) {
    this._HeadAndInstruction = _HeadAndInstruction;
    this._TailAndInstruction = _TailAndInstruction;
  }
  /**
   * The head child runs first. If it throws VisitFailure, the tail child is never visited and no
   * term is built.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.tominstruction.types.Instruction new_HeadAndInstruction = (tom.engine.adt.tominstruction.types.Instruction) _HeadAndInstruction.visit(any, i);
    tom.engine.adt.tominstruction.types.Instruction new_TailAndInstruction = (tom.engine.adt.tominstruction.types.Instruction) _TailAndInstruction.visit(any, i);

    return tom.engine.adt.tominstruction.types.instruction.ConsAndInstruction.make(new_HeadAndInstruction,new_TailAndInstruction);
  }

  public int visit(Introspector i) {
    // Order matters here. The tail child runs on the original subject, like the head child, and each
    // result is read before the next visit overwrites it. A nonzero child status is returned at once.
    Object subject = getEnvironment().getSubject();
    int status = _HeadAndInstruction.visit(i);
    if (status != 0) {
      return status;
    }
    tom.engine.adt.tominstruction.types.Instruction new_HeadAndInstruction = (tom.engine.adt.tominstruction.types.Instruction)getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = _TailAndInstruction.visit(i);
    if (status != 0) {
      return status;
    }
    tom.engine.adt.tominstruction.types.Instruction new_TailAndInstruction = (tom.engine.adt.tominstruction.types.Instruction)getEnvironment().getSubject();

    // If the head child leaves H and the tail child leaves T, the subject becomes
    // ConsAndInstruction(H, T), and the caller reads it from the environment.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.ConsAndInstruction.make(new_HeadAndInstruction,new_TailAndInstruction));
    return 0;
  }

}

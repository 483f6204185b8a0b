/*
 * Builds a ConsOrInstruction term from two child strategies, a head and a tail, whose results are
 * both cast to Instruction. Both visit overloads that take an Introspector first obtain an
 * environment and then run visit(Introspector). That method applies the head child and then the
 * tail child to one saved subject, stops on the first nonzero status, and otherwise stores the new
 * term as the subject. visitLight builds the same term by calling each child's visit(any, i)
 * directly. The child fields are also reachable through the Visitable child accessors.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsOrInstruction implements Strategy {
  /**
   * Null until assigned. getEnvironment throws a RuntimeException while it is null, so
   * visit(Introspector) needs it set beforehand.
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

  private Strategy _HeadOrInstruction;
  private Strategy _TailOrInstruction;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadOrInstruction;
      case 1: return _TailOrInstruction;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the head and index 1 is the tail. Any other index throws IndexOutOfBoundsException,
   * and a non-Strategy child fails the cast.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _HeadOrInstruction = (Strategy) child;
        return this;
      case 1:
        _TailOrInstruction = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns a fresh array, so changes made to it do not reach the fields.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _HeadOrInstruction;
    children[1] = _TailOrInstruction;
    return children;
  }

  /**
   * Reads entries 0 and 1 only. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _HeadOrInstruction = (Strategy) children[0];
    _TailOrInstruction = (Strategy) children[1];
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
   * A status of 0 returns the environment's root. Any other status, such as one passed up from a
   * failing tail child, becomes a VisitFailure.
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
   * Roots a new Environment at any, so no outside environment is needed, and then applies the same
   * status rule.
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
  public Make_ConsOrInstruction(Strategy _HeadOrInstruction, Strategy _TailOrInstruction) {
    this._HeadOrInstruction = _HeadOrInstruction;
    this._TailOrInstruction = _TailOrInstruction;
  }
  /**
   * Both children receive the same any. A VisitFailure thrown by the head child stops the call
   * before the tail child runs.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.tominstruction.types.Instruction new_HeadOrInstruction = (tom.engine.adt.tominstruction.types.Instruction) _HeadOrInstruction.visit(any, i);
    tom.engine.adt.tominstruction.types.Instruction new_TailOrInstruction = (tom.engine.adt.tominstruction.types.Instruction) _TailOrInstruction.visit(any, i);

    return tom.engine.adt.tominstruction.types.instruction.ConsOrInstruction.make(new_HeadOrInstruction,new_TailOrInstruction);
  }

  public int visit(Introspector i) {
    // Children run head first, then tail, each on the original subject. The subject is
    // captured after each one because the next visit replaces it. Returns the first nonzero
    // child status, else 0.
    Object subject = getEnvironment().getSubject();
    int status = _HeadOrInstruction.visit(i);
    if (status != 0) {
      return status;
    }
    tom.engine.adt.tominstruction.types.Instruction new_HeadOrInstruction = (tom.engine.adt.tominstruction.types.Instruction)getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = _TailOrInstruction.visit(i);
    if (status != 0) {
      return status;
    }
    tom.engine.adt.tominstruction.types.Instruction new_TailOrInstruction = (tom.engine.adt.tominstruction.types.Instruction)getEnvironment().getSubject();

    // If the head child leaves H and the tail child leaves T, the subject becomes
    // ConsOrInstruction(H, T).
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.ConsOrInstruction.make(new_HeadOrInstruction,new_TailOrInstruction));
    return 0;
  }

}

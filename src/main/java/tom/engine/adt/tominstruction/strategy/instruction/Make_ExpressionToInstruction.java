/*
 * Wraps the result of one child strategy, cast to Expression, in an ExpressionToInstruction term.
 * The Introspector-based visit overloads prepare an environment and call visit(Introspector),
 * which runs the child and, on status 0, replaces the subject with the wrapped result. visitLight
 * does the same through a direct child call without an environment. The single child is also
 * exposed as Visitable child 0.
 */
package tom.engine.adt.tominstruction.strategy.instruction;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ExpressionToInstruction implements Strategy {
  /**
   * Null until assigned. getEnvironment throws a RuntimeException while it is null, so
   * visit(Introspector) needs it set first.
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

  /**
   * The only child. Its result must be an Expression or the casts below fail.
   */
  private Strategy _Expr;

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _Expr;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Only index 0 is valid, and any other index throws IndexOutOfBoundsException. A child that is
   * not a Strategy fails the cast.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        _Expr = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _Expr;
    return children;
  }

  /**
   * Reads entry 0 only. An empty array throws ArrayIndexOutOfBoundsException, and further entries
   * are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _Expr = (Strategy) children[0];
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
   * Returns the environment's root when visit(i) returns 0. A nonzero status passed up from the
   * child becomes a VisitFailure.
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
   * Builds a fresh Environment rooted at any and then applies the same status rule.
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
  public Make_ExpressionToInstruction(Strategy _Expr) {
    this._Expr = _Expr;
  }
  /**
   * A VisitFailure from the child passes straight out, so no term is built in that case.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.tomexpression.types.Expression new_Expr = (tom.engine.adt.tomexpression.types.Expression) _Expr.visit(any, i);

    return tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction.make(new_Expr);
  }

  public int visit(Introspector i) {
    // The child leaves its result as the subject, which is read back right away and wrapped.
    // Returns the child's status if non-zero, otherwise 0.
    int status = _Expr.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomexpression.types.Expression new_Expr = (tom.engine.adt.tomexpression.types.Expression)getEnvironment().getSubject();

    // If the child leaves expression E, the subject becomes ExpressionToInstruction(E). No copy of
    // the subject is saved, because only one child runs.
    getEnvironment().setSubject(tom.engine.adt.tominstruction.types.instruction.ExpressionToInstruction.make(new_Expr));
    return 0;
  }

}

/*
 * Builds an is term from two child strategies, where the first must yield a Variable and the
 * second a Term, both computed from the same input. visitLight calls each child's visit(Object,
 * Introspector) and combines the two results. visit(Introspector) runs both children against the
 * shared environment, restores the subject between them, and replaces the subject with the new
 * node.
 */
package tom.engine.adt.il.strategy.substitution;

import tom.engine.adt.il.types.Term;
import tom.engine.adt.il.types.Variable;
import tom.engine.adt.il.types.substitution.is;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_is implements Strategy {

  /**
   * Set either by setEnvironment or by AbstractStrategy.init; getEnvironment throws
   * RuntimeException while it is still null.
   */
  protected Environment environment;
  private Strategy _Var;
  private Strategy _Term;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    // Index 0 is the variable strategy and index 1 the term strategy, the same order as the
    // constructor and getChildren.
    switch(index) {
      case 0:
        return _Var;
      case 1:
        return _Term;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _Var = (Strategy) child;
        return this;
      case 1:
        _Term = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_Var, _Term};
  }

  /**
   * Reads only the first two entries, so a shorter array throws ArrayIndexOutOfBoundsException,
   * and a non-Strategy entry fails the cast.
   */
  public Visitable setChildren(Visitable[] children) {
    _Var = (Strategy) children[0];
    _Term = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Once visit(Introspector) reports 0, returns the environment's root rather than its subject;
   * any other status is turned into a VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // Creates a fresh Environment on every call, with any as its root.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Make_is(Strategy _Var,Strategy _Term) {
    this._Var= _Var;
    this._Term= _Term;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    // Both children get the untouched input. A child failure surfaces as VisitFailure, and a
    // result of the wrong type throws ClassCastException on the cast.
    Variable new_Var = (Variable) _Var.visit(any,i);
    Term new_Term = (Term) _Term.visit(any,i);

      return is.make(new_Var,new_Term);

  }
  public int visit(Introspector i)
  {
    Object subject = getEnvironment().getSubject();
    int status = _Var.visit(i);
    // On a nonzero status the subject is not restored, so it holds whatever the failing child left
    // there.
    if(status != 0) { return status; }

    Variable new_Var = (Variable) getEnvironment().getSubject();
    // _Term runs on the original subject, not on the subject left by _Var.
    getEnvironment().setSubject(subject);
    status = _Term.visit(i);
    if(status != 0) { return status; }

    Term new_Term = (Term) getEnvironment().getSubject();

      // Reached only when both children returned 0, so this returns 0.
      getEnvironment().setSubject(is.make( new_Var, new_Term));
      return 0;

  }
}

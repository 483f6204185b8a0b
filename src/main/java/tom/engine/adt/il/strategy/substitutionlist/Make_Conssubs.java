/*
 * Builds a Conssubs list cell from two child strategies: the head child must yield a Substitution
 * and the tail child a SubstitutionList, both computed from the same input. visitLight runs each
 * child through its own visit(Object, Introspector) and joins the results. visit(Introspector)
 * runs the head child, then resets the subject and runs the tail child, then stores the new cell
 * as the subject. The first nonzero status stops the build.
 */
package tom.engine.adt.il.strategy.substitutionlist;

import tom.engine.adt.il.types.Substitution;
import tom.engine.adt.il.types.SubstitutionList;
import tom.engine.adt.il.types.substitutionlist.Conssubs;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Conssubs implements Strategy {

  /**
   * Assigned by setEnvironment or AbstractStrategy.init; getEnvironment throws RuntimeException
   * while it is null.
   */
  protected Environment environment;
  private Strategy _Headsubs;
  private Strategy _Tailsubs;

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
    // Index 0 is the head strategy and index 1 the tail strategy, matching the constructor and
    // getChildren.
    switch(index) {
      case 0:
        return _Headsubs;
      case 1:
        return _Tailsubs;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _Headsubs = (Strategy) child;
        return this;
      case 1:
        _Tailsubs = (Strategy) child;
        return this;
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_Headsubs, _Tailsubs};
  }

  /**
   * Uses only entries 0 and 1. A shorter array throws ArrayIndexOutOfBoundsException, and entries
   * that are not a Strategy fail the cast.
   */
  public Visitable setChildren(Visitable[] children) {
    _Headsubs = (Strategy) children[0];
    _Tailsubs = (Strategy) children[1];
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
   * Returns the environment root when visit(Introspector) gives 0; otherwise it throws a
   * VisitFailure that carries no message.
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
    // Each call gets a new Environment rooted at any, so no state from an earlier call is reused.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Make_Conssubs(Strategy _Headsubs,Strategy _Tailsubs) {
    this._Headsubs= _Headsubs;
    this._Tailsubs= _Tailsubs;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    // Both children receive the original input. A child failure propagates as VisitFailure, and a
    // result of the wrong type raises ClassCastException at the cast.
    Substitution new_Headsubs = (Substitution) _Headsubs.visit(any,i);
    SubstitutionList new_Tailsubs = (SubstitutionList) _Tailsubs.visit(any,i);

      return Conssubs.make(new_Headsubs,new_Tailsubs);

  }
  public int visit(Introspector i)
  {
    Object subject = getEnvironment().getSubject();
    int status = _Headsubs.visit(i);
    // For example, if the head child returns 1, the tail child never runs and 1 is returned with
    // the subject left as the head child set it.
    if (status != 0) {
      return status;
    }

    Substitution new_Headsubs = (Substitution) getEnvironment().getSubject();
    // _Tailsubs runs on the original subject, not on the subject produced by _Headsubs.
    getEnvironment().setSubject(subject);
    status = _Tailsubs.visit(i);
    if (status != 0) {
      return status;
    }

    SubstitutionList new_Tailsubs = (SubstitutionList) getEnvironment().getSubject();

      // Returns 0 once both children have succeeded.
      getEnvironment().setSubject(Conssubs.make( new_Headsubs, new_Tailsubs));
      return 0;

  }
}

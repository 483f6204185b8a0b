/*
 * Wraps the TomSymbol produced by one child strategy into a TomSymbolToTomTerm term, within the
 * tom.library.sl strategy framework. The child occupies slot 0, the only slot the child-access
 * methods accept. visitLight calls the child directly and wraps its return value. The
 * environment-based visits call visit(Introspector), which uses the environment subject as the
 * channel between the child and the wrapping step. A non-zero status surfaces as VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomsignature.types.TomSymbol;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TomSymbolToTomTerm implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  /**
   * Throws a RuntimeException rather than returning null, so a missing environment is caught at
   * the first access.
   */
  public Environment getEnvironment() {
    if(environment != null) {
       return environment;
    } else {
       throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstSymbol;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Only slot 0 exists. Any other index throws IndexOutOfBoundsException, and a non-Strategy child
   * fails the cast.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstSymbol = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _AstSymbol };
  }

  public Visitable setChildren(Visitable[] children) {
    _AstSymbol = (tom.library.sl.Strategy) children[0];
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

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * A fresh Environment is built for each call, so earlier state from this strategy does not carry
   * into this run.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_TomSymbolToTomTerm(Strategy _AstSymbol) {
    this._AstSymbol = _AstSymbol;
  }
  private tom.library.sl.Strategy _AstSymbol;
  /**
   * A VisitFailure from the child propagates unchanged, and the result must be a TomSymbol or the
   * cast throws.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomSymbol new_AstSymbol = (TomSymbol) _AstSymbol.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.TomSymbolToTomTerm.make(new_AstSymbol);
  }

  public int visit(Introspector i) {
    // A non-zero child status is returned; otherwise the subject left behind must be a TomSymbol.
    int status = _AstSymbol.visit(i);
    if(status != 0) { return status; }
    TomSymbol new_AstSymbol = (TomSymbol) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.TomSymbolToTomTerm.make(new_AstSymbol));
    return 0;
  }
}

/*
 * Turns the TomName produced by one child strategy into a TomNameToTomTerm term. A single child
 * slot is exposed for traversal and replacement through the child-access methods. The light path
 * wraps the child's direct return value. The environment path relies on visit(Introspector), which
 * reads the child's output from the environment subject. The calling visit method maps status 0 to
 * the root and any other status to VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TomNameToTomTerm implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  /**
   * Every environment-based path goes through here or through the field. A strategy whose
   * environment was never set throws a RuntimeException.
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
      case 0: return _AstName;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Replacing the child changes what later visits wrap. The method returns this strategy itself,
   * not a copy.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstName = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _AstName };
  }

  public Visitable setChildren(Visitable[] children) {
    _AstName = (tom.library.sl.Strategy) children[0];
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
   * The result depends on the status: 0 returns envt's root as it stands after the subject is
   * rewritten, and any other value throws VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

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

  public Make_TomNameToTomTerm(Strategy _AstName) {
    this._AstName = _AstName;
  }
  private tom.library.sl.Strategy _AstName;
  /**
   * The child's VisitFailure passes up unchanged. A non-TomName result fails the cast.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomName new_AstName = (TomName) _AstName.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.TomNameToTomTerm.make(new_AstName);
  }

  public int visit(Introspector i) {
    // A non-zero child status is returned; otherwise the subject it leaves is cast to TomName.
    int status = _AstName.visit(i);
    if(status != 0) { return status; }
    TomName new_AstName = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.TomNameToTomTerm.make(new_AstName));
    return 0;
  }
}

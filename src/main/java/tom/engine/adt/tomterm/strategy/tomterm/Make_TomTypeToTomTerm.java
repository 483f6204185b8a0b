/*
 * Wraps the TomType produced by one child strategy into a TomTypeToTomTerm term. The one child
 * slot can be read and replaced through the child-access methods, which are used by generic
 * traversals. The light path returns the wrapped result of calling the child directly. The
 * environment path stores the child's result as the environment subject and then overwrites it
 * with the wrapped term. The calling visit method returns the root on status 0 and throws
 * VisitFailure on any other status.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TomTypeToTomTerm implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  /**
   * Without a prior setEnvironment or init, any environment-based call fails here with a
   * RuntimeException.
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
      case 0: return _AstType;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstType = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _AstType };
  }

  /**
   * Only the first element is taken. An empty array throws ArrayIndexOutOfBoundsException, and any
   * extra elements are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstType = (tom.library.sl.Strategy) children[0];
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
   * Makes a new Environment rooted at the given object, then runs the child-and-wrap step on it.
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

  public Make_TomTypeToTomTerm(Strategy _AstType) {
    this._AstType = _AstType;
  }
  private tom.library.sl.Strategy _AstType;
  /**
   * The child's VisitFailure passes through unchanged. A result that is not a TomType fails the
   * cast before wrapping.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomType new_AstType = (TomType) _AstType.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.TomTypeToTomTerm.make(new_AstType);
  }

  public int visit(Introspector i) {
    // A non-zero child status is returned at once. A wrong subject type gives no failure status; it
    // shows up only as a ClassCastException.
    int status = _AstType.visit(i);
    if(status != 0) { return status; }
    TomType new_AstType = (TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.TomTypeToTomTerm.make(new_AstType));
    return 0;
  }
}

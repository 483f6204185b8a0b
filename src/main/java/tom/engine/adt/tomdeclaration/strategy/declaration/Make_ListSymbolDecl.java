/*
 * Wraps the TomName produced by a single child strategy in a ListSymbolDecl term.
 * visit(Introspector) runs the child on the environment's subject and, on a 0 status, replaces the
 * subject with the wrapped result. The Environment- and Object-taking visit methods supply the
 * environment and turn a nonzero status into VisitFailure. visitLight calls the child directly on
 * the given object. The one strategy is also reachable as child 0.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.ListSymbolDecl;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ListSymbolDecl implements Strategy { 
  /**
   * Null until set; getEnvironment throws rather than return null.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment=env;
  }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 1; }
  /**
   * Only index 0, the _AstName strategy, exists; index 1 or any other throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Replaces the strategy in place and returns this object; a non-Strategy child throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstName = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * A new one-entry array per call, so writing to it leaves _AstName unchanged.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = _AstName;
    return children;
  }
  /**
   * An empty array throws ArrayIndexOutOfBoundsException; entries past index 0 are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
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
   * Returns the caller's environment root on status 0, else throws VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status==0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Creates its own Environment rooted at any, so no setup is needed by the caller.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status==0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public Make_ListSymbolDecl(Strategy _AstName) {
    this._AstName = _AstName;

  }
  private Strategy _AstName;
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // A VisitFailure from the child propagates; a result that is not a TomName throws
    // ClassCastException.
    TomName   new_AstName  = (TomName) _AstName.visit(any,i);
    return ListSymbolDecl.make(new_AstName);
    
  }
  
  public int visit(Introspector i) {
    // the child strategy leaves its result as the current subject
    int status = _AstName.visit(i);
    if(status != 0) {
      return status;
    }
    TomName  new_AstName = (TomName) getEnvironment().getSubject();
    
    // A nonzero child status is returned as is. Otherwise the subject is replaced by the wrapped
    // term and 0 is returned.
    getEnvironment().setSubject(ListSymbolDecl.make(new_AstName));
    
    return 0;
  }
}

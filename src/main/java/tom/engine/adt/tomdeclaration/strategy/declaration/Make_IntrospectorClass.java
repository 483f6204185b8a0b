/*
 * Builds an IntrospectorClass term from two child strategies, one yielding its TomName and one its
 * Declaration. visit(Introspector) runs both on the same subject in the environment and, if both
 * report 0, puts the built term in the subject. The visit methods that take an Environment or an
 * Object set that environment up, call visit(Introspector), and turn a nonzero status into
 * VisitFailure. visitLight skips the environment and calls each child's visit directly. The two
 * child fields are also exposed as children 0 and 1, so generic traversal code can read or replace
 * them.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomdeclaration.types.declaration.IntrospectorClass;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IntrospectorClass implements Strategy { 
  /**
   * Null until set; getEnvironment throws rather than hand back null, and visit(Introspector)
   * reads the environment only through that getter.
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
  public int getChildCount() { return 2; }
  /**
   * Index 0 is _AstName and 1 is _Declaration, the same order the constructor and getChildren use;
   * any other index, for example 2, throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _Declaration;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Changes this instance in place and returns it, not a copy; a child that is not a Strategy
   * fails the cast with ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstName = (Strategy) child; return this;
      case 1: _Declaration = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * A new array on each call, so writing into it leaves the fields unchanged; setChildren is the
   * way to replace them.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _AstName;
    children[1] = _Declaration;
    return children;
  }
  /**
   * Needs at least two entries: with a one-entry array, _AstName is replaced and then reading
   * index 1 throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
    _Declaration = (Strategy) children[1];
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
   * Runs against the caller's environment and returns its root when visit(i) reports 0; any other
   * status becomes VisitFailure.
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
   * Starts from a fresh Environment whose root is any, so the caller needs none; the result is
   * that environment's root after a 0 status.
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
  public Make_IntrospectorClass(Strategy _AstName, Strategy _Declaration) {
    this._AstName = _AstName;
    this._Declaration = _Declaration;

  }
  private Strategy _AstName;
  private Strategy _Declaration;
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Each child runs its own visit(Object, Introspector) on the same any; a VisitFailure from
    // _AstName stops before _Declaration runs, and a result of the wrong type throws
    // ClassCastException.
    TomName   new_AstName  = (TomName) _AstName.visit(any,i);
    Declaration new_Declaration  = (Declaration) _Declaration.visit(any,i);
    return IntrospectorClass.make(new_AstName,new_Declaration);    
  }
  
  public int visit(Introspector i) {
    // each child strategy leaves its result as the current subject
    Object subject = getEnvironment().getSubject();
    int status = _AstName.visit(i);
    // A nonzero status, for example 1 from _AstName, is returned at once, so _Declaration never
    // runs and no term is built.
    if(status != 0) { return status; }
    TomName  new_AstName = (TomName) getEnvironment().getSubject();
    
    // Restores the original subject, so _Declaration does not start from the one the first child
    // left.
    getEnvironment().setSubject(subject);
    status = _Declaration.visit(i);
    if(status != 0) { return status; }
    Declaration new_Declaration  = (Declaration) getEnvironment().getSubject();
    // Both children returned 0 to get here. The built term replaces the subject and 0 is
    // returned.
    getEnvironment().setSubject(IntrospectorClass.make(new_AstName,new_Declaration));    
    return 0;
  }
}

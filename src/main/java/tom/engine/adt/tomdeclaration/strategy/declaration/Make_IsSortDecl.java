/*
 * Builds an IsSortDecl term from three child strategies for its TomTerm, Expression and Option
 * fields. visit(Introspector) runs them in that order on the environment's current subject,
 * restoring it between children, and replaces it with the built term only when all three return 0.
 * The visit methods taking an Environment or an Object set up the environment first and convert a
 * nonzero status into VisitFailure. visitLight calls each child directly on the given object.
 * Indexes 0 to 2 give generic access to the three strategies.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.IsSortDecl;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IsSortDecl implements Strategy { 
  /**
   * Null until setEnvironment runs; getEnvironment throws in that case, so no visit can proceed on
   * a missing environment.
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
  public int getChildCount() { return 3; }
  /**
   * 0 is _TermArg, 1 _Expr and 2 _OrgTrack; index 3 or any other value throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TermArg;
      case 1: return _Expr;
      case 2: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates this object and returns it; a non-Strategy child throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _TermArg = (Strategy) child; return this;
      case 1: _Expr = (Strategy) child; return this;
      case 2: _OrgTrack = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * A new three-entry array each time; the fields are not affected by changes to it.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
    children[0] = _TermArg;
    children[1] = _Expr;
    children[2] = _OrgTrack;
    return children;
  }
  /**
   * With fewer than three entries, the fields before the missing index are replaced and then
   * ArrayIndexOutOfBoundsException is thrown.
   */
  public Visitable setChildren(Visitable[] children) {
    _TermArg = (Strategy) children[0];
    _Expr = (Strategy) children[1];
    _OrgTrack = (Strategy) children[2];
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
   * The caller's environment is used; status 0 returns its root, anything else becomes
   * VisitFailure.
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
   * A fresh Environment rooted at any is created for this call alone.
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
  public Make_IsSortDecl(Strategy _TermArg, Strategy _Expr, Strategy _OrgTrack) {
    this._TermArg = _TermArg;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;

  }
  private Strategy _TermArg;
  private Strategy _Expr;
  private Strategy _OrgTrack;
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Each child visits the same any in field order; a VisitFailure ends the call early, and a
    // wrong result type throws ClassCastException.
    TomTerm   new_TermArg  = (TomTerm) _TermArg.visit(any,i);
    Expression new_Expr  = (Expression) _Expr.visit(any,i);
    Option new_OrgTrack  = (Option) _OrgTrack.visit(any,i);
    return IsSortDecl.make(new_TermArg,new_Expr,new_OrgTrack);
    
  }
  
  public int visit(Introspector i) {
    // each child strategy leaves its result as the current subject
    Object subject = getEnvironment().getSubject();
    int status = _TermArg.visit(i);
    // A nonzero status is returned unchanged, and _Expr and _OrgTrack do not run.
    if(status != 0) { return status; }
    TomTerm  new_TermArg = (TomTerm) getEnvironment().getSubject();
    
    // Restores the original subject, so each later child starts from it, not from what _TermArg
    // left.
    getEnvironment().setSubject(subject);
    status = _Expr.visit(i);
    if(status != 0) { return status; }
    Expression  new_Expr = (Expression) getEnvironment().getSubject();
    
    // Reset once more so _OrgTrack also runs on the original subject.
    getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != 0) { return status; }
    Option  new_OrgTrack = (Option) getEnvironment().getSubject();
    
    // All children returned 0 to get here. The built term replaces the subject and 0 is returned.
    getEnvironment().setSubject(IsSortDecl.make(new_TermArg,new_Expr,new_OrgTrack));
    
    return 0;
  }
}

/*
 * Builds an IsFsymDecl term from four child strategies that yield its TomName, TomTerm, Expression
 * and Option fields. visit(Introspector) saves the environment's subject, runs each child on it in
 * field order, and collects what each child leaves as subject. If every child returns 0, the
 * subject becomes the built term; the first nonzero status ends the run. The Environment and
 * Object entry points wrap this, throwing VisitFailure on a nonzero status. visitLight works
 * without an environment, and the indexed child accessors expose the four strategies in the same
 * order.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.IsFsymDecl;
import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_IsFsymDecl implements Strategy { 
  /**
   * Stays null until setEnvironment is called; getEnvironment throws on null instead of returning
   * it.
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
  public int getChildCount() { return 4; }
  public Visitable getChildAt(int index) {
    // Order is _AstName, _Variable, _Expr, _OrgTrack at 0 to 3, as in the constructor; other
    // indexes throw IndexOutOfBoundsException.
    switch(index) {
      case 0: return _AstName;
      case 1: return _Variable;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * In-place update that returns this object; the cast to Strategy throws ClassCastException for
   * any other Visitable.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _AstName = (Strategy) child; return this;
      case 1: _Variable = (Strategy) child; return this;
      case 2: _Expr = (Strategy) child; return this;
      case 3: _OrgTrack = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Each call allocates a new four-entry array, so editing it does not change the strategy.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
    children[0] = _AstName;
    children[1] = _Variable;
    children[2] = _Expr;
    children[3] = _OrgTrack;
    return children;
  }
  /**
   * The array must hold at least four entries; a shorter one throws ArrayIndexOutOfBoundsException
   * after the earlier fields were already replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy) children[0];
    _Variable = (Strategy) children[1];
    _Expr = (Strategy) children[2];
    _OrgTrack = (Strategy) children[3];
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
   * Runs on the given environment and hands back its root if visit(i) returns 0, else throws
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
   * Builds its own Environment rooted at any, so no environment has to exist beforehand.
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
  public Make_IsFsymDecl(Strategy _AstName, Strategy _Variable, Strategy _Expr, Strategy _OrgTrack) {
    this._AstName = _AstName;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;

  }
  private Strategy _AstName;
  private Strategy _Variable;
  private Strategy _Expr;
  private Strategy _OrgTrack;
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Children run in field order on the same any; a VisitFailure from one stops the rest, and a
    // wrong result type throws ClassCastException.
    TomName   new_AstName  = (TomName) _AstName.visit(any,i);
    TomTerm new_Variable  = (TomTerm) _Variable.visit(any,i);
    Expression new_Expr  = (Expression) _Expr.visit(any,i);
    Option new_OrgTrack  = (Option) _OrgTrack.visit(any,i);
    return IsFsymDecl.make(new_AstName,new_Variable,new_Expr,new_OrgTrack);
    
  }
  
  public int visit(Introspector i) {
    // each child strategy leaves its result as the current subject
    Object subject = getEnvironment().getSubject();
    int status = _AstName.visit(i);
    // The first nonzero status is passed back as is, so the later children are skipped and no term
    // is made.
    if(status != 0) { return status; }
    TomName  new_AstName = (TomName) getEnvironment().getSubject();
    
    // Restores the original subject, so each later child runs on it, not on the one _AstName
    // left.
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != 0) { return status; }
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
    
    // Repeated before _Expr and _OrgTrack so each of them sees the original subject too.
    getEnvironment().setSubject(subject);
    status = _Expr.visit(i);
    if(status != 0) { return status; }
    Expression  new_Expr = (Expression) getEnvironment().getSubject();
    
    getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != 0) { return status; }
    Option  new_OrgTrack = (Option) getEnvironment().getSubject();
    
    // All children returned 0 to get here. The built term replaces the subject and 0 is returned.
    getEnvironment().setSubject(IsFsymDecl.make(new_AstName,new_Variable,new_Expr,new_OrgTrack));
    
    return 0;
  }
}

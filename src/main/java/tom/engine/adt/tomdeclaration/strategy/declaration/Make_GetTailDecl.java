/*
 * Wraps four child strategies so that their results, each computed from the same subject, become
 * the arguments of GetTailDecl.make in slot order. visitLight calls the children directly and
 * propagates VisitFailure. visit(Introspector) works on the Environment's subject and returns the
 * first non-zero status it gets. The public visit overloads set up the environment before they
 * delegate to that method.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.GetTailDecl;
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

public class Make_GetTailDecl implements Strategy
{
  protected Environment environment;
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
  /**
   * Fails with a RuntimeException when no environment has been stored yet.
   */
  public Environment getEnvironment()
  {
    if (environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }
  /**
   * The child results must be a TomName, TomTerm, Expression and Option, in that order, or a cast
   * in the visit methods throws ClassCastException.
   */
  private Strategy _Opname;
  private Strategy _Variable;
  private Strategy _Expr;
  private Strategy _OrgTrack;

  public int getChildCount() 
  {
    return 4;
  }
  public Visitable getChildAt(int index) 
  {
    switch (index) 
    {
      case 0: return _Opname;
      case 1: return _Variable;
      case 2: return _Expr;
      case 3: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Updates this strategy in place and returns it. An index outside 0 to 3 throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) 
  {
    switch (index) 
    {
      case 0: 
        _Opname = (Strategy) child;
        return this;
      case 1: 
        _Variable = (Strategy) child;
        return this;
      case 2: 
        _Expr = (Strategy) child;
        return this;
      case 3: 
        _OrgTrack = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A new array on every call, so the fields are not exposed through it.
   */
  public Visitable[] getChildren() 
  {
    Visitable[] children = new Visitable[4];
    children[0] = _Opname;
    children[1] = _Variable;
    children[2] = _Expr;
    children[3] = _OrgTrack;
    return children;
  }

  /**
   * Takes only the first four entries. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) 
  {
    _Opname= (Strategy) children[0];
    _Variable= (Strategy) children[1];
    _Expr= (Strategy) children[2];
    _OrgTrack= (Strategy) children[3];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure
  {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure
  {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Gives back the root on status 0. Any other status is turned into VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0)
    {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Discards any earlier environment by creating a fresh one whose root is any.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0)
    {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Make_GetTailDecl(  Strategy _Opname, Strategy _Variable, Strategy _Expr, Strategy _OrgTrack) 
  {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Expr = _Expr;
    this._OrgTrack = _OrgTrack;
  }

  /**
   * Does not read or write the environment. A VisitFailure from an earlier child stops the later
   * ones from running.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure 
  {
    TomName  new_Opname = (TomName) _Opname.visit(any,i);
    TomTerm  new_Variable = (TomTerm) _Variable.visit(any,i);
    Expression  new_Expr = (Expression) _Expr.visit(any,i);
    Option  new_OrgTrack = (Option) _OrgTrack.visit(any,i);
    return (GetTailDecl.make(new_Opname, new_Variable, new_Expr, new_OrgTrack));

  }

  /**
   * On success the subject becomes the GetTailDecl node and 0 is returned. Otherwise the failing
   * child's status is returned at once with no node built.
   */
  public int visit(Introspector i) 
  {
    // Each child runs on the original subject, which is restored before every later child.
    Object subject = getEnvironment().getSubject();
    int status = _Opname.visit(i);
    if(status != 0) { return status; }
    TomName  new_Opname = (TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != 0) { return status; }
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Expr.visit(i);
    if(status != 0) { return status; }
    Expression  new_Expr = (Expression) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != 0) { return status; }
    Option  new_OrgTrack = (Option) getEnvironment().getSubject();
    // No restore follows the final child, since the subject is overwritten here with the new node.
    getEnvironment().setSubject(GetTailDecl.make(new_Opname, new_Variable, new_Expr, new_OrgTrack));
    return 0;
  }

}

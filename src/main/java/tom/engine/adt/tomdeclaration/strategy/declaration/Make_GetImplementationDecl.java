/*
 * Combines three child strategies into one that builds a GetImplementationDecl. Each child is
 * applied to the same subject, and their results become the node's arguments in slot order.
 * visitLight calls the children with the raw input and lets a VisitFailure escape.
 * visit(Introspector) keeps its state in the Environment set up by the public visit overloads and
 * reports failure as a non-zero status.
 */
package tom.engine.adt.tomdeclaration.strategy.declaration;

import tom.engine.adt.tomdeclaration.types.declaration.GetImplementationDecl;
import tom.engine.adt.tominstruction.types.Instruction;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GetImplementationDecl implements Strategy
{
  protected Environment environment;
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
  public Environment getEnvironment()
  {
    // Guards against running visit(Introspector) before setEnvironment or AbstractStrategy.init
    // has supplied an environment.
    if (environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }
  /**
   * The children must yield a TomTerm, an Instruction and an Option, in that order, or the casts
   * in the visit methods throw ClassCastException.
   */
  private Strategy _Variable;
  private Strategy _Instr;
  private Strategy _OrgTrack;

  public int getChildCount() 
  {
    return 3;
  }
  public Visitable getChildAt(int index) 
  {
    switch (index) 
    {
      case 0: return _Variable;
      case 1: return _Instr;
      case 2: return _OrgTrack;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Mutates this strategy and returns it. An index outside 0 to 2 throws
   * IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) 
  {
    switch (index) 
    {
      case 0: 
        _Variable = (Strategy) child;
        return this;
      case 1: 
        _Instr = (Strategy) child;
        return this;
      case 2: 
        _OrgTrack = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() 
  {
    // A new array each call, so writing into it does not alter the children.
    Visitable[] children = new Visitable[3];
    children[0] = _Variable;
    children[1] = _Instr;
    children[2] = _OrgTrack;
    return children;
  }

  /**
   * Needs at least three entries, and ignores any beyond index 2.
   */
  public Visitable setChildren(Visitable[] children) 
  {
    _Variable= (Strategy) children[0];
    _Instr= (Strategy) children[1];
    _OrgTrack= (Strategy) children[2];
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
   * Converts a non-zero status into VisitFailure. On success it returns the root rather than the
   * subject.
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
   * Starts from a fresh Environment rooted at any, so nothing from an earlier environment on this
   * instance is kept.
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

  public Make_GetImplementationDecl(  Strategy _Variable, Strategy _Instr, Strategy _OrgTrack) 
  {
    this._Variable = _Variable;
    this._Instr = _Instr;
    this._OrgTrack = _OrgTrack;
  }

  /**
   * All three children receive the same input. A VisitFailure from any of them ends the call with
   * no partial node.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure 
  {
    TomTerm  new_Variable = (TomTerm) _Variable.visit(any,i);
    Instruction  new_Instr = (Instruction) _Instr.visit(any,i);
    Option  new_OrgTrack = (Option) _OrgTrack.visit(any,i);
    return 	(GetImplementationDecl.make(new_Variable, new_Instr, new_OrgTrack));

  }

  /**
   * On the first non-zero status, that status is returned as is and nothing is built. On success
   * the subject becomes the new node and 0 is returned.
   */
  public int visit(Introspector i) 
  {
    // Each child sees the original subject, which is restored before every later child.
    Object subject = getEnvironment().getSubject();
    int status = _Variable.visit(i);
    if(status != 0) { return status; }
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Instr.visit(i);
    if(status != 0) { return status; }
    Instruction  new_Instr = (Instruction) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _OrgTrack.visit(i);
    if(status != 0) { return status; }
    Option  new_OrgTrack = (Option) getEnvironment().getSubject();
    getEnvironment().setSubject(	GetImplementationDecl.make(new_Variable, new_Instr, new_OrgTrack));
    return 0;
  }

}

/*
 * Builds a VariableHeadArray term from four child strategies: an operator name, a subject term, a
 * begin index term and an end index term. visitLight applies each child to the same input and
 * passes the results to VariableHeadArray.make. visit(Introspector) runs the children on a shared
 * Environment, reads each result from the subject, and then stores the built term as the subject.
 * The overloads taking an Environment or an Object bind an environment through
 * AbstractStrategy.init and throw VisitFailure unless the status is SUCCESS. Index-based accessors
 * expose the children as 0 to 3 in constructor order.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_VariableHeadArray implements Strategy
{
  /**
   * Must be set before any environment-based visit; getEnvironment throws a RuntimeException while
   * it is null.
   */
  protected Environment environment;
  
  public void setEnvironment(Environment env)
  {
    environment = env;
  }
    
  public Environment getEnvironment()
  {
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }

  

  /**
   * One per child field; getChildren allocates exactly this many slots.
   */
  public int getChildCount() {
    return 4;
  }

  /**
   * 0 is _Opname, 1 is _Subject, 2 is _BeginIndex and 3 is _EndIndex; index 4 or a negative index
   * throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Subject;
      case 2: return _BeginIndex;
      case 3: return _EndIndex;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Mutates this strategy and returns it; the cast throws ClassCastException for a child that is
   * not a Strategy.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _Opname = (Strategy) child;
        return this;
      case 1:
        _Subject = (Strategy) child;
        return this;
      case 2:
        _BeginIndex = (Strategy) child;
        return this;
      case 3:
        _EndIndex = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    int i = 0;
    stratChildren[i++] = _Opname;
    stratChildren[i++] = _Subject;
    stratChildren[i++] = _BeginIndex;
    stratChildren[i++] = _EndIndex;
    return stratChildren;
  }

  /**
   * Reads entries 0 to 3 in order; an array of three or fewer throws
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    int i = 0;
    _Opname = (Strategy) children[i++];;
    _Subject = (Strategy) children[i++];;
    _BeginIndex = (Strategy) children[i++];;
    _EndIndex = (Strategy) children[i++];;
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
   * Uses the caller's environment; on SUCCESS the environment's root is returned, since visit(i)
   * yields only a status.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    }
    else
      throw new VisitFailure();
  }

  /**
   * Each call gets a new Environment whose root is the input.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure
  {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    else
      throw new VisitFailure();
  }


  private  Strategy _Opname;
  /**
   * The child named _Subject is just the strategy for the second argument; it is separate from the
   * environment subject that visit(Introspector) saves and restores.
   */
  private  Strategy _Subject;
  private  Strategy _BeginIndex;
  private  Strategy _EndIndex;


/**
   * Constuctor
   */
  
  public Make_VariableHeadArray(Strategy _Opname, Strategy _Subject, Strategy _BeginIndex, Strategy _EndIndex)
  {
    this._Opname =  _Opname;
    this._Subject =  _Subject;
    this._BeginIndex =  _BeginIndex;
    this._EndIndex =  _EndIndex;
  }

  /**
   * All four children receive the same any, so none depends on another's output; a VisitFailure
   * from any of them propagates.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    TomName new_Opname;
    TomTerm new_Subject;
    TomTerm new_BeginIndex;
    TomTerm new_EndIndex;
    new_Opname = (TomName)  _Opname.visit(any,i);
    new_Subject = (TomTerm)  _Subject.visit(any,i);
    new_BeginIndex = (TomTerm)  _BeginIndex.visit(any,i);
    new_EndIndex = (TomTerm)  _EndIndex.visit(any,i);

    return tom.engine.adt.tomterm.types.tomterm.VariableHeadArray.make( new_Opname, new_Subject, new_BeginIndex, new_EndIndex);
  }

  public int visit(Introspector i)
  {
    
      // Children run one after another on the shared environment. Each result is taken from the
      // subject just after its child, and the original subject is restored before the next child.
      Object subject = getEnvironment().getSubject();
      int status = _Opname.visit(i);
      // A failure ends the visit here, and _Subject, _BeginIndex and _EndIndex do not run.
      if(status != Environment.SUCCESS) return status;
      TomName new_Opname = (TomName) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _Subject.visit(i);
      if(status != Environment.SUCCESS) return status;
      TomTerm new_Subject = (TomTerm) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _BeginIndex.visit(i);
      if(status != Environment.SUCCESS) return status;
      // _BeginIndex and _EndIndex must both leave a TomTerm as the subject, or the cast throws
      // ClassCastException.
      TomTerm new_BeginIndex = (TomTerm) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _EndIndex.visit(i);
      if(status != Environment.SUCCESS) return status;
      TomTerm new_EndIndex = (TomTerm) getEnvironment().getSubject();
    
    // The four results go to make in child order, and the new term becomes the subject.
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.VariableHeadArray.make( new_Opname, new_Subject, new_BeginIndex, new_EndIndex) ); 
    // SUCCESS when every child succeeded; a child's failure status is returned above.
    return Environment.SUCCESS;
  }

}

/*
 * Builds a VariableHeadList term from three child strategies: an operator name and begin and end
 * terms. visitLight applies each child to the same input and passes the results to
 * VariableHeadList.make. visit(Introspector) runs the children on a shared Environment, reads each
 * result from the subject, and then stores the new term as the subject. The overloads taking an
 * Environment or an Object bind an environment through AbstractStrategy.init and throw
 * VisitFailure on a non-SUCCESS status. Children are exposed by index, 0 to 2, in constructor
 * order.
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

public class Make_VariableHeadList implements Strategy
{
  /**
   * getEnvironment throws a RuntimeException while this is null.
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

  

  public int getChildCount() {
    return 3;
  }

  /**
   * 0 is _Opname, 1 is _Begin and 2 is _End; index 3 throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Opname;
      case 1: return _Begin;
      case 2: return _End;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces in place and returns this; a child that is not a Strategy fails the cast.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _Opname = (Strategy) child;
        return this;
      case 1:
        _Begin = (Strategy) child;
        return this;
      case 2:
        _End = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    int i = 0;
    stratChildren[i++] = _Opname;
    stratChildren[i++] = _Begin;
    stratChildren[i++] = _End;
    return stratChildren;
  }

  /**
   * Needs at least three entries; a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    int i = 0;
    _Opname = (Strategy) children[i++];;
    _Begin = (Strategy) children[i++];;
    _End = (Strategy) children[i++];;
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
   * Returns the environment's root on SUCCESS, because visit(i) returns only a status.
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
   * A new Environment per call holds the input as its root.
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
  private  Strategy _Begin;
  private  Strategy _End;


/**
   * Constuctor
   */
  
  public Make_VariableHeadList(Strategy _Opname, Strategy _Begin, Strategy _End)
  {
    this._Opname =  _Opname;
    this._Begin =  _Begin;
    this._End =  _End;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    TomName new_Opname;
    TomTerm new_Begin;
    TomTerm new_End;
    // _Opname, _Begin and _End each visit the same any; a VisitFailure from any of them stops the
    // build.
    new_Opname = (TomName)  _Opname.visit(any,i);
    new_Begin = (TomTerm)  _Begin.visit(any,i);
    new_End = (TomTerm)  _End.visit(any,i);

    return tom.engine.adt.tomterm.types.tomterm.VariableHeadList.make( new_Opname, new_Begin, new_End);
  }

  public int visit(Introspector i)
  {
    
      // Children share one environment and run in this order. Each result is the subject left by
      // its child; the next child starts from the original subject.
      Object subject = getEnvironment().getSubject();
      int status = _Opname.visit(i);
      // Returning here leaves _Begin and _End unrun.
      if(status != Environment.SUCCESS) return status;
      TomName new_Opname = (TomName) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _Begin.visit(i);
      if(status != Environment.SUCCESS) return status;
      TomTerm new_Begin = (TomTerm) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _End.visit(i);
      if(status != Environment.SUCCESS) return status;
      // Throws ClassCastException unless _End left a TomTerm as the subject.
      TomTerm new_End = (TomTerm) getEnvironment().getSubject();
    
    // The three results go to make in child order.
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.VariableHeadList.make( new_Opname, new_Begin, new_End) ); 
    // SUCCESS once every child has succeeded; a child's failure status is returned as is.
    return Environment.SUCCESS;
  }

}

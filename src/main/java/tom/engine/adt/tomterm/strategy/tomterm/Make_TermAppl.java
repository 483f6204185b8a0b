/*
 * Builds a TermAppl from four child strategies, which produce an OptionList, a TomNameList, a
 * TomList of arguments and a ConstraintList, in that order. Each child works on the same starting
 * subject, not on the previous child's output. visit(Introspector) saves the subject, restores it
 * between children, and returns the first nonzero status it meets. visitLight calls all four
 * children on the same input and combines their results. The remaining overloads set up an
 * environment, run visit(Introspector), and turn failure into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.tomterm.TermAppl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TermAppl implements Strategy   {

private  Strategy  _Option     ;
private  Strategy  _NameList     ;
private  Strategy  _Args     ;
private  Strategy  _Constraints     ;
/**
 * Carries the current subject between the four children and receives the finished TermAppl. It
 * must be set before visit(Introspector).
 */
protected Environment environment;
  
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
      
  public Environment getEnvironment()
  {
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }  
  
  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    // The slot order 0 to 3 (options, names, arguments, constraints) matches the constructor and
    // getChildren. Other indexes throw IndexOutOfBoundsException.
    switch(index) {
    case 0: return _Option;
    case 1: return _NameList;
    case 2: return _Args;
    case 3: return _Constraints;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
    case 0: _Option = (Strategy)child; return this;
    case 1: _NameList = (Strategy)child; return this;
    case 2: _Args = (Strategy)child; return this;
    case 3: _Constraints = (Strategy)child; return this;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[getChildCount()];
    result[0] = (Visitable) _Option;
    result[1] = (Visitable) _NameList;
    result[2] = (Visitable) _Args;
    result[3] = (Visitable) _Constraints;
    return result;
  }

  public Visitable setChildren(Visitable[] children) {
    // Needs at least four entries in slot order, or ArrayIndexOutOfBoundsException is thrown.
    // Non-Strategy entries fail the cast.
    _Option = (Strategy) children[0];
    _NameList = (Strategy) children[1];
    _Args = (Strategy) children[2];
    _Constraints = (Strategy) children[3];
    return this;
  }

  public Visitable  visit(Environment envt) throws VisitFailure {
    return (Visitable)  visit(envt,VisitableIntrospector.getInstance());
  }  
   
  public Visitable  visit(Visitable any) throws VisitFailure {
    return (Visitable)  visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object  visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return environment.getRoot();
  }  

  public Object  visit(Object any, Introspector i) throws VisitFailure {
    // Each call roots a new Environment at any, so the visit begins at any.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return getEnvironment().getRoot();
  }


  
  public Make_TermAppl(Strategy  _Option,Strategy  _NameList,Strategy  _Args,Strategy  _Constraints)
  {
    this._Option = _Option;
    this._NameList = _NameList;
    this._Args = _Args;
    this._Constraints = _Constraints;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // All four children get the original any. If one throws VisitFailure, the children after it
    // are not called and no TermAppl is built.
    tom.engine.adt.tomoption.types.OptionList new_Option= (tom.engine.adt.tomoption.types.OptionList) _Option.visit(any,i);
    tom.engine.adt.tomname.types.TomNameList new_NameList= (tom.engine.adt.tomname.types.TomNameList) _NameList.visit(any,i);
    tom.engine.adt.tomterm.types.TomList new_Args= (tom.engine.adt.tomterm.types.TomList) _Args.visit(any,i);
    tom.engine.adt.tomconstraint.types.ConstraintList new_Constraints= (tom.engine.adt.tomconstraint.types.ConstraintList) _Constraints.visit(any,i);
    return TermAppl.make( new_Option, new_NameList, new_Args, new_Constraints ) ;
  }

  public int visit( Introspector i) {
    // Saved once so that each child can be given the same starting subject. Every child overwrites
    // the current subject with its own result.
    Object subject = getEnvironment().getSubject();
    int status = _Option.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomoption.types.OptionList new_Option= (tom.engine.adt.tomoption.types.OptionList) getEnvironment().getSubject();
    // Without this restore, _NameList would run on the OptionList just produced. For example, from
    // subject s, the children give o, n, a and c, each starting at s, and the result is
    // TermAppl(o,n,a,c).
    getEnvironment().setSubject(subject);
    status = _NameList.visit(i);
    // The first failing child ends the method. Its status is returned, and the children after it
    // are not run.
    if(status != 0) { return status; }
    tom.engine.adt.tomname.types.TomNameList new_NameList= (tom.engine.adt.tomname.types.TomNameList) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Args.visit(i);
    if(status != 0) { return status; }
    // Each result is cast to the type its slot expects. A child that yields the wrong type throws
    // ClassCastException.
    tom.engine.adt.tomterm.types.TomList new_Args= (tom.engine.adt.tomterm.types.TomList) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Constraints.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomconstraint.types.ConstraintList new_Constraints= (tom.engine.adt.tomconstraint.types.ConstraintList) getEnvironment().getSubject();
    // Only reached when all four children return 0. The new TermAppl replaces the constraints
    // result as the current subject.
    getEnvironment().setSubject( TermAppl.make( new_Option, new_NameList, new_Args, new_Constraints ) );
    return 0;
  }

}

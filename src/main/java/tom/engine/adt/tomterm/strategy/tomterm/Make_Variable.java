/*
 * Builds a Variable term from four child strategies, one per argument: options, name, type and
 * constraints. visitLight calls each child directly on the input and passes the four results to
 * Variable.make. visit(Introspector) does the same on a shared Environment: it collects each
 * child's result from the subject and leaves the new term there. The visit overloads taking an
 * Environment or an Object first bind an environment through AbstractStrategy.init, then map a
 * non-SUCCESS status to VisitFailure. Children are also exposed by index, 0 to 3, in constructor
 * order.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Variable implements Strategy
{
  /**
   * Read through getEnvironment, which throws a RuntimeException while this is still null.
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
   * Four, one per child field; getChildren sizes its array from this value, so the count and the
   * fields must change together.
   */
  public int getChildCount() {
    return 4;
  }

  /**
   * 0 is _Option, 1 is _AstName, 2 is _AstType and 3 is _Constraints; index 4 throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _AstName;
      case 2: return _AstType;
      case 3: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces the child in place and returns this; a child that is not a Strategy throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _Option = (Strategy) child;
        return this;
      case 1:
        _AstName = (Strategy) child;
        return this;
      case 2:
        _AstType = (Strategy) child;
        return this;
      case 3:
        _Constraints = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    int i = 0;
    stratChildren[i++] = _Option;
    stratChildren[i++] = _AstName;
    stratChildren[i++] = _AstType;
    stratChildren[i++] = _Constraints;
    return stratChildren;
  }

  /**
   * Needs at least four entries, read in index order; fewer throw ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    int i = 0;
    _Option = (Strategy) children[i++];;
    _AstName = (Strategy) children[i++];;
    _AstType = (Strategy) children[i++];;
    _Constraints = (Strategy) children[i++];;
    return this;

  }

  public Visitable visit(Environment envt) throws VisitFailure
  {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  /**
   * Delegates with the shared VisitableIntrospector and casts the result back to Visitable.
   */
  public Visitable visit(Visitable any) throws VisitFailure
  {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }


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
   * Starts a new Environment with the input as root; a non-SUCCESS status becomes a VisitFailure.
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


  private  Strategy _Option;
  private  Strategy _AstName;
  private  Strategy _AstType;
  private  Strategy _Constraints;


/**
   * Constuctor
   */
  
  public Make_Variable(Strategy _Option, Strategy _AstName, Strategy _AstType, Strategy _Constraints)
  {
    this._Option =  _Option;
    this._AstName =  _AstName;
    this._AstType =  _AstType;
    this._Constraints =  _Constraints;
  }

  /**
   * Each child visits the original input on its own: _AstName sees the same any as _Option, and
   * its result must cast to TomName.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    OptionList new_Option;
    TomName new_AstName;
    TomType new_AstType;
    ConstraintList new_Constraints;
    new_Option = (OptionList)  _Option.visit(any,i);
    new_AstName = (TomName)  _AstName.visit(any,i);
    new_AstType = (TomType)  _AstType.visit(any,i);
    new_Constraints = (ConstraintList)  _Constraints.visit(any,i);

    return tom.engine.adt.tomterm.types.tomterm.Variable.make( new_Option, new_AstName, new_AstType, new_Constraints);
  }

  public int visit(Introspector i)
  {
    
      // The subject is read back after each child, and the original subject is restored before the
      // following child runs, so no child sees another child's output.
      Object subject = getEnvironment().getSubject();
      // On failure this status is returned straight away, and _AstName, _AstType and _Constraints
      // never run.
      int status = _Option.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      OptionList new_Option = (OptionList) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _AstName.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      // Throws ClassCastException if _AstName left something other than a TomName as the subject.
      TomName new_AstName = (TomName) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _AstType.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      TomType new_AstType = (TomType) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _Constraints.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      ConstraintList new_Constraints = (ConstraintList) getEnvironment().getSubject();
    
    // The four results go to make in child order, and the new Variable becomes the subject.
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.Variable.make( new_Option, new_AstName, new_AstType, new_Constraints) ); 
    // A child's non-SUCCESS status is returned as is; otherwise SUCCESS is returned here.
    return Environment.SUCCESS;
  }

}

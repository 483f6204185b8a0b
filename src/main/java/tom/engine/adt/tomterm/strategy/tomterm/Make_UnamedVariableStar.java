/*
 * Builds an UnamedVariableStar term from three child strategies, one per argument: options, type
 * and constraints, in that order. visitLight runs each child directly on the input and passes the
 * three results to make. visit(Introspector) does the same work on a shared Environment and leaves
 * the new term as the subject. The entry points that take an Environment or an Object first bind
 * an environment through AbstractStrategy.init, then turn any non-SUCCESS status into a
 * VisitFailure. Children can also be read or replaced by index, 0 to 2, in constructor order.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomconstraint.types.ConstraintList;
import tom.engine.adt.tomoption.types.OptionList;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_UnamedVariableStar implements Strategy
{
  /**
   * getEnvironment throws a RuntimeException while this is null, so the environment path needs it
   * set first.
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
   * The index order, 0 to 2, matches the constructor; an index such as 3 or -1 throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Option;
      case 1: return _AstType;
      case 2: return _Constraints;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _Option = (Strategy) child;
        return this;
      case 1:
        _AstType = (Strategy) child;
        return this;
      case 2:
        _Constraints = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[getChildCount()];
    int i = 0;
    stratChildren[i++] = _Option;
    stratChildren[i++] = _AstType;
    stratChildren[i++] = _Constraints;
    return stratChildren;
  }

  /**
   * Takes the first three entries in index order; a shorter array throws
   * ArrayIndexOutOfBoundsException, and extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    int i = 0;
    _Option = (Strategy) children[i++];;
    _AstType = (Strategy) children[i++];;
    _Constraints = (Strategy) children[i++];;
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
   * On SUCCESS the result is the environment's root; visit(i) itself returns only a status.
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
   * A fresh Environment holds the input as its root, so each call starts from its own environment.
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
  private  Strategy _AstType;
  private  Strategy _Constraints;


/**
   * Constuctor
   */
  
  public Make_UnamedVariableStar(Strategy _Option, Strategy _AstType, Strategy _Constraints)
  {
    // Stored as given, with no null check; a null child only fails when a visit calls it.
    this._Option =  _Option;
    this._AstType =  _AstType;
    this._Constraints =  _Constraints;
  }

  /**
   * Every child visits the same input, not another child's output; a VisitFailure from any child
   * propagates, and no term is built.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    OptionList new_Option;
    TomType new_AstType;
    ConstraintList new_Constraints;
    new_Option = (OptionList)  _Option.visit(any,i);
    new_AstType = (TomType)  _AstType.visit(any,i);
    new_Constraints = (ConstraintList)  _Constraints.visit(any,i);

    return tom.engine.adt.tomterm.types.tomterm.UnamedVariableStar.make( new_Option, new_AstType, new_Constraints);
  }

  public int visit(Introspector i)
  {
    
      // Children run in order on the shared environment, and each result is read from the subject
      // right after its child runs. The original subject is restored before each later child, so
      // every child starts from it.
      Object subject = getEnvironment().getSubject();
      // A failing child's status is returned at once, so later children do not run and no term is
      // built.
      int status = _Option.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      OptionList new_Option = (OptionList) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _AstType.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      TomType new_AstType = (TomType) getEnvironment().getSubject();
    
      getEnvironment().setSubject(subject);
      status = _Constraints.visit(i);
      if(status != Environment.SUCCESS) { return status; }
      ConstraintList new_Constraints = (ConstraintList) getEnvironment().getSubject();
    
    // The collected results become make's arguments in child order.
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.UnamedVariableStar.make( new_Option, new_AstType, new_Constraints) ); 
    // SUCCESS once every child has succeeded; a child's failure status is returned above.
    return Environment.SUCCESS;
  }

}

package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.IsEmptyArray;
import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy that rebuilds an IsEmptyArray from three child strategies: an operator name, a variable
 * term and an index term, at child indices 0, 1 and 2.
 */
public class Make_IsEmptyArray implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      // Reached when visit(Introspector) runs before any environment is set.
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  Strategy _Opname;
 
  private  Strategy _Variable;
 
  private  Strategy _Index;
 

  /*
   * getChildCount
   * getChildAt
   * setChildAt
   * getChildren
   * setChildren
   */

  public int getChildCount() { return 3; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_Opname;
      case 1: return (Visitable)_Variable;
      case 2: return (Visitable)_Index;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Changes this object in place and returns it. A child that is not a Strategy throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Opname = (Strategy)child; return this;
      case 1: this._Variable = (Strategy)child; return this;
      case 2: this._Index = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * A new array is built on each call, so writing into it does not change the children.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = (Visitable)_Opname;
    children[1] = (Visitable)_Variable;
    children[2] = (Visitable)_Index;
    return children;
  }
  /**
   * Expects at least three entries. Fewer throw ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (Strategy)children[0];
    this._Variable = (Strategy)children[1];
    this._Index = (Strategy)children[2];
    return this;
  }

  /*
   * apply: makes this visitor directly applicable to a term
   */

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  /*
   * basic operators
   */

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Status 0 is success. The built term is returned through the environment root.
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    /* if no environment is initialized here, we create one by default */
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /*
   * constructor
   */
  public Make_IsEmptyArray(
  Strategy _Opname, 
  Strategy _Variable, 
  Strategy _Index) {
    this._Opname = _Opname;
    this._Variable = _Variable;
    this._Index = _Index;
  }
    /*
   * visitLight
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // variable's type is TomName
    // rule's subject arg type is TomName
      TomName  new_Opname =  (TomName)_Opname.visit(any,i);
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
      TomTerm  new_Variable =  (TomTerm)_Variable.visit(any,i);
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
      TomTerm  new_Index =  (TomTerm)_Index.visit(any,i);
		
      // Each child visited the same input any. Results must be TomName, TomTerm and TomTerm, or
      // the casts above fail.
      return  IsEmptyArray.make(new_Opname,new_Variable,new_Index) ;
  }

  /**
   * Opname, Variable and Index each start from the original subject, and each result is taken from
   * the environment subject right after its child runs. Returns 0 on success and a nonzero status
   * when a child fails.
   */
  public int visit(Introspector i) {
    // variable's type is TomName
    // rule's subject arg type is TomName
    Object subject = getEnvironment().getSubject();
    int status = _Opname.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    TomName  new_Opname = (TomName) getEnvironment().getSubject();
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
    getEnvironment().setSubject(subject);
    status = _Index.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    TomTerm  new_Index = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(IsEmptyArray.make(new_Opname,new_Variable,new_Index));
    return 0;
  }
}

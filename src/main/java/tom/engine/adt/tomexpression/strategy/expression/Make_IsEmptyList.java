package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.IsEmptyList;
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
 * Strategy that rebuilds an IsEmptyList from an operator-name strategy (index 0) and a variable
 * strategy (index 1).
 */
public class Make_IsEmptyList implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      // Thrown when visit(Introspector) is used before an environment has been set.
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  Strategy _Opname;
 
  private  Strategy _Variable;
 

  /*
   * getChildCount
   * getChildAt
   * setChildAt
   * getChildren
   * setChildren
   */

  public int getChildCount() { return 2; }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_Opname;
      case 1: return (Visitable)_Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates and returns this. Indices other than 0 and 1 throw IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Opname = (Strategy)child; return this;
      case 1: this._Variable = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = (Visitable)_Opname;
    children[1] = (Visitable)_Variable;
    return children;
  }
  /**
   * Uses entries 0 and 1 only. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (Strategy)children[0];
    this._Variable = (Strategy)children[1];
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
    // Runs after init, since getEnvironment throws while the environment is null.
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
  public Make_IsEmptyList(
  Strategy _Opname, 
  Strategy _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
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
		
      // Both children got the same input any. A result of the wrong type fails its cast with
      // ClassCastException.
      return  IsEmptyList.make(new_Opname,new_Variable) ;
  }

  /**
   * Each child's result is read from the environment subject immediately after it runs, so Opname
   * must be captured before Variable runs. A failing child's status is returned; otherwise this
   * returns 0.
   */
  public int visit(Introspector i) {
    // variable's type is TomName
    // rule's subject arg type is TomName
    Object subject = getEnvironment().getSubject();
    int status = _Opname.visit(i);
    if(status != 0) {
      return status;
    }
    TomName  new_Opname = (TomName) getEnvironment().getSubject();
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != 0) {
      return status;
    }
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(IsEmptyList.make(new_Opname,new_Variable));
    return 0;
  }
}

package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.IsSort;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy that rebuilds an IsSort from a type strategy (index 0) and a variable strategy (index
 * 1).
 */
public class Make_IsSort implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      // Thrown when visit(Introspector) runs with no environment set.
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  Strategy _AstType;
 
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
      case 0: return (Visitable)_AstType;
      case 1: return (Visitable)_Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates and returns this. Any index other than 0 or 1 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._AstType = (Strategy)child; return this;
      case 1: this._Variable = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = (Visitable)_AstType;
    children[1] = (Visitable)_Variable;
    return children;
  }
  /**
   * Only entries 0 and 1 are read. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._AstType = (Strategy)children[0];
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
    // Must follow init, since getEnvironment throws while the environment is null.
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
  public Make_IsSort(
  Strategy _AstType, 
  Strategy _Variable) {
    this._AstType = _AstType;
    this._Variable = _Variable;
  }
    /*
   * visitLight
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // variable's type is TomType
    // rule's subject arg type is TomType
      TomType  new_AstType =  (TomType)_AstType.visit(any,i);
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
      TomTerm  new_Variable =  (TomTerm)_Variable.visit(any,i);
		
      // Both children received the same input any. Results must be a TomType and a TomTerm, or the
      // casts fail.
      return  IsSort.make(new_AstType,new_Variable) ;
  }

  /**
   * The type result is read from the environment subject before the variable child runs and can
   * overwrite it, so the order matters. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // variable's type is TomType
    // rule's subject arg type is TomType
    Object subject = getEnvironment().getSubject();
    int status = _AstType.visit(i);
    if(status != 0) { return status; }
    
    TomType  new_AstType = (TomType) getEnvironment().getSubject();
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != 0) { return status; }
    
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(IsSort.make(new_AstType,new_Variable));
    return 0;
  }
}

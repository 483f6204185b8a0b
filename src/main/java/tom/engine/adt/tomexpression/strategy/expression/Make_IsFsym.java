package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.expression.IsFsym;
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
 * Strategy that rebuilds an IsFsym from a name strategy (index 0) and a variable strategy (index
 * 1).
 */
public class Make_IsFsym implements Strategy     {
  
  /*
   * environment management
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; } 
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else { 
      // Thrown when visit(Introspector) is used before any environment exists.
      throw new RuntimeException("environment not initialized"); 
    }
  }

  /*
   * internal data
   */
 
  private  Strategy _AstName;
 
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
      case 0: return (Visitable)_AstName;
      case 1: return (Visitable)_Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates and returns this. A child that is not a Strategy throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._AstName = (Strategy)child; return this;
      case 1: this._Variable = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[this.getChildCount()];
    children[0] = (Visitable)_AstName;
    children[1] = (Visitable)_Variable;
    return children;
  }
  /**
   * Reads entries 0 and 1 only. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._AstName = (Strategy)children[0];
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
    // Must follow init, since getEnvironment throws until an environment is set.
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
  public Make_IsFsym(
  Strategy _AstName, 
  Strategy _Variable) {
    this._AstName = _AstName;
    this._Variable = _Variable;
  }
    /*
   * visitLight
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // variable's type is TomName
    // rule's subject arg type is TomName
      TomName  new_AstName =  (TomName)_AstName.visit(any,i);
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
      TomTerm  new_Variable =  (TomTerm)_Variable.visit(any,i);
		
      // Both children saw the same input any. Results must be a TomName and a TomTerm, or the
      // casts fail.
      return  IsFsym.make(new_AstName,new_Variable) ;
  }

  /**
   * AstName's result is taken from the environment subject before Variable runs and can replace
   * it, so this order must be kept. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // variable's type is TomName
    // rule's subject arg type is TomName
    Object subject = getEnvironment().getSubject();
    int status = _AstName.visit(i);
    if(status != 0) { return status; }
    
    TomName  new_AstName = (TomName) getEnvironment().getSubject();
		
    // variable's type is TomTerm
    // rule's subject arg type is TomTerm
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != 0) { return status; }
    
    TomTerm  new_Variable = (TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(IsFsym.make(new_AstName,new_Variable));
    return 0;
  }
}

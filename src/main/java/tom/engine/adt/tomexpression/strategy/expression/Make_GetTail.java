/*
 * Builds a GetTail expression from two sub-strategies, one yielding the operator TomName and one
 * the variable TomTerm. The child methods expose them at index 0 and 1 for generic traversals.
 * visitLight runs both on the same input and calls GetTail.make directly. visit(Introspector)
 * threads them through the shared Environment subject and stores the built node there, and the two
 * public visit overloads wrap that path and throw VisitFailure on a non-zero status.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GetTail implements Strategy {
  protected Environment environment;
  /**
   * Produces the TomName at child index 0. Its result is cast to TomName, so any other type throws
   * ClassCastException.
   */
  private Strategy _Opname;
  private Strategy _Variable;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index){
      case 0: return _Opname;
      case 1: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Changes this instance and returns it; only 0 and 1 are valid indices.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index){
      case 0: _Opname = (Strategy)child; return this;
      case 1: _Variable = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Opname;
    children[1] = _Variable;
    return children;
  }
  /**
   * Uses the first two entries. A one-element array throws ArrayIndexOutOfBoundsException after
   * _Opname is already replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _Opname = (Strategy)children[0];
    _Variable = (Strategy)children[1];
    return this;
  }
  public Visitable visit(Environment envt)  throws VisitFailure{
    return (Visitable)this.visit(envt,VisitableIntrospector.getInstance());
  }
  @SuppressWarnings("unchecked")
  public Visitable visit(Visitable any)  throws VisitFailure{
    return (Visitable)this.visit(any,VisitableIntrospector.getInstance());
  }
  @SuppressWarnings("unchecked")
  public Visitable visitLight(Visitable any)  throws VisitFailure{
    return (Visitable)this.visitLight(any, VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt,Introspector i)  throws VisitFailure{
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return this.environment.getRoot();
    }
    throw new VisitFailure();
  }
  @SuppressWarnings("unchecked")
  public Object visit(Object any,Introspector i)  throws VisitFailure{
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
  public Make_GetTail(Strategy _Opname, Strategy _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
  }
  /**
   * Both strategies get the same any. If _Opname throws VisitFailure, the variable strategy is
   * never called.
   */
  public Object visitLight(Object any, Introspector i)  throws VisitFailure{
    TomName new_Opname = (TomName)this._Opname.visit(any,i);
    TomTerm new_Variable = (TomTerm)this._Variable.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GetTail.make(new_Opname, new_Variable);
  }
  /**
   * The environment must be set. The variable strategy starts from the same original subject as the
   * name strategy. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = this._Opname.visit(i);
    if(status != 0) { return status; }
    TomName new_Opname = (TomName)getEnvironment().getSubject();
    // Without this reset, the variable strategy would start from the TomName result.
    getEnvironment().setSubject(subject);
    status = this._Variable.visit(i);
    // A non-zero status here is returned as is, leaving the subject as the variable strategy set
    // it.
    if(status != 0) { return status; }
    TomTerm new_Variable = (TomTerm)getEnvironment().getSubject();
    // Replaces the subject with the new node rather than restoring the original.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GetTail.make(new_Opname, new_Variable));
    return 0;
  }
}

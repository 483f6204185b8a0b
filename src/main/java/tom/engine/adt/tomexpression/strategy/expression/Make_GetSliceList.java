/*
 * Builds a GetSliceList expression from four sub-strategies that produce, in order, a TomName and
 * three TomTerms for begin, end and tail. The positional child methods let traversals read and
 * swap those strategies in constructor order. visitLight applies every strategy to the same input
 * and hands the results straight to GetSliceList.make. visit(Introspector) instead routes each
 * strategy through the shared Environment subject and stores the new node there. Both public visit
 * entry points pass the environment through AbstractStrategy.init, delegate to
 * visit(Introspector), and raise VisitFailure on any non-zero status.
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

public class Make_GetSliceList implements Strategy {
  protected Environment environment;
  private Strategy _AstName;
  private Strategy _VariableBeginAST;
  private Strategy _VariableEndAST;
  /**
   * The tail comes last both in the child indices and in the make call, so index 3 addresses it.
   */
  private Strategy _Tail;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  /**
   * Throws rather than returning null, so calling visit(Introspector) while the field is still
   * null fails with a RuntimeException before any sub-strategy runs.
   */
  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 4;
  }
  public Visitable getChildAt(int index) {
    switch(index){
      case 0: return _AstName;
      case 1: return _VariableBeginAST;
      case 2: return _VariableEndAST;
      case 3: return _Tail;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Mutates this strategy and returns it. An index outside 0 to 3 throws
   * IndexOutOfBoundsException, and a non-Strategy child throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index){
      case 0: _AstName = (Strategy)child; return this;
      case 1: _VariableBeginAST = (Strategy)child; return this;
      case 2: _VariableEndAST = (Strategy)child; return this;
      case 3: _Tail = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
    children[0] = _AstName;
    children[1] = _VariableBeginAST;
    children[2] = _VariableEndAST;
    children[3] = _Tail;
    return children;
  }
  /**
   * Expects at least four entries in constructor order; entry 3 becomes the tail.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy)children[0];
    _VariableBeginAST = (Strategy)children[1];
    _VariableEndAST = (Strategy)children[2];
    _Tail = (Strategy)children[3];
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
  public Make_GetSliceList(Strategy _AstName, Strategy _VariableBeginAST, Strategy _VariableEndAST, Strategy _Tail) {
    this._AstName = _AstName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
    this._Tail = _Tail;
  }
  /**
   * Each strategy sees the unchanged any, and a VisitFailure from any one stops the rest. For
   * example, a failing tail strategy after three successes still yields no node.
   */
  public Object visitLight(Object any, Introspector i)  throws VisitFailure{
    TomName new_AstName = (TomName)this._AstName.visit(any,i);
    TomTerm new_VariableBeginAST = (TomTerm)this._VariableBeginAST.visit(any,i);
    TomTerm new_VariableEndAST = (TomTerm)this._VariableEndAST.visit(any,i);
    TomTerm new_Tail = (TomTerm)this._Tail.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GetSliceList.make(new_AstName, new_VariableBeginAST, new_VariableEndAST, new_Tail);
  }
  /**
   * Requires a set environment. Each sub-strategy runs on the original subject, and its result is
   * taken from the subject straight after. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = this._AstName.visit(i);
    if(status != 0) { return status; }
    TomName new_AstName = (TomName)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._VariableBeginAST.visit(i);
    if(status != 0) { return status; }
    TomTerm new_VariableBeginAST = (TomTerm)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._VariableEndAST.visit(i);
    if(status != 0) { return status; }
    TomTerm new_VariableEndAST = (TomTerm)getEnvironment().getSubject();
    // Reset before the tail strategy so it starts from the original subject, not from the end
    // term.
    getEnvironment().setSubject(subject);
    status = this._Tail.visit(i);
    if(status != 0) { return status; }
    TomTerm new_Tail = (TomTerm)getEnvironment().getSubject();
    // The argument order here matches the GetSliceList.make call in visitLight: name, begin, end,
    // tail.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GetSliceList.make(new_AstName, new_VariableBeginAST, new_VariableEndAST, new_Tail));
    return 0;
  }
}

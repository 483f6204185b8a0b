/*
 * Builds a GetSliceArray expression node from four sub-strategies, one per argument, as a strategy
 * in the tom.library.sl framework. The child accessors expose those four strategies by position,
 * so generic traversals can read or replace them. There are two build paths. visitLight runs each
 * sub-strategy directly on one input and passes the four results to GetSliceArray.make.
 * visit(Introspector) works on a shared Environment subject and leaves the new node as that
 * subject, and the Environment and Object entry points hand this strategy to
 * AbstractStrategy.init, call it, and turn any non-zero status into VisitFailure.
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

public class Make_GetSliceArray implements Strategy {
  protected Environment environment;
  /**
   * Produces the TomName argument, while the other three produce TomTerm arguments. The casts in
   * visitLight and visit(Introspector) throw ClassCastException if a strategy yields another type.
   */
  private Strategy _AstName;
  private Strategy _SubjectListName;
  private Strategy _VariableBeginAST;
  private Strategy _VariableEndAST;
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
    return 4;
  }
  /**
   * Indices follow constructor order: 0 name, 1 subject list, 2 begin, 3 end. Any other index,
   * negative included, throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index){
      case 0: return _AstName;
      case 1: return _SubjectListName;
      case 2: return _VariableBeginAST;
      case 3: return _VariableEndAST;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index){
      case 0: _AstName = (Strategy)child; return this;
      case 1: _SubjectListName = (Strategy)child; return this;
      case 2: _VariableBeginAST = (Strategy)child; return this;
      case 3: _VariableEndAST = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Returns a new array on each call, so writing into it leaves the fields unchanged; setChildren
   * is needed to apply changes.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[4];
    children[0] = _AstName;
    children[1] = _SubjectListName;
    children[2] = _VariableBeginAST;
    children[3] = _VariableEndAST;
    return children;
  }
  /**
   * Reads only indices 0 to 3, and extra entries are ignored. A shorter array throws
   * ArrayIndexOutOfBoundsException partway, after the earlier fields are already replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _AstName = (Strategy)children[0];
    _SubjectListName = (Strategy)children[1];
    _VariableBeginAST = (Strategy)children[2];
    _VariableEndAST = (Strategy)children[3];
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
  public Make_GetSliceArray(Strategy _AstName, Strategy _SubjectListName, Strategy _VariableBeginAST, Strategy _VariableEndAST) {
    this._AstName = _AstName;
    this._SubjectListName = _SubjectListName;
    this._VariableBeginAST = _VariableBeginAST;
    this._VariableEndAST = _VariableEndAST;
  }
  /**
   * Skips the environment: each sub-strategy is handed the same any. A VisitFailure thrown by one
   * propagates at once, so later ones never run. For example, if the begin strategy fails, the end
   * strategy is not called and no node is built.
   */
  public Object visitLight(Object any, Introspector i)  throws VisitFailure{
    TomName new_AstName = (TomName)this._AstName.visit(any,i);
    TomTerm new_SubjectListName = (TomTerm)this._SubjectListName.visit(any,i);
    TomTerm new_VariableBeginAST = (TomTerm)this._VariableBeginAST.visit(any,i);
    TomTerm new_VariableEndAST = (TomTerm)this._VariableEndAST.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GetSliceArray.make(new_AstName, new_SubjectListName, new_VariableBeginAST, new_VariableEndAST);
  }
  /**
   * The environment must be set first, or getEnvironment throws. The sub-strategies run in field
   * order on the shared environment, each one starting from the original subject. Each result is
   * read from the subject right after its call. Returns the first non-zero child status, otherwise
   * 0, so the callers above take their success branch only when every sub-strategy succeeds.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = this._AstName.visit(i);
    // Example: if the name strategy returns 1, that 1 is returned at once and none of the other
    // three run. The subject is left as the name strategy set it.
    if(status != 0) { return status; }
    TomName new_AstName = (TomName)getEnvironment().getSubject();
    // Without this reset, the subject-list strategy would run on the TomName just produced instead
    // of the original subject.
    getEnvironment().setSubject(subject);
    status = this._SubjectListName.visit(i);
    if(status != 0) { return status; }
    TomTerm new_SubjectListName = (TomTerm)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._VariableBeginAST.visit(i);
    if(status != 0) { return status; }
    TomTerm new_VariableBeginAST = (TomTerm)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._VariableEndAST.visit(i);
    if(status != 0) { return status; }
    TomTerm new_VariableEndAST = (TomTerm)getEnvironment().getSubject();
    // The last result is not reset; the built node replaces the subject as this strategy's output.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GetSliceArray.make(new_AstName, new_SubjectListName, new_VariableBeginAST, new_VariableEndAST));
    return 0;
  }
}

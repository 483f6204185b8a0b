/*
 * Builds a GetSlot expression from three sub-strategies, for the codomain TomType, the TomName and
 * the variable TomTerm, plus a slot name held as a plain String. Only the three strategies are
 * children, so generic traversal can reach or replace them but never the string, which goes
 * unchanged into GetSlot.make. visitLight applies the strategies to one input and builds the node
 * at once. visit(Introspector) runs them against the shared Environment subject and leaves the
 * node as that subject, and the two public visit entry points wrap it, mapping a non-zero status
 * to VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GetSlot implements Strategy {
  protected Environment environment;
  private Strategy _Codomain;
  private Strategy _AstName;
  /**
   * Fixed at construction. No child method reads or writes it, so it stays the same after
   * setChildren or setChildAt.
   */
  private String _SlotNameString;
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
  /**
   * The count is three, not four, because the slot name string is excluded.
   */
  public int getChildCount() {
    return 3;
  }
  /**
   * Index 2 is the variable strategy, because the string that sits between name and variable in
   * the constructor takes no child slot.
   */
  public Visitable getChildAt(int index) {
    switch(index){
      case 0: return _Codomain;
      case 1: return _AstName;
      case 2: return _Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index){
      case 0: _Codomain = (Strategy)child; return this;
      case 1: _AstName = (Strategy)child; return this;
      case 2: _Variable = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[3];
    children[0] = _Codomain;
    children[1] = _AstName;
    children[2] = _Variable;
    return children;
  }
  /**
   * Reads only children[0] to children[2]; the slot name is left as it was.
   */
  public Visitable setChildren(Visitable[] children) {
    _Codomain = (Strategy)children[0];
    _AstName = (Strategy)children[1];
    _Variable = (Strategy)children[2];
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
  /**
   * Status 0 returns the environment's root; any other value throws VisitFailure and gives no
   * result.
   */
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
  public Make_GetSlot(Strategy _Codomain, Strategy _AstName, String _SlotNameString, Strategy _Variable) {
    this._Codomain = _Codomain;
    this._AstName = _AstName;
    this._SlotNameString = _SlotNameString;
    this._Variable = _Variable;
  }
  /**
   * Example: with codomain, name and variable strategies that all succeed, the result is
   * GetSlot.make of their three results, with _SlotNameString passed between name and variable.
   */
  public Object visitLight(Object any, Introspector i)  throws VisitFailure{
    TomType new_Codomain = (TomType)this._Codomain.visit(any,i);
    TomName new_AstName = (TomName)this._AstName.visit(any,i);
    TomTerm new_Variable = (TomTerm)this._Variable.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GetSlot.make(new_Codomain, new_AstName, _SlotNameString, new_Variable);
  }
  /**
   * The environment must be set. Codomain, name and variable run in that order, each on the
   * original subject, and each result is read right after its call. The slot name is never visited.
   * Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = this._Codomain.visit(i);
    if(status != 0) { return status; }
    TomType new_Codomain = (TomType)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = this._AstName.visit(i);
    if(status != 0) { return status; }
    TomName new_AstName = (TomName)getEnvironment().getSubject();
    // Reset so the variable strategy sees the original subject, not the TomName just produced.
    getEnvironment().setSubject(subject);
    status = this._Variable.visit(i);
    if(status != 0) { return status; }
    TomTerm new_Variable = (TomTerm)getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GetSlot.make(new_Codomain, new_AstName, _SlotNameString, new_Variable));
    return 0;
  }
}

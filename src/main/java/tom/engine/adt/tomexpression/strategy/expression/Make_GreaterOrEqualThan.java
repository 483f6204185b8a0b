/*
 * Builds a GreaterOrEqualThan expression whose two operands come from two sub-strategies, each
 * expected to yield an Expression. The operand strategies are the children at index 0 and 1, so
 * generic traversals can read or replace them. visitLight runs both on one input and passes their
 * results to GreaterOrEqualThan.make. visit(Introspector) runs them against the shared Environment
 * subject and leaves the node there, and the public visit overloads wrap that path, turning a
 * non-zero status into VisitFailure.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.engine.adt.tomexpression.types.Expression;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GreaterOrEqualThan implements Strategy {
  protected Environment environment;
  /**
   * Left operand and first argument to make; swapping the two children swaps the operands of the
   * built node.
   */
  private Strategy _Arg1;
  private Strategy _Arg2;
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
      case 0: return _Arg1;
      case 1: return _Arg2;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index){
      case 0: _Arg1 = (Strategy)child; return this;
      case 1: _Arg2 = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  /**
   * Builds a fresh array on each call, so edits to it do not reach the fields.
   */
  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[2];
    children[0] = _Arg1;
    children[1] = _Arg2;
    return children;
  }
  public Visitable setChildren(Visitable[] children) {
    _Arg1 = (Strategy)children[0];
    _Arg2 = (Strategy)children[1];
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
   * Example: if Arg1 returns 0 and Arg2 returns 1, visit(Introspector) returns 1 and this method
   * throws VisitFailure instead of returning the root.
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
  public Make_GreaterOrEqualThan(Strategy _Arg1, Strategy _Arg2) {
    this._Arg1 = _Arg1;
    this._Arg2 = _Arg2;
  }
  /**
   * Arg1's strategy runs first, and a VisitFailure from it means Arg2's is never called.
   */
  public Object visitLight(Object any, Introspector i)  throws VisitFailure{
    Expression new_Arg1 = (Expression)this._Arg1.visit(any,i);
    Expression new_Arg2 = (Expression)this._Arg2.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GreaterOrEqualThan.make(new_Arg1, new_Arg2);
  }
  /**
   * Needs a set environment. Arg2's strategy starts from the same subject as Arg1's, and each
   * result is read right after its call. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = this._Arg1.visit(i);
    if(status != 0) { return status; }
    Expression new_Arg1 = (Expression)getEnvironment().getSubject();
    // Restores the original subject so Arg2's strategy does not operate on Arg1's result.
    getEnvironment().setSubject(subject);
    status = this._Arg2.visit(i);
    if(status != 0) { return status; }
    Expression new_Arg2 = (Expression)getEnvironment().getSubject();
    // The subject becomes the new node, and the original subject is not put back.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GreaterOrEqualThan.make(new_Arg1, new_Arg2));
    return 0;
  }
}

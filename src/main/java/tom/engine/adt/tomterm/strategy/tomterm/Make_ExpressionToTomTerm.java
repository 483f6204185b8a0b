/*
 * Lifts the Expression produced by one child strategy into a term via ExpressionToTomTerm.
 * visitLight applies the child straight to the input object and wraps the result.
 * visit(Introspector) runs the child against the Environment subject, reads the Expression back
 * from the subject and stores the wrapped term there, returning 0. Any non-zero child status is
 * propagated without building a term. The public visit methods install an environment, delegate to
 * visit(Introspector) and throw VisitFailure when the status is not success.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomexpression.types.Expression;
import tom.engine.adt.tomterm.types.tomterm.ExpressionToTomTerm;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ExpressionToTomTerm implements Strategy { 

   /**
    * The only child, at index 0; its output must be an Expression or the cast throws
    * ClassCastException.
    */
   private  Strategy  _astExpression;
  
  public Make_ExpressionToTomTerm(Strategy  _astExpression) {
    this._astExpression=_astExpression;
  }
  public Object visitLight(Object v, Introspector i) throws VisitFailure {
    Expression newAstExpression = (Expression)_astExpression.visit(v,i);
  return (ExpressionToTomTerm.make(newAstExpression));
  }
  public int visit(Introspector i){
    int status = _astExpression.visit(i);
    // A failing child returns its status at once, leaving the subject as the child left it.
    if(status != 0) { return status; }
    Expression newAstExpression = (Expression)getEnvironment().getSubject();
    getEnvironment().setSubject(ExpressionToTomTerm.make(newAstExpression));
    return 0;
  }
protected Environment environment;
public void setEnvironment(Environment env) {
  this.environment = env;
}
public Environment getEnvironment() {
  if(this.environment != null) {
    return this.environment;
  } else {
    throw new RuntimeException("environment not initialized");
  }
}
public int getChildCount() {
  return 1;
}
public Visitable getChildAt(int index) {
  switch(index) {
    case 0: return _astExpression;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    // Only index 0 can be replaced; the value must be a Strategy, and other indices throw
    // IndexOutOfBoundsException.
    case 0: _astExpression=(Strategy)child;return this;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  children[0] = _astExpression;
  return children;
}
/**
 * Reads just children[0]; an empty array throws ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
  _astExpression=(Strategy)children[0];
  return this;
}
public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
}
public Visitable visit(Visitable v) throws VisitFailure {
  return (Visitable)visit(v,VisitableIntrospector.getInstance());
}
public Visitable visitLight(Visitable v) throws VisitFailure {
  return (Visitable)visitLight(v,VisitableIntrospector.getInstance());
}
public Object visit(Environment envt, Introspector i) throws VisitFailure {
  // init must come before visit(i), because getEnvironment() throws while no environment is set.
  tom.library.sl.AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  // Every call works on a fresh Environment rooted at any and returns that root when the visit
  // succeeds.
  tom.library.sl.AbstractStrategy.init(this,new Environment());
  getEnvironment().setRoot(any);
    int status = visit(i);
  if(status == Environment.SUCCESS) {
    return getEnvironment().getRoot();
  } else {
    throw new VisitFailure();
  }
}
}

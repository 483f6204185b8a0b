/*
 * Builds a strategy that wraps the TomTerm produced by its single child strategy, held in
 * _AstTerm, in a TomTermToOption option. The child is the only slot the accessors read or replace.
 * visit(Introspector) lets the child rewrite the current subject of the shared environment and,
 * when it reports success, casts that subject to TomTerm and stores the wrapped option in its
 * place. A failure status is returned untouched. visitLight calls the child's visit on the raw
 * object and wraps its result.
 */
package tom.engine.adt.tomoption.strategy.option;

import tom.engine.adt.tomoption.types.option.TomTermToOption;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_TomTermToOption implements Strategy  {
  
// <editor-fold defaultstate="collapsed" desc="Environment and child management">
protected Environment environment;

public void setEnvironment(Environment env) {
  this.environment = env;
}

public Environment getEnvironment() {
  if(environment!=null) { 
    return environment;
  }else {
    throw new RuntimeException("environment not initialized");
  }
}

public int getChildCount() {
  return 1;
}

private Strategy _AstTerm;
public Visitable getChildAt(int index) {
  switch (index) {
    case 0:
      return _AstTerm;
    default: throw new IndexOutOfBoundsException();
  } 
}


public Visitable setChildAt(int index, Visitable child) {
  switch (index) {
    case 0:
      // A non-Strategy child throws ClassCastException, and any index other than 0 throws
      // IndexOutOfBoundsException.
      _AstTerm = (Strategy) child;
      return this;
    default: throw new IndexOutOfBoundsException();
  } 
}

public Visitable[] getChildren() {
  Visitable[] childArray = { _AstTerm };
  return childArray;
}

public Visitable setChildren(Visitable[] childArray) {
  _AstTerm = (Strategy) childArray[0];
  return this;
}
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Strategy boilerplate">

public Visitable visit(Environment envt) throws VisitFailure  { 
  return (Visitable)visit(envt,VisitableIntrospector.getInstance());
}

public Visitable visit(Visitable any) throws VisitFailure  { 
  return (Visitable)visit(any,VisitableIntrospector.getInstance());
}

public Visitable visitLight(Visitable any) throws VisitFailure  { 
  return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
}

public Object visit(Environment envt, Introspector i)  throws VisitFailure  { 
  AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}

public Object visit(Object any, Introspector i)  throws VisitFailure  { 
   AbstractStrategy.init(this,new Environment());
   getEnvironment().setRoot(any); 
   int status = visit(i);
   // Any status other than SUCCESS, such as a failing child's, becomes a VisitFailure.
   if(status == Environment.SUCCESS) {
     return getEnvironment().getRoot();
   } else {
     throw new VisitFailure();
   }
}

public Make_TomTermToOption(Strategy _AstTerm) {
  this._AstTerm = _AstTerm;
}

public Object visitLight(Object any, Introspector i)  throws VisitFailure  { 
    // The child's result must be a TomTerm or the cast throws ClassCastException; a VisitFailure
    // from the child propagates.
    TomTerm new_AstTerm = (TomTerm) _AstTerm.visit(any,i);
    
    
    return TomTermToOption.make(new_AstTerm);}

public int visit(Introspector i) { 
   
    /* Traversal of the child, then reconstruction */
    int status = _AstTerm.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    // Relies on the child having written its result to this environment; for example, a child
    // leaving term t gives subject TomTermToOption(t).
    TomTerm new_AstTerm = (TomTerm)getEnvironment().getSubject();
    getEnvironment().setSubject(TomTermToOption.make(new_AstTerm));
    return Environment.SUCCESS;
}
// </editor-fold>

}

/*
 * Builds a BuildReducedTerm from two child results: a TomTerm from the first strategy and a
 * TomType from the second. Both children see the same input, the one this strategy received. In
 * the environment path the term child runs first, the saved subject is put back, then the type
 * child runs, and only if both return 0 is the subject replaced by the combined term. visitLight
 * does the same on a plain object with no environment. The public visit methods set up an
 * environment and raise VisitFailure on a non-success status.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.TomTerm;
import tom.engine.adt.tomterm.types.tomterm.BuildReducedTerm;
import tom.engine.adt.tomtype.types.TomType;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildReducedTerm implements Strategy { 

   /**
    * Child 0; its output is cast to TomTerm.
    */
   private  Strategy  _tomTerm;
   /**
    * Child 1; its output is cast to TomType.
    */
   private  Strategy  _astType;
  
  public Make_BuildReducedTerm(Strategy  _tomTerm, Strategy  _astType) {
    this._tomTerm=_tomTerm;
   this._astType=_astType;
  }
  public Object visitLight(Object v, Introspector i) throws VisitFailure {
    TomTerm newTomTerm = (TomTerm)_tomTerm.visit(v,i);
    // As in the environment path, both children here are applied to the same input v.
    TomType newAstType = (TomType)_astType.visit(v,i);
  return (BuildReducedTerm.make(newTomTerm,newAstType));
  }
  public int visit(Introspector i){
    // Saved before the first child runs, because that child overwrites the subject with its own
    // result.
    Object subject = getEnvironment().getSubject();
    int status = _tomTerm.visit(i);
    // If the term child fails, the type child never runs and the subject stays as the term child
    // left it.
    if(status != 0) { return status; }
    TomTerm newTomTerm = (TomTerm)getEnvironment().getSubject();
    // This child visits the subject this strategy started with, not the one left by the term
    // strategy.
    getEnvironment().setSubject(subject);
    status = _astType.visit(i);
    // A failure here discards newTomTerm; the subject is left holding the type child's output, not
    // the original.
    if(status != 0) { return status; }
    TomType newAstType = (TomType)getEnvironment().getSubject();
    getEnvironment().setSubject(BuildReducedTerm.make(newTomTerm,newAstType));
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
  return 2;
}
public Visitable getChildAt(int index) {
  switch(index) {
    case 0: return _tomTerm;case 1: return _astType;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    // Index 0 replaces the term strategy and index 1 the type strategy; any other index throws
    // IndexOutOfBoundsException.
    case 0: _tomTerm=(Strategy)child;return this;case 1: _astType=(Strategy)child;return this;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  children[0] = _tomTerm;
  children[1] = _astType;
  return children;
}
/**
 * The array needs at least two entries, read in the same order as getChildren; a shorter one
 * throws ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
  _tomTerm=(Strategy)children[0];
  _astType=(Strategy)children[1];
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
  // init has to precede visit(i), whose getEnvironment() calls throw while no environment is set.
  tom.library.sl.AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  // Each call uses a fresh Environment rooted at any and returns that root after the visit.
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

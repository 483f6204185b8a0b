/*
 * Wraps the TomList produced by a single child strategy in a Composite term. visitLight calls the
 * child directly on the input and builds the Composite from its return value. visit(Introspector)
 * runs the child on the Environment subject, takes the list from the subject and replaces it with
 * the Composite, returning 0. The public visit methods supply an environment and convert a
 * non-success status into VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.tomterm.Composite;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Composite implements Strategy { 

   /**
    * The only child; its result must be a TomList or the cast throws ClassCastException.
    */
   private  Strategy  _args;
  
  public Make_Composite(Strategy  _args) {
    this._args=_args;
  }
  public Object visitLight(Object v, Introspector i) throws VisitFailure {
    TomList newArgs = (TomList)_args.visit(v,i);
  return (Composite.make(newArgs));
  }
  public int visit(Introspector i){
    int status = _args.visit(i);
    // A non-zero status goes straight back to the caller and the subject keeps the child's output
    // unwrapped.
    if(status != 0) { return status; }
    TomList newArgs = (TomList)getEnvironment().getSubject();
    getEnvironment().setSubject(Composite.make(newArgs));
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
    case 0: return _args;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    // Index 0 is the only valid slot; the new child must be a Strategy, or the cast throws
    // ClassCastException.
    case 0: _args=(Strategy)child;return this;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  children[0] = _args;
  return children;
}
/**
 * Only the first array entry is used; an empty array throws ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
  _args=(Strategy)children[0];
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
  // visit(i) depends on getEnvironment(), which throws until an environment exists, so init comes
  // first.
  tom.library.sl.AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  // A new Environment rooted at any is built for every call, and its root is what comes back.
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

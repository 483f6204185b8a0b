/*
 * Turns the TomName produced by one child strategy into a BuildEmptyList term. visitLight applies
 * the child to the given object and wraps its return value without touching any environment.
 * visit(Introspector) runs the child on the current Environment subject, takes the child's output
 * from that subject and overwrites it with the built list term, returning 0. The generic visit
 * methods install an environment, call visit(Introspector) and map a non-success status to
 * VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.tomterm.BuildEmptyList;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildEmptyList implements Strategy { 

   /**
    * Only child of this strategy, reachable at index 0 through getChildAt, setChildAt and
    * getChildren; its result is cast to TomName.
    */
   private  Strategy  _astName;
  
  public Make_BuildEmptyList(Strategy  _astName) {
    this._astName=_astName;
  }
  public Object visitLight(Object v, Introspector i) throws VisitFailure {
    TomName newAstName = (TomName)_astName.visit(v,i);
  return (BuildEmptyList.make(newAstName));
  }
  public int visit(Introspector i){
    int status = _astName.visit(i);
    // On child failure the status is returned as is and the subject keeps whatever the child
    // stored, since the wrap step is skipped.
    if(status != 0) { return status; }
    TomName newAstName = (TomName)getEnvironment().getSubject();
    getEnvironment().setSubject(BuildEmptyList.make(newAstName));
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
    case 0: return _astName;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    case 0: _astName=(Strategy)child;return this;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  children[0] = _astName;
  return children;
}
/**
 * Only children[0] is read; an empty array throws ArrayIndexOutOfBoundsException and later entries
 * are ignored.
 */
public Visitable setChildren(Visitable[] children) {
  _astName=(Strategy)children[0];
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
  // getEnvironment() throws until an environment is present, so init must run before visit(i).
  tom.library.sl.AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  // A new Environment is made per call with any as its root; the result returned is the root after
  // the visit.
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

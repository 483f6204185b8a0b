/*
 * Builds a BuildTerm from a TomName given by one child strategy, a TomList given by another, and a
 * module name string held as is. Only the name and argument strategies count as children; the
 * string is never visited. In the environment path the name child runs on the current subject, the
 * subject is restored, the argument child runs, and the subject becomes the new BuildTerm only
 * when both children return 0. visitLight applies both children to the input object and builds the
 * term directly. The outer visit methods create or bind an environment and throw VisitFailure on a
 * non-success status.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomterm.types.TomList;
import tom.engine.adt.tomterm.types.tomterm.BuildTerm;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_BuildTerm implements Strategy { 

   private  Strategy  _astName;
   private  Strategy  _args;
   /**
    * Copied into every built term unchanged; getChildCount stays 2 because this field is not a
    * child.
    */
   private  String   _moduleName;
  
  public Make_BuildTerm(Strategy  _astName, Strategy  _args, String _moduleName) {
    this._astName=_astName;
   this._args=_args;
   this._moduleName=_moduleName;
  }
  public Object visitLight(Object v, Introspector i) throws VisitFailure {
    TomName newAstName = (TomName)_astName.visit(v,i);
    // Runs on the same v as the name child, so the two children are independent of each other's
    // output.
    TomList newArgs = (TomList)_args.visit(v,i);
  return (BuildTerm.make(newAstName,newArgs,_moduleName));
  }
  public int visit(Introspector i){
    // Kept because the name child replaces the subject with a TomName, which the argument child
    // must not see.
    Object subject = getEnvironment().getSubject();
    int status = _astName.visit(i);
    // A failing name child stops the build at once and the argument child is skipped.
    if(status != 0) { return status; }
    TomName newAstName = (TomName)getEnvironment().getSubject();
    // The argument strategy visits the original subject, as in visitLight.
    getEnvironment().setSubject(subject);
    status = _args.visit(i);
    // A failing argument child returns its status and the already-built name is dropped.
    if(status != 0) { return status; }
    TomList newArgs = (TomList)getEnvironment().getSubject();
    // With name n, list l and module name m, the subject becomes BuildTerm.make(n, l, m).
    getEnvironment().setSubject(BuildTerm.make(newAstName,newArgs,_moduleName));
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
    case 0: return _astName;case 1: return _args;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    case 0: _astName=(Strategy)child;return this;case 1: _args=(Strategy)child;return this;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  children[0] = _astName;
  children[1] = _args;
  return children;
}
/**
 * Reads children[0] as the name strategy and children[1] as the argument strategy; a shorter array
 * throws ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
  _astName=(Strategy)children[0];
  _args=(Strategy)children[1];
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
  // Must run before visit(i), since getEnvironment() throws when no environment is set.
  tom.library.sl.AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  // Every call starts from a new Environment whose root is any, and returns the root once the
  // visit succeeds.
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

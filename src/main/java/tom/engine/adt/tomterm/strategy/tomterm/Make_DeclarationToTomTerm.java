/*
 * Lifts the Declaration produced by one child strategy into a term via DeclarationToTomTerm.
 * visitLight feeds the input object to the child and wraps what it returns. visit(Introspector)
 * lets the child rewrite the Environment subject, casts that subject to Declaration and puts the
 * wrapped term in its place, returning 0. The child's status decides everything: any non-zero
 * value is passed on without building anything. The generic visit methods prepare an environment,
 * run visit(Introspector) and throw VisitFailure when the status is not success.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomterm.types.tomterm.DeclarationToTomTerm;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_DeclarationToTomTerm implements Strategy { 

   /**
    * Sole child, held at index 0; its output is cast to Declaration.
    */
   private  Strategy  _astDeclaration;
  
  public Make_DeclarationToTomTerm(Strategy  _astDeclaration) {
    this._astDeclaration=_astDeclaration;
  }
  public Object visitLight(Object v, Introspector i) throws VisitFailure {
    Declaration newAstDeclaration = (Declaration)_astDeclaration.visit(v,i);
  return (DeclarationToTomTerm.make(newAstDeclaration));
  }
  public int visit(Introspector i){
    int status = _astDeclaration.visit(i);
    // On failure the status is returned unchanged and the subject is left as the child set it, not
    // wrapped.
    if(status != 0) { return status; }
    Declaration newAstDeclaration = (Declaration)getEnvironment().getSubject();
    getEnvironment().setSubject(DeclarationToTomTerm.make(newAstDeclaration));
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
    case 0: return _astDeclaration;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable setChildAt(int index, Visitable child) {
  switch(index) {
    // Replacement child must be a Strategy; any index other than 0 throws
    // IndexOutOfBoundsException.
    case 0: _astDeclaration=(Strategy)child;return this;default: throw new IndexOutOfBoundsException();
  }
}
public Visitable[] getChildren() {
  Visitable[] children = new Visitable[getChildCount()];
  children[0] = _astDeclaration;
  return children;
}
/**
 * Uses children[0] only; extra entries are ignored and an empty array throws
 * ArrayIndexOutOfBoundsException.
 */
public Visitable setChildren(Visitable[] children) {
  _astDeclaration=(Strategy)children[0];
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
  // getEnvironment() in visit(i) throws while no environment is set, so init has to happen first.
  tom.library.sl.AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status == Environment.SUCCESS) {
    return environment.getRoot();
  } else {
    throw new VisitFailure();
  }
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  // Each call sets up its own Environment with any as root and returns that root after a
  // successful visit.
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

/*
 * Builds a strategy that replaces any term it is applied to with a ModuleName option carrying the
 * string given at construction. It has no child strategies, and the module name is a plain field
 * rather than a child, so the child accessors report nothing and setChildren changes nothing.
 * Every visit path ends in ModuleName.make(moduleName) and success, either written into an
 * Environment as the new subject or, for visitLight, returned directly.
 */
package tom.engine.adt.tomoption.strategy.option;

import tom.engine.adt.tomoption.types.option.ModuleName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ModuleName implements Strategy  {
  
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
  return 0;
}


public Visitable getChildAt(int index) {
  switch (index) {
    default: throw new IndexOutOfBoundsException();
  } 
}


public Visitable setChildAt(int index, Visitable child) {
  switch (index) {
    // No index is valid, so any call throws and the field is never touched.
    default: throw new IndexOutOfBoundsException();
  } 
}

public Visitable[] getChildren() {
  Visitable[] childArray = { };
  return childArray;
}

public Visitable setChildren(Visitable[] childArray) {
  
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
  // The caller's environment is stored directly, so the rewrite then lands on that environment's
  // current subject.
  setEnvironment(envt);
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
   if(status == Environment.SUCCESS) {
     return getEnvironment().getRoot();
   } else {
     throw new VisitFailure();
   }
}

/**
 * The string is stored as given and reused unchanged by every call, so one instance builds the
 * same name each time.
 */
public Make_ModuleName(String moduleName) {
  this.moduleName = moduleName;
}

public Object visitLight(Object any, Introspector i)  throws VisitFailure  { 
    // Neither argument is read, and no Environment is needed.
    return ModuleName.make(moduleName);}

public int visit(Introspector i) { 
    getEnvironment().setSubject(ModuleName.make(moduleName));
    return Environment.SUCCESS;
}
// </editor-fold>

private String moduleName;
}

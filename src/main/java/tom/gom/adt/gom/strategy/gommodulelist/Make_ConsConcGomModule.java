/*
 * Builds a ConsConcGomModule list cell whose head comes from one child strategy and whose tail
 * comes from another, both applied to the same input. Results are cast to GomModule and
 * GomModuleList before ConsConcGomModule.make joins them. visitLight works on a bare object and
 * returns the new cell. The environment path runs visit(Introspector), which threads each child's
 * result through the environment subject and leaves the new cell there. Children are exposed in
 * fixed order, head at index 0 and tail at index 1.
 */
package tom.gom.adt.gom.strategy.gommodulelist;

import tom.gom.adt.gom.types.GomModule;
import tom.gom.adt.gom.types.GomModuleList;
import tom.gom.adt.gom.types.gommodulelist.ConsConcGomModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcGomModule implements tom.library.sl.Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  /**
   * Fails fast with a RuntimeException when no environment has been set instead of returning null.
   */
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  private Strategy _HeadConcGomModule;
  private Strategy _TailConcGomModule;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcGomModule;
      case 1: return _TailConcGomModule;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Any index other than 0 or 1 throws IndexOutOfBoundsException; a child that is not a Strategy
   * throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0:
        _HeadConcGomModule = (Strategy)child;
        return this;
      case 1:
        _TailConcGomModule = (Strategy)child;
        return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[]{_HeadConcGomModule, _TailConcGomModule};
  }

  public Visitable setChildren(Visitable[] children) {
    _HeadConcGomModule = (Strategy)children[0];
    _TailConcGomModule = (Strategy)children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)this.visit(envt,VisitableIntrospector
        .getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)this.visit(any,VisitableIntrospector
        .getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)this.visitLight(any,VisitableIntrospector
        .getInstance());
  }

  /**
   * Uses the caller's environment, so the result is that environment's root after visit(i) has
   * replaced the subject. Any non-zero status, such as 1 from a failing head child, becomes a
   * VisitFailure, and in that case the tail child is not run.
   */
  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any,Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_ConsConcGomModule(Strategy _HeadConcGomModule,Strategy _TailConcGomModule) {
    this._HeadConcGomModule = _HeadConcGomModule;
    this._TailConcGomModule = _TailConcGomModule;
  }
  

  /**
   * The tail strategy receives the original input, not the head result, and neither child's output
   * is checked beyond its cast.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    GomModule new_HeadConcGomModule = (GomModule)_HeadConcGomModule.visit(any,i);
    GomModuleList new_TailConcGomModule = (GomModuleList)_TailConcGomModule.visit(any,i);
    return ConsConcGomModule.make(new_HeadConcGomModule,new_TailConcGomModule);
      
  }

  /**
   * Requires an environment, else getEnvironment throws. Each child's result is read from the
   * subject right after that child runs, so each call must stay paired with its read. Returns the
   * first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _HeadConcGomModule.visit(i);
    if(status != 0) { return status; }
    GomModule new_HeadConcGomModule = (GomModule)getEnvironment().getSubject();
    // Putting back the saved subject gives the tail child the same starting term as the head
    // child.
    getEnvironment().setSubject(subject);
    status = _TailConcGomModule.visit(i);
    if(status != 0) { return status; }
    GomModuleList new_TailConcGomModule = (GomModuleList)getEnvironment().getSubject();
    getEnvironment().setSubject(ConsConcGomModule.make(new_HeadConcGomModule,new_TailConcGomModule));
    return 0;
  }


}

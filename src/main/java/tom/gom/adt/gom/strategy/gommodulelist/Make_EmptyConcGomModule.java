/*
 * Produces an empty GomModule list whatever the input is, as a strategy with no children.
 * visitLight returns EmptyConcGomModule.make() directly, and visit(Introspector) stores that value
 * as the environment subject and always reports success. The child accessors describe an empty
 * child set, so getChildAt and setChildAt throw for every index and setChildren ignores its
 * argument.
 */
package tom.gom.adt.gom.strategy.gommodulelist;

import tom.gom.adt.gom.types.gommodulelist.EmptyConcGomModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcGomModule implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[]{};
  }

  public Visitable setChildren(Visitable[] children) {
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
   * Stores the given environment with setEnvironment and then runs visit(i). Since that always
   * returns 0, the VisitFailure branch is not reached and the environment's root is returned.
   */
  public Object visit(Environment envt,Introspector i) throws VisitFailure {
    this.setEnvironment(envt);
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

  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    return EmptyConcGomModule.make();
      
  }

  /**
   * The old subject is discarded without being read, so even a null subject succeeds.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyConcGomModule.make());
    return 0;
  }


}

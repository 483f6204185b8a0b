/*
 * Produces the empty list EmptyconcPlatformOption.make() whatever the input term is. It has no
 * child strategies, so the accessors report zero children and reject every index. Every visit
 * entry point succeeds.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.platformoptionlist.EmptyconcPlatformOption;

public class Make_EmptyconcPlatformOption implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 0; }
  /**
   * No index is valid, so this method and setChildAt throw IndexOutOfBoundsException on every
   * call.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
    default: throw new IndexOutOfBoundsException();
  }
}
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
    default: throw new IndexOutOfBoundsException();
  }
}
  public Visitable[] getChildren() { return new Visitable[]{}; }
  /**
   * The array is never read, so even null is accepted.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }
public Visitable visit(Environment envt) throws VisitFailure {
  return (Visitable)this.visit(envt,VisitableIntrospector.getInstance());
}
public Visitable visit(Visitable any) throws VisitFailure {
  return (Visitable)this.visit(any,VisitableIntrospector.getInstance());
}
public Visitable visitLight(Visitable any) throws VisitFailure {
  return (Visitable)this.visitLight(any,VisitableIntrospector.getInstance());
}
/**
 * Stores envt through setEnvironment instead of AbstractStrategy.init. Because visit(i) always
 * returns 0, the VisitFailure branch is never reached.
 */
public Object visit(Environment envt, Introspector i) throws VisitFailure {
  setEnvironment(envt);
  int status = visit(i);
  if(status != 0) {
    throw new VisitFailure();
  }
  return environment.getRoot();
}
public Object visit(Object any, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this,new Environment());
  getEnvironment().setRoot(any);
  int status = visit(i);
  if(status != 0) {
    throw new VisitFailure();
  }
  return getEnvironment().getRoot();
}


  public Make_EmptyconcPlatformOption() {
  }

  /**
   * Both any and the introspector are ignored.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      return EmptyconcPlatformOption.make();
    }
  }

  /**
   * Overwrites whatever subject the environment holds and always reports success.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyconcPlatformOption.make());
    return 0;
  }

}

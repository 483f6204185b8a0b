/*
 * Produces a StringValue holding the String given to the constructor and ignores the input term.
 * With no child strategies, the accessors report zero children and reject every index. Every visit
 * entry point succeeds.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.platformvalue.StringValue;

public class Make_StringValue implements Strategy {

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
   * No index is valid, so this method and setChildAt always throw IndexOutOfBoundsException.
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
 * Stores envt with setEnvironment. visit(i) always returns 0, so no VisitFailure is raised here.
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


  /**
   * Set only by the constructor and passed unchanged to StringValue.make on every visit.
   */
  private String stringValue;
  public Make_StringValue(String stringValue) {
    this.stringValue = stringValue;
  }

  /**
   * For example, new Make_StringValue("a").visitLight(x, i) returns StringValue.make("a") whatever
   * x is.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      return StringValue.make(stringValue);
    }
  }

  /**
   * Replaces the environment's subject unconditionally and always reports success.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(StringValue.make(stringValue));
    return 0;
  }

}

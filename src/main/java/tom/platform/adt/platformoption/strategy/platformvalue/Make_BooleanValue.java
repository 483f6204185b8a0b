/*
 * Wraps the result of one child strategy in a BooleanValue, and that child must yield a
 * PlatformBoolean. visitLight applies the child to the input directly. visit(Introspector) lets
 * the child rewrite the subject of the shared environment and then wraps what it left there. Both
 * visit entry points install an environment first, because getEnvironment throws a
 * RuntimeException when none is set.
 */
package tom.platform.adt.platformoption.strategy.platformvalue;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.PlatformBoolean;
import tom.platform.adt.platformoption.types.platformvalue.BooleanValue;

public class Make_BooleanValue implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 1; }
  /**
   * Index 0 is the only child, and any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return booleanValue;
    default: throw new IndexOutOfBoundsException();
  }
}
  /**
   * Replaces the child in place and returns this, and a child that is not a Strategy throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: booleanValue = (Strategy)child; return this;
    default: throw new IndexOutOfBoundsException();
  }
}
  public Visitable[] getChildren() { return new Visitable[]{booleanValue}; }
  /**
   * Reads only children[0]. An empty array throws ArrayIndexOutOfBoundsException, and any extra
   * entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    booleanValue = (Strategy)children[0];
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
 * A non-zero status from the child becomes a VisitFailure. Otherwise the method returns the
 * environment's root.
 */
public Object visit(Environment envt, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this,envt);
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


  private Strategy booleanValue;
  public Make_BooleanValue(Strategy booleanValue) {
    this.booleanValue = booleanValue;
  }

  /**
   * A child result that is not a PlatformBoolean throws ClassCastException, and a VisitFailure
   * from the child propagates unchanged.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      PlatformBoolean newBooleanValue = (PlatformBoolean)booleanValue.visit(any,i);
      return BooleanValue.make(newBooleanValue);
    }
  }

  /**
   * A non-zero child status is returned as is. Otherwise the subject the child leaves is wrapped,
   * and 0 is returned.
   */
  public int visit(Introspector i) {
    int status = booleanValue.visit(i);
    if(status != 0) {
      return status;
    }
    PlatformBoolean newBooleanValue = (PlatformBoolean)getEnvironment().getSubject();
    getEnvironment().setSubject(BooleanValue.make(newBooleanValue));
    return 0;
  }

}

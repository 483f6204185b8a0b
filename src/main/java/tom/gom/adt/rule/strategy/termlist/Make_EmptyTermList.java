/*
 * Produces an EmptyTermList regardless of input and has no child strategies. visitLight returns
 * EmptyTermList.make(). The status-based visit stores that value as the environment's subject and
 * always returns 0, so both environment-based visit overloads return the root rather than throwing
 * on status.
 */
package tom.gom.adt.rule.strategy.termlist;

import tom.gom.adt.rule.types.termlist.EmptyTermList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyTermList implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment!= null) { return environment; }
    else { throw new RuntimeException("environment not initialized");}
  }

  public int getChildCount() {
    return 0;
  }
  /**
   * With no children, every index is out of bounds, in both the getter and the setter.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[0];
  }
  /**
   * Ignores the array, since there are no children to replace.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Only stores the environment, then returns its root because visit(Introspector) reports 0.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * The input serves only as the new environment's root; the subject is then set to the empty
   * list.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Both the input and the introspector are ignored.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return EmptyTermList.make();
  }
  
  /**
   * Overwrites whatever subject the environment held; getEnvironment throws RuntimeException if no
   * environment was bound.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyTermList.make());
    return 0;
  }

}

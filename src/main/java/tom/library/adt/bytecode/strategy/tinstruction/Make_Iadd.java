/*
 * Ignores its input and produces a fresh Iadd node from Iadd.make(). visit(Introspector)
 * overwrites the current subject of the bound Environment and always returns 0, so the Environment
 * and object overloads never raise VisitFailure from the status check. visitLight just returns the
 * new node. With no children, the child accessors describe an empty node.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Iadd;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Iadd implements Strategy
{
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  /**
   * Reached through visit(Introspector); calling that before setEnvironment or
   * AbstractStrategy.init throws this RuntimeException.
   */
  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 0; }

  public Visitable getChildAt(int index) {
    // With zero children, every index, including 0, throws.
    switch(index) {
      default : throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default : throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // The argument is ignored since there are no children to replace.
    return this;
  }

  public Visitable visit(Environment envt)
 throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any)
 throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any)
 throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }
public Object visit(Environment envt, Introspector i)
throws VisitFailure {
    // Only the field is set here; a null envt surfaces later as the RuntimeException from
    // getEnvironment.
    this.setEnvironment(envt);
    if(this.visit(i)==0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
public Object visit(Object any, Introspector i)
throws VisitFailure {
    // A new Environment is created on each call and stored in the field, replacing any earlier
    // one; the argument becomes its root.
    tom.library.sl.AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    if(this.visit(i)==0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_Iadd() {}
  public Object  visitLight(Object  any, Introspector i)
  throws VisitFailure {

    { return Iadd.make();}
  }
  public int  visit(Introspector i)  {

    {
    getEnvironment().setSubject(Iadd.make());
    return 0; }
  }
}

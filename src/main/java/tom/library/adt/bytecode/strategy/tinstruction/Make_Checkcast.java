/*
 * Builds a new Checkcast term from the stored type descriptor string and sets it as the
 * environment's subject, ignoring the current term. The strategy has no children. Each visit
 * overload first gets an Environment ready, either the one passed in or a new one whose root is
 * the input. It then calls visit(Introspector), which always returns SUCCESS, so the overload
 * returns the environment's root and does not throw VisitFailure.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Checkcast;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Checkcast implements Strategy{
  
  /**
   * Filled by setEnvironment or by the visit overloads; getEnvironment throws while it is null, so
   * visit(Introspector) depends on one of them running first.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) { environment = env; }
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  
  /**
   * Leaf strategy: zero sub-strategies for traversals to descend into.
   */
  public int getChildCount() {
    return 0;
  }
  /**
   * With only a default case, every index throws IndexOutOfBoundsException.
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
  public Visitable[] getChildren() {
    Visitable[] stratChildren = new Visitable[0];
    return stratChildren;
  }
  /**
   * The array is ignored because there is nothing to replace; the same object is returned.
   */
  public Visitable setChildren(Visitable[] childs) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Uses the caller's environment directly, so the new subject stays in it after the call.
   */
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    this.setEnvironment(envt);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * init must attach the fresh Environment before getEnvironment, which throws on a null field.
   */
  public Object visit(Object any,Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Passed unchanged to each Checkcast.make call; no check on its content is made here.
   */
  private String _typeDesc;

  public Make_Checkcast(String typeDesc) {
    this._typeDesc = typeDesc;
  }

  /**
   * No environment is used: v is ignored and a new term built from _typeDesc is returned.
   */
  public Object visitLight(Object v,Introspector introspector) throws VisitFailure {
    return Checkcast.make(_typeDesc);
  }

  /**
   * Puts the new term in place of the subject and always returns SUCCESS.
   */
  public int visit(Introspector introspector) {
    getEnvironment().setSubject(Checkcast.make(_typeDesc));
    return Environment.SUCCESS;
  }

}

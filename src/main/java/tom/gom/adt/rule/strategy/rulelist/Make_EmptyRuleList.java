/*
 * Builds an EmptyRuleList regardless of the subject it is applied to. It holds no child
 * strategies, so the children accessors expose nothing. Its status visit replaces the
 * environment's subject with EmptyRuleList.make() and always reports SUCCESS. As a result, the
 * environment-based entry points can only fail if the environment itself is missing.
 */
package tom.gom.adt.rule.strategy.rulelist;

import tom.gom.adt.rule.types.rulelist.EmptyRuleList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_EmptyRuleList  implements tom.library.sl.Strategy {

  protected tom.library.sl.Environment environment;

  public void setEnvironment(tom.library.sl.Environment env) {
    this.environment = env;
  }
  public tom.library.sl.Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * There are no children, so every index, including 0, throws.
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
    Visitable[] array = new Visitable[0];
    return array;
  }

  /**
   * The array is ignored, since there are no children to replace.
   */
  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  /**
   * Apply the strategy on a subject.
   * @param envt the initial environment
   * @return the result returned by the visitor
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt, VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on a subject.
   * @param any   the subject to be visited
   * @return the result returned by the visitor
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Binding directly is enough because there are no child strategies that need the environment.
    setEnvironment(envt);
    int status = visit(i);
    if(status ==  Environment.SUCCESS ) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
     AbstractStrategy.init(this, new  Environment()); 
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status ==  Environment.SUCCESS ) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public  Make_EmptyRuleList(  ) { 
  }

  /**
   * The input any is ignored; the result is always a new empty list from the factory.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return EmptyRuleList.make();
  }

  public int  visit(Introspector introspector) {
    // The current subject is discarded, so this step succeeds whatever term it is applied to.
    getEnvironment().setSubject(EmptyRuleList.make());
    return  Environment.SUCCESS ;
  }

}

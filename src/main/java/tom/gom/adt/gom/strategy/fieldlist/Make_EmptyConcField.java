package tom.gom.adt.gom.strategy.fieldlist;

import tom.gom.adt.gom.types.fieldlist.EmptyConcField;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
   The <code>Make_EmptyConcField</code> constructor.
*/
public class Make_EmptyConcField implements Strategy  {
  /**
   * Null until setEnvironment or a visit entry point assigns it; getEnvironment throws until then.
   */
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    // Nullary: there are no child strategies.
    return 0;  
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // With no children, every index is out of range, including 0.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // With no children, any index throws and the given child is never stored.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new empty array on every call.
    return new Visitable[] { };
  }

  public Visitable setChildren(Visitable[] children) {
    // Nothing to assign: the given array is ignored, whatever its length.
    return this;
  }

      /**
    * Apply this strategy to its environment subject.
    *
    * @param envt the environment that will be applied by the strategy
    * @return the result of the strategy
    * @throws VisitFailure if the visitor fails
    */
   public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt, VisitableIntrospector.getInstance() );
  }

  /**
    * Apply this strategy to a data structure.
    *
    * @param any the data structure that will be visited
    * @return the result of the strategy
    * @throws VisitFailure if the visitor fails
    */
  public Visitable visit(Visitable any ) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance() );
  }

  /**
    * Apply this strategy to an arbitrary term.
    *
    * @param any the term to visit
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
    * Apply this strategy to its environment.
    *
    * @param envt the environment that will be applied by the strategy
    * @param i the specific introspector used (such as {@link VisitableIntrospector})
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    // Must come before visit(i), which reaches the environment through getEnvironment.
    this.setEnvironment(envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

 /**
    * Apply this strategy to a data structure using a specific introspector.
    *
    * @param any the visitable that will be visited
    * @param i the specific introspector used (such as {@link VisitableIntrospector})
    * @return the result of the strategy
    * @throws VisitFailure if visitor strategy fails
    */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    // Each call gets a fresh Environment, so nothing carries over from an earlier visit.
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }


 

        /**
     * Apply this strategy to an arbitrary term using a specific introspector.
     *
     * @param any the data structure that will be visited
     * @param i the specific introspector used (such as {@link VisitableIntrospector})
     * @return the result of the strategy
     * @throws VisitFailure if visitor strategy fails
     */
   public Object visitLight(Object any, Introspector i) throws VisitFailure {

      // Ignores both the input term and the introspector; every call returns the result of
      // EmptyConcField.make().
      return EmptyConcField.make();
    }

    /**
     * Apply this strategy on a given Visitable.
     * Use the declared introspector and the current environment subject.
     *
     * @param i a specific introspector (such as {@link VisitableIntrospector})
     * @return the result of the strategy
     */
    public int visit(Introspector i) {

      // Overwrites the subject whatever it held, and reports SUCCESS on every call.
      this.getEnvironment().setSubject( EmptyConcField.make());
      return Environment.SUCCESS;
    }
    
}

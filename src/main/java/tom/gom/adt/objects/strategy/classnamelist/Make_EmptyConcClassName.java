package tom.gom.adt.objects.strategy.classnamelist;

import tom.gom.adt.objects.types.classnamelist.EmptyConcClassName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Strategy with no children that always produces an EmptyConcClassName, whatever the subject was.
 */
public class Make_EmptyConcClassName implements Strategy {


  /** the visit environment */
  protected Environment environment;

  /**
   * Sets the environment of the visitor
   * @param env the new environment
   */
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * Gives the environment of the visitor
   * @return the current environment
   */
  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Returns the arity of the strategy
   * @return the arity of the strategy
   */
  public int getChildCount() {
    return 0;
  }

  /**
   * Returns the ith son of the strategy
   * @param i the index of the child
   */
  public Visitable getChildAt(int i) {
    // With arity 0 every index is out of range, so this always throws.
    switch(i) {
      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
   * Modifies the ith son of the strategy
   * @param i the index of the child
   * @param child the new child
   */
  public Visitable setChildAt(int i, Visitable child) {
    // No index is valid, so the child is never stored.
    switch(i) {
      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
   * Gives the children of the strategy
   * @return the children of the strategy
   */
  public Visitable[] getChildren() {
    Visitable[] stratChilds = new Visitable[0];

    return stratChilds;
  }

  /**
   * The array is ignored because there are no children to set.
   */
  public Visitable setChildren(Visitable[] stratChilds) {

    return this;
  }

  /**
   * Apply the strategy on the subject of the environment
   * @param envt the environment
   * @return the result of the application
   */
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) this.visit(envt,VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on the given argument 
   * @param any the argument
   * @return the result of the application
   */
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any,VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on the given argument without bindings the variables
   * introduced by (VisitableVisitor)any.
   * @param any the argument
   * @return the result of the application
   */
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Apply the strategy on the given argument
   * @param envt the environment
   * @return the result of the application
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    this.setEnvironment(envt);
    int status = this.visit(i);
    if(status==0) {
      // Returns the root. The empty list was written to the subject, which may be a subterm of it.
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Apply the strategy on the given argument
   * @param any the argument
   * @return the result of the application
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    // Each call gets a new environment rooted at the argument.
    AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status==0) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_EmptyConcClassName() {

  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure  {

    // Ignores both arguments and never fails.
    return EmptyConcClassName.make();
  }

  public int visit(Introspector i)  {

    // Throws RuntimeException if no environment has been set. Otherwise the subject is replaced
    // and the result is always 0.
    this.getEnvironment().setSubject(EmptyConcClassName.make());
    return 0;
  }

}

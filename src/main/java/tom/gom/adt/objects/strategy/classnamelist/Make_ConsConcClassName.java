package tom.gom.adt.objects.strategy.classnamelist;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;
import tom.gom.adt.objects.types.classnamelist.ConsConcClassName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Builds a ConsConcClassName whose head and tail are the results of two child strategies, so a
 * list cell can be produced inside a strategy expression.
 */
public class Make_ConsConcClassName implements Strategy {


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
      // Any visit that reads the environment before one has been set ends here.
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Returns the arity of the strategy
   * @return the arity of the strategy
   */
  public int getChildCount() {
    return 2;
  }

  /**
   * Returns the ith son of the strategy
   * @param i the index of the child
   */
  public Visitable getChildAt(int i) {
    // Child indices follow constructor order: 0 is the head, 1 the tail. getChildren and
    // setChildren use the same order.
    switch(i) {
      case 0: {
        return _HeadConcClassName;
      }
      case 1: {
        return _TailConcClassName;
      }
      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
   * Modifies the ith son of the strategy
   * @param i the index of the child
   * @param child the new child
   */
  public Visitable setChildAt(int i, Visitable child) {
    switch(i) {
      case 0: {
        // A child that is not a Strategy gives a ClassCastException here.
        _HeadConcClassName = (Strategy) child;
        return this;
      }
      case 1: {
        _TailConcClassName = (Strategy) child;
        return this;
      }
      default: throw new IndexOutOfBoundsException();
    }

  }

  /**
   * Gives the children of the strategy
   * @return the children of the strategy
   */
  public Visitable[] getChildren() {
    Visitable[] stratChilds = new Visitable[2];
    stratChilds[0] = _HeadConcClassName;
    stratChilds[1] = _TailConcClassName;
    return stratChilds;
  }

  public Visitable setChildren(Visitable[] stratChilds) {
    // Only the first two entries are read. A shorter array throws ArrayIndexOutOfBoundsException.
    this._HeadConcClassName = (Strategy) stratChilds[0];
    this._TailConcClassName = (Strategy) stratChilds[1];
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
    AbstractStrategy.init(this,envt);
    int status = this.visit(i);
    if(status==0) {
      // Success returns the root of the environment, not the subject that holds the new cell.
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
    // Each call gets a new environment rooted at the argument, so nothing carries over from an
    // earlier visit.
    AbstractStrategy.init(this,new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status==0) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  private Strategy _HeadConcClassName;

  private Strategy _TailConcClassName;

  public Make_ConsConcClassName(Strategy _HeadConcClassName, Strategy _TailConcClassName) {
    this._HeadConcClassName = _HeadConcClassName;
    this._TailConcClassName = _TailConcClassName;

  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure  {
    // Both children see the same argument, head first. A VisitFailure from either propagates and
    // no cell is made.
    ClassName new_HeadConcClassName = (ClassName) _HeadConcClassName.visit(any,i);
    ClassNameList new_TailConcClassName = (ClassNameList) _TailConcClassName.visit(any,i);

    return ConsConcClassName.make(new_HeadConcClassName,new_TailConcClassName);
  }

  public int visit(Introspector i)  {
    Object subject = this.getEnvironment().getSubject();
    int status = _HeadConcClassName.visit(i);
    if(status != 0) { return status; }
    // Each result must be read right after its own child's visit, because the next visit replaces
    // the subject.
    ClassName new_HeadConcClassName = (ClassName) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _TailConcClassName.visit(i);
    if(status != 0) { return status; }
    ClassNameList new_TailConcClassName = (ClassNameList) this.getEnvironment().getSubject();

    // This reports success only when both children returned success.
    this.getEnvironment().setSubject(ConsConcClassName.make(new_HeadConcClassName,new_TailConcClassName));
    return 0;
  }

}

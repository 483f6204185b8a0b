package tom.gom.adt.objects.strategy.gomclass;

import tom.gom.adt.objects.types.ClassName;
import tom.gom.adt.objects.types.ClassNameList;
import tom.gom.adt.objects.types.HookList;
import tom.gom.adt.objects.types.gomclass.AbstractTypeClass;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Builds an AbstractTypeClass from the results of four child strategies, one per field.
 */
public class Make_AbstractTypeClass implements Strategy {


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
    return 4;
  }

  /**
   * Returns the ith son of the strategy
   * @param i the index of the child
   */
  public Visitable getChildAt(int i) {
    // Index order is 0 ClassName, 1 Mapping, 2 SortList, 3 Hooks. It matches the constructor,
    // getChildren, setChildren and the argument order of AbstractTypeClass.make, so all of them
    // must be changed together.
    switch(i) {
      case 0: {
        return _ClassName;
      }
      case 1: {
        return _Mapping;
      }
      case 2: {
        return _SortList;
      }
      case 3: {
        return _Hooks;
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
        // A child that is not a Strategy gives a ClassCastException.
        _ClassName = (Strategy) child;
        return this;
      }
      case 1: {
        _Mapping = (Strategy) child;
        return this;
      }
      case 2: {
        _SortList = (Strategy) child;
        return this;
      }
      case 3: {
        _Hooks = (Strategy) child;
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
    Visitable[] stratChilds = new Visitable[4];
    stratChilds[0] = _ClassName;
    stratChilds[1] = _Mapping;
    stratChilds[2] = _SortList;
    stratChilds[3] = _Hooks;
    return stratChilds;
  }

  public Visitable setChildren(Visitable[] stratChilds) {
    // Reads exactly four entries. A shorter array throws ArrayIndexOutOfBoundsException, and extra
    // entries are ignored.
    this._ClassName = (Strategy) stratChilds[0];
    this._Mapping = (Strategy) stratChilds[1];
    this._SortList = (Strategy) stratChilds[2];
    this._Hooks = (Strategy) stratChilds[3];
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
      // Success returns the root of the environment, not the subject that holds the new term.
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

  private Strategy _ClassName;

  private Strategy _Mapping;

  private Strategy _SortList;

  private Strategy _Hooks;

  public Make_AbstractTypeClass(Strategy _ClassName, Strategy _Mapping, Strategy _SortList, Strategy _Hooks) {
    this._ClassName = _ClassName;
    this._Mapping = _Mapping;
    this._SortList = _SortList;
    this._Hooks = _Hooks;

  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure  {
    // All four children run on the same argument in field order. The first VisitFailure stops the
    // rest, and nothing is built.
    ClassName new_ClassName = (ClassName) _ClassName.visit(any,i);
    // The mapping result must be a ClassName, like the class name itself. Any other type gives a
    // ClassCastException.
    ClassName new_Mapping = (ClassName) _Mapping.visit(any,i);
    ClassNameList new_SortList = (ClassNameList) _SortList.visit(any,i);
    HookList new_Hooks = (HookList) _Hooks.visit(any,i);

    return AbstractTypeClass.make(new_ClassName,new_Mapping,new_SortList,new_Hooks);
  }

  public int visit(Introspector i)  {
    Object subject = this.getEnvironment().getSubject();
    int status = _ClassName.visit(i);
    if(status!=0) { return status; }
    // Each result is read before the next child runs, because every child visit overwrites the
    // subject.
    ClassName new_ClassName = (ClassName) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Mapping.visit(i);
    if(status!=0) { return status; }
    ClassName new_Mapping = (ClassName) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _SortList.visit(i);
    if(status!=0) { return status; }
    ClassNameList new_SortList = (ClassNameList) this.getEnvironment().getSubject();
    this.getEnvironment().setSubject(subject);
    status = _Hooks.visit(i);
    if(status!=0) { return status; }
    HookList new_Hooks = (HookList) this.getEnvironment().getSubject();

    // This returns 0 only when every child reported success.
    this.getEnvironment().setSubject(AbstractTypeClass.make(new_ClassName,new_Mapping,new_SortList,new_Hooks));
    return 0;
  }

}

/*
 * Replaces whatever subject it is applied to with ObjectType.make(_className), using the class
 * name fixed at construction and ignoring the input. The visit entry points either adopt a
 * caller's Environment or create a fresh one rooted at the given object. They then call
 * visit(Introspector), which overwrites the subject and returns status 0; a nonzero status would
 * become a VisitFailure. visitLight skips the environment and builds the same value directly. It
 * has no child strategies, so it is a leaf in strategy trees.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptor;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ObjectType implements Strategy  {
  /**
   * Null until setEnvironment or AbstractStrategy.init supplies one.
   */
  protected Environment environment;
    public void setEnvironment(Environment env) {
        environment = env;
    }
    public Environment getEnvironment() {
        // Throws if visit(Introspector) runs before any entry point has set an environment.
        if(environment!=null) {
            return environment;
        } else {
            throw new RuntimeException("environment not initialized");
        }
    }

    /**
     * Set once in the constructor and passed unchanged to ObjectType.make on every visit, so each
     * call builds a new value from the same name.
     */
    private String _className;
  public Make_ObjectType(String className){
    super();
    this._className = className;
  }
  
  public  int getChildCount()
  {
    return 0;
  }

  public  Visitable getChildAt(int index)
  {
    // The class name is a plain field, not a child, so every index is out of range.
    switch(index)
    {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt(int index, Visitable child)
  {
    switch(index)
    {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable[] getChildren()
  {
    Visitable[] result = new Visitable[0];
    return result;
    }

  public  Visitable setChildren(Visitable[] children)
  {
    return this;
  }

  @SuppressWarnings("unchecked") public Visitable visit(Environment envt) throws VisitFailure
  {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure
  {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure
  {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure
  {
    {
      setEnvironment(envt);
      // visit(Introspector) always returns 0 here, so the failure branch is never taken.
      int status = visit(i);
      if(status != 0)
      {
        throw new VisitFailure();
      }
      return environment.getRoot();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure
  {
    // A new Environment is created on every call and replaces any environment already held in the
    // field.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    {
      int status = visit(i);
      if(status != 0)
      {
        throw new VisitFailure();
      }
      return getEnvironment().getRoot();
    }
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure
  {
    {
      // Needs no environment; only _className feeds the result.
      return tom.library.adt.bytecode.types.tfielddescriptor.ObjectType.make(_className);
    }
  }

  public int visit(Introspector i)
  {
        // Neither the introspector nor the current subject is read.
        getEnvironment().setSubject(tom.library.adt.bytecode.types.tfielddescriptor.ObjectType.make(_className));
    return 0;
  }

  

}

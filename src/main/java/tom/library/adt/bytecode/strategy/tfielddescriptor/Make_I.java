/*
 * Replaces whatever subject it is applied to with the value of I.make() and ignores the input. The
 * visit entry points either adopt a caller's Environment or create a fresh one rooted at the given
 * object. They then call visit(Introspector), which overwrites the subject and returns status 0; a
 * nonzero status would become a VisitFailure. visitLight skips the environment and returns
 * I.make() directly. It has no child strategies, so it is a leaf in strategy trees.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptor;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_I implements Strategy  {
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

    
  
  public Make_I(){}

  public  int getChildCount()
  {
    return 0;
  }

  public  Visitable getChildAt(int index)
  {
    // With zero children, every index is out of range.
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
    // Returns a new zero-length array on each call, consistent with getChildCount.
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
      // Needs no environment, and both arguments are ignored.
      return tom.library.adt.bytecode.types.tfielddescriptor.I.make();
    }
  }

  public int visit(Introspector i)
  {
        // Neither the introspector nor the current subject is read.
        getEnvironment().setSubject(tom.library.adt.bytecode.types.tfielddescriptor.I.make());
    return 0;
  }

  

}

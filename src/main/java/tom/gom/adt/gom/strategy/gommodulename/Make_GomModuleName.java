/*
 * Builds a GomModuleName from the name string stored at construction and ignores the term it is
 * applied to. It is a leaf strategy with no child strategies, so the child accessors report
 * nothing or reject every index. Each environment path ends in visit(Introspector), which writes
 * the new term into the environment's subject and reports success. visitLight skips the
 * environment and returns the term directly.
 */
package tom.gom.adt.gom.strategy.gommodulename;

import tom.gom.adt.gom.types.gommodulename.GomModuleName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GomModuleName
  implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment=env;
  }
  /**
   * Throws until an environment has been set through setEnvironment or one of the visit entry
   * points.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * There are no children, so every index, 0 included, throws IndexOutOfBoundsException.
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
    return new Visitable[0];
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(introspector);
    if(status==0) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
    /**
     * Starts from a fresh Environment whose root is the given object. The status from
     * visit(Introspector) is always 0 here, so the failure branch is not reached.
     */
    public Object visit(Object any, Introspector introspector) throws VisitFailure {
      AbstractStrategy.init(this,new Environment());
      this.getEnvironment().setRoot(any);
      int status = visit(introspector);
      if(status==0) {
        return this.getEnvironment().getRoot();
      } else {
        throw new VisitFailure();
      }
    }
private String _Name;
public Make_GomModuleName(String _Name) {
  this._Name=_Name;
}
public Object visitLight(Object any, tom.library.sl.Introspector introspector)
throws tom.library.sl.VisitFailure{
return GomModuleName.make( _Name );
}

  public int visit(Introspector introspector) {
    getEnvironment().setSubject(GomModuleName.make( _Name ));
    return 0;
  }


}

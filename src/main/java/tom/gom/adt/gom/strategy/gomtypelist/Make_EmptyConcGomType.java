/*
 * Produces the empty GomTypeList form, EmptyConcGomType, regardless of the term it is applied to.
 * It is a leaf strategy with no fields besides the environment and no children, and it rejects
 * every child index. Environment-based visits store the new empty list as the subject through
 * visit(Introspector), which always returns 0. visitLight returns the list directly.
 */
package tom.gom.adt.gom.strategy.gomtypelist;

import tom.gom.adt.gom.types.gomtypelist.EmptyConcGomType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcGomType
  implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment=env;
  }
  /**
   * Throws RuntimeException until an environment is supplied by setEnvironment or a visit entry
   * point.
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

  /**
   * Returns this unchanged; the array is not read, so even null is accepted.
   */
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
     * Creates a fresh Environment rooted at the given object. Because visit(Introspector) always
     * returns 0, the VisitFailure branch is not taken.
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
public Object visitLight(Object any, tom.library.sl.Introspector introspector)
throws tom.library.sl.VisitFailure{
return EmptyConcGomType.make(  );
}

  /**
   * The previous subject is replaced without being inspected.
   */
  public int visit(Introspector introspector) {
    getEnvironment().setSubject(EmptyConcGomType.make(  ));
    return 0;
  }


}

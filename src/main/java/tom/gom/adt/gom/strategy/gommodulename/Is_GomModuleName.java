/*
 * Tests whether a term is a GomModuleName without changing it, so it can serve as a guard in
 * strategy combinations. The three Visitable overloads forward to the introspector-taking forms
 * with the shared VisitableIntrospector instance. visitLight returns the input or throws, and
 * visit(Introspector) reports the same test as a status code.
 */
package tom.gom.adt.gom.strategy.gommodulename;

import tom.gom.adt.gom.types.gommodulename.GomModuleName;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_GomModuleName extends AbstractStrategy {
    private static final String msg = "Not an GomModuleName";
    public Is_GomModuleName() {
        initSubterm();}

  @Override public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }
  @Override public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,  VisitableIntrospector.getInstance());
  }
  @Override public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,  VisitableIntrospector.getInstance());
  }

  /**
   * Returns the same object when it is a GomModuleName. Anything else, including null because
   * instanceof is false for it, throws VisitFailure carrying msg.
   */
  public Object visitLight(Object any, Introspector introspector)
    throws VisitFailure {
    if(any instanceof GomModuleName) {
          return any;
        }
    throw new VisitFailure(msg); 
  }


  /**
   * Status 0 means the subject matched and 1 that it did not; the subject is left as it was.
   */
  public int visit(Introspector introspector) {
      Object any = environment.getSubject();
      if(any instanceof GomModuleName) {
          return 0;
        }
      return 1;
    }

}

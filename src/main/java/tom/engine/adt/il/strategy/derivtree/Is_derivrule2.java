package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.derivtree.derivrule2;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Succeeds only when the subject is a derivrule2, and returns it unchanged. It never builds or
 * rewrites a term.
 */
public class Is_derivrule2 extends AbstractStrategy  {

  private final static String msg = "Not an derivrule2";
  public Is_derivrule2() {
    initSubterm();
  }

  @Override
  public Visitable visit(Environment envt)
      throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  @Override
  public Visitable visit(Visitable any)
      throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  @Override
  public Visitable visitLight(Visitable any)
      throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * A term that is not a derivrule2 raises VisitFailure rather than returning a status code.
   */
  public java.lang.Object visitLight(java.lang.Object any, Introspector i) throws VisitFailure {
    if(any instanceof derivrule2) {
      return any;
    }
    throw new VisitFailure(msg);
  }
  /**
   * Returns 0 when the current subject is a derivrule2 and 1 otherwise. The subject is left
   * untouched either way.
   */
  public int visit(Introspector i) {
    java.lang.Object any = environment.getSubject();
    if(any instanceof derivrule2) {
      return 0;
    }
    return 1;
  }
}

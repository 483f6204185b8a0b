/*
 * Tests whether a subject is an EmptyTermList and never changes it. visitLight returns the subject
 * unchanged or throws VisitFailure. visit(Introspector) reports the same test as a status code, 0
 * for a match and 1 otherwise.
 */
package tom.gom.adt.rule.strategy.termlist;

import tom.gom.adt.rule.types.termlist.EmptyTermList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_EmptyTermList extends AbstractStrategy  { 

  private final static String msg = "Not an EmptyTermList";

  public Is_EmptyTermList() {
    super();
    initSubterm();
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * The introspector is ignored. A null subject fails, because instanceof is false for null.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if( any instanceof EmptyTermList) { return any; }
    throw new VisitFailure(msg);
  }

  /**
   * Reads the subject from the bound environment without replacing it. Callers such as
   * Make_ConsTermList treat any nonzero status as failure.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if(any instanceof EmptyTermList) { return 0; }
    return 1; 
  }
  
} // class Is_EmptyTermList

/*
 * Tests whether a term is a zand node without changing it. visitLight throws VisitFailure on a
 * mismatch, while visit(Introspector) reads the environment's subject and returns a status
 * instead.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.engine.adt.zenon.types.zexpr.zand;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Is_zand extends AbstractStrategy 
 { 
   private static final String msg = "Not an zand";


   public Is_zand() {
    super();
    this.initSubterm();





  }
  public Visitable visit(Environment envt) throws VisitFailure { 
    return (Visitable) visit(envt, VisitableIntrospector.getInstance()); } 
  public Visitable visit(Visitable any) throws VisitFailure{ 
   return (Visitable) visit(any, VisitableIntrospector.getInstance()); } 
 public Visitable visitLight(Visitable any) throws VisitFailure{ 
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance()); } 
  /**
   * Returns the argument itself on a match; null also fails, because instanceof is false for null.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure { 
   if(any instanceof zand) {
  return any;
    }
    throw new VisitFailure(msg);}

/**
 * 0 signals a match and 1 a mismatch; the subject is never replaced.
 */
public int visit(Introspector i) {



    Object any = environment.getSubject();
   if(any instanceof zand) {
    return 0;
    }
   return 1;



  }


}

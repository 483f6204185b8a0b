/*
 * Builds a zequiv node from two child strategies that both start from the same input term.
 * visit(Introspector) runs _Lte, keeps its result, restores the original subject, runs _Rte, and
 * stores zequiv(left, right) as the new subject. Indices 0 and 1 expose _Lte and _Rte to generic
 * traversals.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.engine.adt.zenon.types.ZExpr;
import tom.engine.adt.zenon.types.zexpr.zequiv;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_zequiv implements Strategy 
 { 
    /**
     * Must be set before visit(Introspector) runs; until then getEnvironment throws
     * RuntimeException.
     */
    protected Environment environment;
     public void setEnvironment(Environment env) {
        this.environment = env;
     }
     public Environment getEnvironment() {
       if(environment != null) {
          return environment;
       } else {
          throw new RuntimeException("environment not initialized");
       }
     }

public int getChildCount()  { 
 return 2;  } 
 public Visitable getChildAt(int index)  { 
  switch(index) {
    case 0: 
      return _Lte;
    case 1: 
      return _Rte;
    default: 
      throw new IndexOutOfBoundsException();
  }
 }
/**
 * Index 0 replaces _Lte and index 1 replaces _Rte; a child that is not a Strategy fails with
 * ClassCastException.
 */
public Visitable setChildAt(int index,  Visitable child)  { 
  switch(index) {
    case 0: 
      _Lte=(Strategy)child;
      return this;
    case 1: 
      _Rte=(Strategy)child;
      return this;

    default: 
      throw new IndexOutOfBoundsException();
  }
 }

 public Visitable[] getChildren()  { 
   Visitable[] children = new Visitable[2];  children[0]=_Lte;
  children[1]=_Rte;

   return children; } 
 public Visitable setChildren(Visitable[] children)  { 
   _Lte= (Strategy)children[0];  _Rte= (Strategy)children[1];

   return this; } 
 public Visitable visit(Environment envt) throws VisitFailure { 
    return (Visitable) visit(envt, VisitableIntrospector.getInstance()); } 
  public Visitable visit(Visitable any) throws VisitFailure{ 
   return (Visitable) visit(any, VisitableIntrospector.getInstance()); } 
 public Visitable visitLight(Visitable any) throws VisitFailure{ 
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance()); } 
  /**
   * Binds this strategy to envt, then turns the status from visit(Introspector) into a result: the
   * root on 0, a VisitFailure without a message otherwise.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure { 
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if (status == 0) { 
      return environment.getRoot();
    } else {
      throw new VisitFailure(); 
       }
  }
  public Object visit(Object any, Introspector i) throws VisitFailure { 
    AbstractStrategy.init(this,new Environment());
    (this.getEnvironment()).setRoot(any);
    int status = this.visit( i);
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
       throw new VisitFailure();
    }
  }
	private Strategy _Lte;
	private Strategy _Rte;
  public Make_zequiv(Strategy _Lte, Strategy _Rte) 
	{
			this._Lte=_Lte;
			this._Rte=_Rte;
  }
 /**
  * Both children receive the same any; if either throws VisitFailure the call fails before
  * zequiv.make, and a child result that is not a ZExpr raises ClassCastException.
  */
 public Object visitLight(Object any, Introspector i) throws VisitFailure { 
     ZExpr new_Lte = (ZExpr) _Lte.visit(any,i);
 ZExpr new_Rte = (ZExpr) _Rte.visit(any,i);
return  zequiv.make(new_Lte, new_Rte);}

  public  int visit(Introspector i) { 
		 // _Rte runs on the original subject, not on the subject as _Lte left it.
		 Object subject = getEnvironment().getSubject();
		 int status = _Lte.visit(i);
		 // On failure the subject stays as _Lte left it, and _Rte is never run.
		 if(status != 0) { return status; }
		ZExpr new_Lte=(ZExpr) getEnvironment().getSubject();
		 getEnvironment().setSubject(subject);
		 status = _Rte.visit(i);
		 if(status != 0) { return status; }
		ZExpr new_Rte=(ZExpr) getEnvironment().getSubject();

    // For subject s, if _Lte yields a and _Rte yields b, s is replaced by zequiv(a, b) and status
    // 0 is returned.
    getEnvironment().setSubject( zequiv.make(new_Lte, new_Rte));
    return 0;
  }


}

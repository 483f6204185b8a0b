/*
 * Builds a zeq node from two child strategies that both start from the same input term.
 * visit(Introspector) runs _Lt, keeps its result, restores the original subject, runs _Rt, and
 * stores zeq(left, right) as the new subject. Indices 0 and 1 expose _Lt and _Rt to generic
 * traversals.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.engine.adt.zenon.types.ZTerm;
import tom.engine.adt.zenon.types.zexpr.zeq;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_zeq implements Strategy 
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
      return _Lt;
    case 1: 
      return _Rt;
    default: 
      throw new IndexOutOfBoundsException();
  }
 }
/**
 * Index 0 replaces _Lt and index 1 replaces _Rt; a child that is not a Strategy fails with
 * ClassCastException.
 */
public Visitable setChildAt(int index,  Visitable child)  { 
  switch(index) {
    case 0: 
      _Lt=(Strategy)child;
      return this;
    case 1: 
      _Rt=(Strategy)child;
      return this;

    default: 
      throw new IndexOutOfBoundsException();
  }
 }

 public Visitable[] getChildren()  { 
   Visitable[] children = new Visitable[2];  children[0]=_Lt;
  children[1]=_Rt;

   return children; } 
 public Visitable setChildren(Visitable[] children)  { 
   _Lt= (Strategy)children[0];  _Rt= (Strategy)children[1];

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
	private Strategy _Lt;
	private Strategy _Rt;
  public Make_zeq(Strategy _Lt, Strategy _Rt) 
	{
			this._Lt=_Lt;
			this._Rt=_Rt;
  }
 /**
  * Both children receive the same any; if either throws VisitFailure the call fails before
  * zeq.make, and a child result that is not a ZTerm raises ClassCastException.
  */
 public Object visitLight(Object any, Introspector i) throws VisitFailure { 
     ZTerm new_Lt = (ZTerm) _Lt.visit(any,i);
 ZTerm new_Rt = (ZTerm) _Rt.visit(any,i);
return  zeq.make(new_Lt, new_Rt);}

  public  int visit(Introspector i) { 
		 // _Rt runs on the original subject, not on the subject as _Lt left it.
		 Object subject = getEnvironment().getSubject();
		 int status = _Lt.visit(i);
		 // On failure the subject stays as _Lt left it, and _Rt is never run.
		 if(status != 0) { return status; }
		ZTerm new_Lt=(ZTerm) getEnvironment().getSubject();
		 getEnvironment().setSubject(subject);
		 status = _Rt.visit(i);
		 if(status != 0) { return status; }
		ZTerm new_Rt=(ZTerm) getEnvironment().getSubject();

    // For subject s, if _Lt yields a and _Rt yields b, s is replaced by zeq(a, b) and status 0 is
    // returned.
    getEnvironment().setSubject( zeq.make(new_Lt, new_Rt));
    return 0;
  }


}

/*
 * Wraps the TomTerm produced by one child strategy in a Term. visit(Introspector) runs the child
 * on the environment's current subject; if the child returns 0, it takes the subject the child
 * left, casts it to TomTerm, and sets Term of it in its place. visitLight works on a plain object
 * without an environment, wrapping the child's return value. The other visit overloads initialise
 * an environment, call visit(Introspector), and throw VisitFailure for a nonzero status.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.tomterm.Term;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Term implements Strategy   {

private  Strategy  _TomTerm     ;
/**
 * Every call to visit(Introspector) reads and writes the subject through this, so it must be set
 * before that call.
 */
protected Environment environment;
  
  public void setEnvironment(Environment env)
  {
    this.environment = env;
  }
      
  public Environment getEnvironment()
  {
    // Throws instead of returning null, so running a visit without an environment fails right
    // away.
    if(environment != null)
      return environment;
    else
      throw new RuntimeException("environment not initialized");
  }  
  
  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
    case 0: return _TomTerm;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
    // Index 0 is the only valid slot. Passing a Visitable that is not a Strategy throws
    // ClassCastException.
    case 0: _TomTerm = (Strategy)child; return this;
    default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] result = new Visitable[getChildCount()];
    result[0] = (Visitable) _TomTerm;
    return result;
  }

  public Visitable setChildren(Visitable[] children) {
    // Uses only children[0]. An empty array throws ArrayIndexOutOfBoundsException.
    _TomTerm = (Strategy) children[0];
    return this;
  }

  public Visitable  visit(Environment envt) throws VisitFailure {
    return (Visitable)  visit(envt,VisitableIntrospector.getInstance());
  }  
   
  public Visitable  visit(Visitable any) throws VisitFailure {
    return (Visitable)  visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object  visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    // Only reached after status 0. Returns the root of the environment that was passed in.
    return environment.getRoot();
  }  

  public Object  visit(Object any, Introspector i) throws VisitFailure {
    // A fresh Environment for each call, rooted at any, keeps each visit separate from earlier
    // ones.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) {
      throw new VisitFailure();
    }
    return getEnvironment().getRoot();
  }


  
  public Make_Term(Strategy  _TomTerm)
  {
    this._TomTerm = _TomTerm;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // A result that is not a TomTerm throws ClassCastException. A VisitFailure from the child
    // propagates.
    tom.engine.adt.tomterm.types.TomTerm new_TomTerm= (tom.engine.adt.tomterm.types.TomTerm) _TomTerm.visit(any,i);
    return Term.make( new_TomTerm ) ;
  }

  public int visit( Introspector i) {
    int status = _TomTerm.visit(i);
    // On failure, the child's status is passed back and no Term is built.
    if(status != 0) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_TomTerm= (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject( Term.make( new_TomTerm ) );
    return 0;
  }

}

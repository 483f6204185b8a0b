/*
 * Wraps the TomList produced by one child strategy into a Tom term. The child is stored in one
 * slot that getChildAt, setChildAt, getChildren and setChildren all address at index 0. visitLight
 * works directly on the given subject. The environment-based visit methods route through
 * visit(Introspector), which takes the child's output from the environment subject and writes the
 * wrapped term back to it. A status of 0 returns the environment root, and any other status
 * becomes VisitFailure.
 */
package tom.engine.adt.tomterm.strategy.tomterm;

import tom.engine.adt.tomterm.types.TomList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Tom implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
       return environment;
    } else {
       throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _TomList;
    }
    throw new IndexOutOfBoundsException();
  }

  /**
   * Index 0 is the only valid slot. Any other index, including a negative one, throws
   * IndexOutOfBoundsException. The child must be a Strategy or the cast fails.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _TomList = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _TomList };
  }

  public Visitable setChildren(Visitable[] children) {
    _TomList = (tom.library.sl.Strategy) children[0];
    return this;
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
   * Uses the caller's environment instead of creating one. It reads the field directly, so that
   * field must be set by the time init returns.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_Tom(Strategy _TomList) {
    this._TomList = _TomList;
  }
  private tom.library.sl.Strategy _TomList;
  /**
   * Each call runs the child once on the same subject. The child's VisitFailure propagates
   * unchanged, and a result that is not a TomList fails the cast.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomList new_TomList = (TomList) _TomList.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.Tom.make(new_TomList);
  }

  public int visit(Introspector i) {
    // A non-zero child status is returned at once. The subject it leaves must be a TomList when
    // read back below.
    int status = _TomList.visit(i);
    if(status != 0) { return status; }
    TomList new_TomList = (TomList) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.Tom.make(new_TomList));
    return 0;
  }
}

/*
 * Wraps the TomList produced by one child strategy into a TomInclude term, following the same
 * single-child strategy pattern as the other constructor strategies here. The light path calls the
 * child on a subject and returns the wrapped value without touching any environment. The
 * environment path needs the child to leave its result as the environment subject, because
 * visit(Introspector) reads it back and replaces it with the TomInclude term. The outer visit
 * methods then return the root or throw VisitFailure.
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

public class Make_TomInclude implements Strategy {

  /**
   * Shared by every environment-based method. setEnvironment assigns it and getEnvironment guards
   * it against null, but visit(Environment, Introspector) reads it directly.
   */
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

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _TomList = (tom.library.sl.Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] { _TomList };
  }

  /**
   * Reads exactly one element. A longer array has its extra entries ignored, and an empty one
   * throws ArrayIndexOutOfBoundsException.
   */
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

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Sets the root after init, so the child sees the new environment, not one left from a previous
   * call.
   */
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

  public Make_TomInclude(Strategy _TomList) {
    this._TomList = _TomList;
  }
  private tom.library.sl.Strategy _TomList;
  /**
   * Any VisitFailure from the child escapes, and a non-TomList result fails the cast before
   * TomInclude.make is reached.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomList new_TomList = (TomList) _TomList.visit(any,i);
    return tom.engine.adt.tomterm.types.tomterm.TomInclude.make(new_TomList);
  }

  public int visit(Introspector i) {
    // Returns a non-zero child status at once, so both environment-based visit methods then throw
    // VisitFailure; otherwise returns 0 and they return the root.
    int status = _TomList.visit(i);
    if(status != 0) { return status; }
    TomList new_TomList = (TomList) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomterm.types.tomterm.TomInclude.make(new_TomList));
    return 0;
  }
}

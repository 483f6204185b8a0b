/*
 * Builds a ConsconcTomVisit from a head strategy and a tail strategy, both applied to the same
 * subject, and joins their results with ConsconcTomVisit.make. visitLight works on a plain object
 * and lets a child's VisitFailure escape. visit(Introspector) works on the environment subject and
 * reports failure as a non-zero status. The overloads taking an Environment or an object bind an
 * environment first, then turn a non-zero status into VisitFailure.
 */
package tom.engine.adt.tomsignature.strategy.tomvisitlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_ConsconcTomVisit implements Strategy  {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    environment = env;
  }
  public Environment getEnvironment() {
    if(environment!=null) { 
      return environment;
    }
    // Reached when no environment has been bound, which happens if visit(Introspector) is called
    // before any binding overload or setEnvironment.
    throw new  RuntimeException("environment not initialized");
  }
  /**
   * Index 0 is the head and index 1 is the tail in every child accessor.
   */
  private Strategy _HeadconcTomVisit;
  private Strategy _TailconcTomVisit;
  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (_HeadconcTomVisit);
      case 1: return (_TailconcTomVisit);
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: 
        // A child that is not a Strategy makes the cast throw ClassCastException before the field
        // changes.
        _HeadconcTomVisit = (Strategy) child;
        return this;
      case 1: 
        _TailconcTomVisit = (Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] array = {_HeadconcTomVisit, _TailconcTomVisit};
    return array;
  }

  public Visitable setChildren(Visitable[] children) {
     // Needs at least two entries. If the tail entry fails its cast, the head has already been
     // replaced.
     _HeadconcTomVisit = (Strategy) children[0];
     _TailconcTomVisit = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // Each call gets its own new environment, with any as its root.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_ConsconcTomVisit(Strategy _HeadconcTomVisit,Strategy _TailconcTomVisit)  {
    this._HeadconcTomVisit=_HeadconcTomVisit;
    this._TailconcTomVisit=_TailconcTomVisit;
  
  }
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Head and tail both see the original any. The head's result must be a TomVisit and the tail's
    // a TomVisitList, or the cast throws.
    tom.engine.adt.tomsignature.types.TomVisit new_HeadconcTomVisit = (tom.engine.adt.tomsignature.types.TomVisit)_HeadconcTomVisit.visit(any,i);
    tom.engine.adt.tomsignature.types.TomVisitList new_TailconcTomVisit = (tom.engine.adt.tomsignature.types.TomVisitList)_TailconcTomVisit.visit(any,i);
    return (tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit.make(new_HeadconcTomVisit,new_TailconcTomVisit));
  }

  public int visit(Introspector i) {
    // Saved so the tail starts from the same subject the head saw, since the head replaces it.
    Object subject = getEnvironment().getSubject();
    int status = _HeadconcTomVisit.visit(i);
    // A failing head returns its status at once, so the tail is skipped and the subject is left as
    // the head set it.
    if(status != 0) { return status; }
    tom.engine.adt.tomsignature.types.TomVisit new_HeadconcTomVisit = (tom.engine.adt.tomsignature.types.TomVisit)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _TailconcTomVisit.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomsignature.types.TomVisitList new_TailconcTomVisit = (tom.engine.adt.tomsignature.types.TomVisitList)getEnvironment().getSubject();
    // The tail's result is read before this overwrite, which replaces the subject with the new
    // cell.
    getEnvironment().setSubject(tom.engine.adt.tomsignature.types.tomvisitlist.ConsconcTomVisit.make(new_HeadconcTomVisit,new_TailconcTomVisit));
    return 0;
  }

}

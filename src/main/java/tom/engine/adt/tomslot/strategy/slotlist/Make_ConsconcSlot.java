/*
 * Builds a ConsconcSlot cell whose head comes from one child strategy and whose tail comes from
 * another, both applied to the same input term. Child 0 must yield a Slot and child 1 a SlotList,
 * as the casts in both build paths require. The public visit entry points set up an environment,
 * run the status-based visit(Introspector) and convert a non-zero status into VisitFailure.
 * visitLight skips the environment and composes the children's own visit results.
 */
package tom.engine.adt.tomslot.strategy.slotlist;

import tom.engine.adt.tomslot.types.Slot;
import tom.engine.adt.tomslot.types.SlotList;
import tom.engine.adt.tomslot.types.slotlist.ConsconcSlot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsconcSlot implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Child 0, the head builder; the shared child indexes are 0 for this field and 1 for
   * _TailconcSlot.
   */
  private Strategy _HeadconcSlot;
  private Strategy _TailconcSlot;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index){
    
      case 0: return _HeadconcSlot;
    
      case 1: return _TailconcSlot;
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A child that is not a Strategy fails the cast with ClassCastException; an index other than 0
   * or 1 throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index){
    
      case 0: _HeadconcSlot = (Strategy) child; return this;
    
      case 1: _TailconcSlot = (Strategy) child; return this;
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = {_HeadconcSlot,_TailconcSlot};
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    _HeadconcSlot = (Strategy) children[0];
    _TailconcSlot = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * The caller's environment is used in place, and on success its root, not the subject, is
   * returned.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if (status == 0) {
      return (Object) environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Starts from a new Environment rooted at any, so nothing is shared with an outer traversal.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_ConsconcSlot(Strategy _HeadconcSlot, Strategy _TailconcSlot) {
    this._HeadconcSlot = _HeadconcSlot;
    this._TailconcSlot = _TailconcSlot;
  }

  /**
   * Both children receive the same any; a VisitFailure from either propagates and no cell is
   * built.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    Slot new_HeadconcSlot = (Slot) _HeadconcSlot.visit(any,i);
    SlotList new_TailconcSlot = (SlotList) _TailconcSlot.visit(any,i);

    return ConsconcSlot.make(new_HeadconcSlot, new_TailconcSlot);
  }

  /**
   * The head child's result is read from the subject before the tail child runs, and the tail
   * starts from the original subject. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // Kept so that the tail child starts from the input term rather than from the head just built;
    // without the reset before the tail runs, the tail would work on a Slot.
    Object subject = getEnvironment().getSubject();
    int status = _HeadconcSlot.visit(i);
    if(status != 0) { return status; }
    Slot new_HeadconcSlot = (Slot) getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = _TailconcSlot.visit(i);
    if(status != 0) { return status; }
    SlotList new_TailconcSlot = (SlotList) getEnvironment().getSubject();

    getEnvironment().setSubject(ConsconcSlot.make(new_HeadconcSlot, new_TailconcSlot));

    return 0;
  }

}

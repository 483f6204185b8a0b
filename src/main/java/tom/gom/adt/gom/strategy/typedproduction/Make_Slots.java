/*
 * Wraps the result of one child strategy in a Slots term. visit(Introspector) runs the child on
 * the environment's current subject, reads back the SlotList the child left there, and replaces
 * the subject with Slots.make of that list. visitLight does the same on a bare term. The two
 * visit(…, Introspector) entry points set up an environment first, then return its root or throw
 * VisitFailure on any non-SUCCESS status.
 */
package tom.gom.adt.gom.strategy.typedproduction;

import tom.gom.adt.gom.types.SlotList;
import tom.gom.adt.gom.types.typedproduction.Slots;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Slots implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) { environment = env; }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 1; }

  /**
   * Index 0 is the only child, and getChildren and setChildren use the same single slot.
   */
  public Visitable getChildAt(int index) {
    switch(index) {

      case 0: return _Slots;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {

      case 0: _Slots = (Strategy) child; return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    return new Visitable[]{ _Slots};
  }

  /**
   * Only children[0] is read, and it must be a Strategy. An empty array fails on indexing, and any
   * further elements are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _Slots = (Strategy) children[0];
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
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // A new Environment is created for each call and rooted at any before the child runs.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  private Strategy _Slots;
  public Make_Slots( Strategy _Slots) {
    this._Slots = _Slots;
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // A child result that is not a SlotList makes the cast throw ClassCastException.
    SlotList new_Slots = (SlotList) _Slots.visit(any,i);
    return Slots.make( new_Slots);
  }

  public int visit(Introspector i) {
    int status = _Slots.visit(i);
    // A child failure is passed up unchanged, and the subject is left as the child set it.
    if(status != Environment.SUCCESS) { return status; }
    SlotList new_Slots = (SlotList) getEnvironment().getSubject();
    getEnvironment().setSubject( Slots.make( new_Slots));
    // This returns SUCCESS once the child succeeded. A child that leaves something other than a
    // SlotList fails the cast.
    return Environment.SUCCESS;
  }

}

/*
 * Builds a ConsconcPlatformOption from two child strategies: head produces the element and tail
 * produces the remaining list. The class keeps its own environment field, and getEnvironment
 * throws a RuntimeException while that field is unset. For this reason both visit entry points
 * install an environment before calling visit(Introspector). The child accessors expose head at
 * index 0 and tail at index 1, so generic traversals can read and replace them.
 */
package tom.platform.adt.platformoption.strategy.platformoptionlist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;
import tom.platform.adt.platformoption.types.PlatformOption;
import tom.platform.adt.platformoption.types.PlatformOptionList;
import tom.platform.adt.platformoption.types.platformoptionlist.ConsconcPlatformOption;

public class Make_ConsconcPlatformOption implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment = env; }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 2; }
  /**
   * Any index other than 0 or 1 throws IndexOutOfBoundsException, and setChildAt follows the same
   * rule.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return head;
      case 1: return tail;
    default: throw new IndexOutOfBoundsException();
  }
}
  /**
   * Replaces the child in place and returns this, and a child that is not a Strategy throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: head = (Strategy)child; return this;
      case 1: tail = (Strategy)child; return this;
    default: throw new IndexOutOfBoundsException();
  }
}
  public Visitable[] getChildren() { return new Visitable[]{head,tail}; }
  /**
   * A one-element array sets head first and then throws ArrayIndexOutOfBoundsException, leaving
   * tail unchanged.
   */
  public Visitable setChildren(Visitable[] children) {
    head = (Strategy)children[0];
    tail = (Strategy)children[1];
    return this;
  }
public Visitable visit(Environment envt) throws VisitFailure {
  return (Visitable)this.visit(envt,VisitableIntrospector.getInstance());
}
public Visitable visit(Visitable any) throws VisitFailure {
  return (Visitable)this.visit(any,VisitableIntrospector.getInstance());
}
public Visitable visitLight(Visitable any) throws VisitFailure {
  return (Visitable)this.visitLight(any,VisitableIntrospector.getInstance());
}
/**
 * A non-zero status from either child becomes a VisitFailure. On success the method returns the
 * environment's root rather than the subject that visit(i) built.
 */
public Object visit(Environment envt, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this,envt);
  int status = visit(i);
  if(status != 0) {
    throw new VisitFailure();
  }
  return environment.getRoot();
}
/**
 * Starts from a fresh Environment with any as its root, replacing whatever environment this
 * instance held before.
 */
public Object visit(Object any, Introspector i) throws VisitFailure {
  AbstractStrategy.init(this,new Environment());
  getEnvironment().setRoot(any);
  int status = visit(i);
  if(status != 0) {
    throw new VisitFailure();
  }
  return getEnvironment().getRoot();
}


  private Strategy head;
  private Strategy tail;
  public Make_ConsconcPlatformOption(Strategy head, Strategy tail) {
    this.head = head;
    this.tail = tail;
  }

  /**
   * Both children run on the same input any. A VisitFailure from head stops tail from running.
   * Results of the wrong type throw ClassCastException at the casts.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    {
      PlatformOption newHead = (PlatformOption)head.visit(any,i);
      PlatformOptionList newTail = (PlatformOptionList)tail.visit(any,i);
      return ConsconcPlatformOption.make(newHead,newTail);
    }
  }

  /**
   * tail runs on the original subject, not on the one head left in the shared environment. Returns
   * the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // The subject is saved here because head writes its result into the same environment.
    Object subject = getEnvironment().getSubject();
    int status = head.visit(i);
    if(status != 0) { return status; }
    PlatformOption newHead = (PlatformOption)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = tail.visit(i);
    if(status != 0) { return status; }
    PlatformOptionList newTail = (PlatformOptionList)getEnvironment().getSubject();
    getEnvironment().setSubject(ConsconcPlatformOption.make(newHead,newTail));
    return 0;
  }

}

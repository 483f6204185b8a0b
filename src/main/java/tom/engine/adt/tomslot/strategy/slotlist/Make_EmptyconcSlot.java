/*
 * Produces an empty slot list regardless of the input term, as a strategy with no children. Both
 * build paths ignore the subject: visitLight returns the result of EmptyconcSlot.make(), and
 * visit(Introspector) stores it in the environment subject and always succeeds.
 */
package tom.engine.adt.tomslot.strategy.slotlist;

import tom.engine.adt.tomslot.types.slotlist.EmptyconcSlot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyconcSlot implements Strategy {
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
   * With no children, every index passed to getChildAt or setChildAt throws
   * IndexOutOfBoundsException, and setChildren ignores its argument.
   */
  public int getChildCount() {
    return 0;
  }

  public Visitable getChildAt(int index) {
    switch (index){
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index){
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = {};
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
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
   * Only this strategy's own environment needs setting here, since it has no children. The status
   * is always 0, so this never throws VisitFailure and returns the environment root.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) {
      return (Object) environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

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

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    return EmptyconcSlot.make();
  }

  /**
   * The previous subject is discarded without being inspected, so any term, including null, is
   * replaced by the empty list.
   */
  public int visit(Introspector i) {
    getEnvironment().setSubject(EmptyconcSlot.make());
    return 0;
  }

}

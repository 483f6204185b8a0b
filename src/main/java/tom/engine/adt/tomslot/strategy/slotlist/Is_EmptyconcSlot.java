/*
 * Accepts a term only when it is an EmptyconcSlot, and passes it through unchanged. The two paths
 * differ in how they report a mismatch: visitLight throws VisitFailure carrying msg, while
 * visit(Introspector) returns 1, or 0 on a match, without replacing the subject.
 */
package tom.engine.adt.tomslot.strategy.slotlist;

import tom.engine.adt.tomslot.types.slotlist.EmptyconcSlot;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_EmptyconcSlot extends AbstractStrategy {
  private final static String msg = "Not an EmptyconcSlot";

  public Is_EmptyconcSlot() {
    initSubterm();
  }

  @Override
  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt, VisitableIntrospector.getInstance());
  }

  @Override
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any, VisitableIntrospector.getInstance());
  }

  @Override
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * A null argument also throws, because instanceof is false for null.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    if (any instanceof EmptyconcSlot) {
      return any;
    } else {
      throw new VisitFailure(msg);
    }
  }

  /**
   * The subject comes from the inherited environment, which must already be set; a null subject
   * gives 1.
   */
  public int visit(Introspector i) {
    Object any = environment.getSubject();
    if (any instanceof EmptyconcSlot) {
      return 0;
    } else {
      return 1;
    }
  }

}

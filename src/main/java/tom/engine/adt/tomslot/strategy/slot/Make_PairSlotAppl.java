/*
 * Builds a PairSlotAppl from two child strategies, each applied to the same input term: the first
 * produces the slot name and the second the application term. The visit entry points wrap the
 * status-based visit(Introspector), which threads the subject through the environment, and turn a
 * non-zero status into VisitFailure. visitLight instead calls each child's own visit on the input
 * and builds the node directly.
 */
package tom.engine.adt.tomslot.strategy.slot;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomslot.types.slot.PairSlotAppl;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_PairSlotAppl implements Strategy {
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
   * Child 0; its result is cast to TomName, so a strategy yielding anything else fails with
   * ClassCastException.
   */
  private Strategy _SlotName;
  /**
   * Child 1; its result is cast to TomTerm.
   */
  private Strategy _Appl;

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index){
    
      case 0: return _SlotName;
    
      case 1: return _Appl;
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index){
    
      case 0: _SlotName = (Strategy) child; return this;
    
      case 1: _Appl = (Strategy) child; return this;
    
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = {_SlotName,_Appl};
    return children;
  }

  /**
   * Reads only indexes 0 and 1, so a shorter array throws ArrayIndexOutOfBoundsException and extra
   * entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _SlotName = (Strategy) children[0];
    _Appl = (Strategy) children[1];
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
   * Runs on a fresh Environment whose root is any, so the caller's environment is left alone; a
   * non-zero status becomes a VisitFailure without a message.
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

  public Make_PairSlotAppl(Strategy _SlotName, Strategy _Appl) {
    this._SlotName = _SlotName;
    this._Appl = _Appl;
  }

  /**
   * A VisitFailure from either child propagates, and no node is built.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TomName new_SlotName = (TomName) _SlotName.visit(any,i);
    TomTerm new_Appl = (TomTerm) _Appl.visit(any,i);

    return PairSlotAppl.make(new_SlotName, new_Appl);
  }

  /**
   * Each child's result is read back from the subject right after it runs, and _Appl starts from
   * the original subject. Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    // Saved because the first child leaves its result in the subject; without the reset below,
    // _Appl would run on the slot name instead of the input.
    Object subject = getEnvironment().getSubject();
    int status = _SlotName.visit(i);
    if(status != 0) { return status; }
    TomName new_SlotName = (TomName) getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = _Appl.visit(i);
    if(status != 0) { return status; }
    TomTerm new_Appl = (TomTerm) getEnvironment().getSubject();

    getEnvironment().setSubject(PairSlotAppl.make(new_SlotName, new_Appl));

    return 0;
  }

}

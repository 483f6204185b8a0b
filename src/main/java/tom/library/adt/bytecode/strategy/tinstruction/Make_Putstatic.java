/*
 * Constructs a Putstatic term out of two stored strings plus a field descriptor that a child
 * strategy produces, running the child before building. Under an environment, visit(Introspector)
 * runs the child, takes its result from the environment's subject, combines it with the strings
 * and stores the Putstatic as the new subject. A failing child status is passed back as is, and
 * the two-argument overloads raise VisitFailure for it. visitLight applies the child straight to
 * the input and wraps what it returns. Only the descriptor strategy is visible to traversals, at
 * index 0.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.tinstruction.Putstatic;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Putstatic implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment=env; }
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
  /**
   * Exposes the descriptor strategy at index 0; every other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_fieldDesc;

      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // Swaps the child in place and returns this; passing a non-Strategy Visitable raises
      // ClassCastException.
      case 0:  _fieldDesc = (Strategy)child;

           return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[]{(Visitable)_fieldDesc};
  }
  public Visitable setChildren(Visitable[] children) {
    // Reads just the first entry: an empty array throws ArrayIndexOutOfBoundsException and further
    // entries are ignored.
    _fieldDesc = (Strategy)children[0];
    return this;
  }
  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
    return (Visitable)visit(envt,VisitableIntrospector.getInstance());
  }
  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable)visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
  }
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    // The child's result is fetched from this object's environment afterwards, so the child must
    // be attached to the same Environment handed to init here.
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /**
   * The strings are fixed data outside the child list; only _fieldDesc is reachable through
   * getChildren and getChildAt.
   */
  private String _owner;
  private String _name;
  private Strategy  _fieldDesc;

  public  Make_Putstatic(String _owner, String _name, Strategy _fieldDesc) {
    this._owner = _owner;
    this._name = _name;
    this._fieldDesc = _fieldDesc;
  }

  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    // The child is applied to the original input; its VisitFailure escapes unchanged, and a
    // non-TFieldDescriptor result raises ClassCastException.
    TFieldDescriptor new_fieldDesc  = (TFieldDescriptor)_fieldDesc.visit(any,i);
    return Putstatic.make(_owner, _name, new_fieldDesc);
  }

  public int visit(Introspector i) {
    int status = _fieldDesc.visit(i);
    // A nonzero child status ends the visit before any Putstatic is made and is returned to the
    // caller unchanged.
    if(status != 0) { return status; }
    // Has to come right after the child succeeds, since its descriptor is only held as the current
    // subject and the following line replaces it.
    TFieldDescriptor new_fieldDesc = (TFieldDescriptor)getEnvironment().getSubject();
    getEnvironment().setSubject(Putstatic.make(_owner, _name, new_fieldDesc));
    return 0;
  }

}

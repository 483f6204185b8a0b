/*
 * Builds a Putfield term from two stored strings and a field descriptor computed by a child
 * strategy, so it runs that child first. In the environment path, visit(Introspector) runs the
 * child, reads its result from this environment's subject, wraps it with the two strings and
 * writes the Putfield back as the subject. A nonzero child status is returned unchanged, and the
 * two-argument overloads turn it into VisitFailure. visitLight instead applies the child to the
 * input directly and wraps the descriptor it returns. The child is the one member traversals can
 * reach, at index 0.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.tinstruction.Putfield;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Putfield implements Strategy {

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
   * Index 0 is the descriptor strategy; any other index throws IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return (Visitable)_fieldDesc;

      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // Replaces the child in place and returns this; a Visitable that is not a Strategy raises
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
    // Only children[0] is read: an empty array throws ArrayIndexOutOfBoundsException and extra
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
    // visit(Introspector) reads the child's output from this object's environment, so the child
    // has to run against the same Environment passed to init here.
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
   * _owner and _name are plain values, not children, so traversal through getChildren reaches only
   * _fieldDesc.
   */
  private String _owner;
  private String _name;
  private Strategy  _fieldDesc;

  public  Make_Putfield(String _owner, String _name, Strategy _fieldDesc) {
    this._owner = _owner;
    this._name = _name;
    this._fieldDesc = _fieldDesc;
  }

  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    // The child sees the original input; a VisitFailure it throws propagates out of this method,
    // and a result that is not a TFieldDescriptor raises ClassCastException.
    TFieldDescriptor new_fieldDesc  = (TFieldDescriptor)_fieldDesc.visit(any,i);
    return Putfield.make(_owner, _name, new_fieldDesc);
  }

  public int visit(Introspector i) {
    int status = _fieldDesc.visit(i);
    // On a nonzero child status no Putfield is built and that status goes straight back to the
    // caller.
    if(status != 0) { return status; }
    // Must follow a successful child run: the child's result exists only as the current subject,
    // which the next line overwrites with the Putfield.
    TFieldDescriptor new_fieldDesc = (TFieldDescriptor)getEnvironment().getSubject();
    getEnvironment().setSubject(Putfield.make(_owner, _name, new_fieldDesc));
    return 0;
  }

}

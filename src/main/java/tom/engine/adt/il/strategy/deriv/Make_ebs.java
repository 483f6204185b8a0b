/*
 * Builds an ebs node from the results of two child strategies, _Lhs and _Rhs, applied to the same
 * input. visitLight calls each child's visit(Object, Introspector) on the raw object and combines
 * the results. The environment path runs each child's visit(Introspector) against the shared
 * subject and stores the new node as the subject. Both public visit entry points set up an
 * environment, run visit(Introspector), and turn any non-zero status into a VisitFailure. The
 * child accessors expose the two strategies at indices 0 and 1, so generic traversals can rewrite
 * them.
 */
package tom.engine.adt.il.strategy.deriv;

import tom.engine.adt.il.types.deriv.ebs;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ebs implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  /**
   * Fails with a RuntimeException until setEnvironment or one of the visit entry points has stored
   * an environment.
   */
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  public int getChildCount() {
    return 2;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Lhs;
      case 1: return _Rhs;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // The cast throws ClassCastException for a child that is not a Strategy, and then the field
      // is left unchanged.
      case 0: _Lhs = (Strategy) child; return this;
      case 1: _Rhs = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] array = {_Lhs, _Rhs};
    return array;
  }
  /**
   * Needs an array of at least two elements, read in the order _Lhs then _Rhs; extra elements are
   * ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    _Lhs = (Strategy) children[0];
    _Rhs = (Strategy) children[1]; 
    return this;
  }
  public Visitable visit(Environment envt)
      throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any)
      throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any)
      throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * On success this returns the environment's root, not its current subject, as the caller's
   * result.
   */
  public java.lang.Object visit(final Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } 
    throw new VisitFailure();
  }

  /**
   * Starts from a fresh Environment whose root is the given object, so nothing is carried over
   * from an earlier call.
   */
  public java.lang.Object visit(java.lang.Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } 
    throw new VisitFailure();
  }
  private Strategy _Lhs;
  private Strategy _Rhs;

  public Make_ebs(final Strategy _Lhs, final Strategy _Rhs) {
    this._Lhs = _Lhs;
    this._Rhs = _Rhs;
  }
  public java.lang.Object visitLight(java.lang.Object any, Introspector i) throws VisitFailure {
    // The fully qualified name avoids the clash with the imported tom.library.sl.Environment; a
    // child result of any other type throws ClassCastException.
    tom.engine.adt.il.types.Environment new_Lhs = (tom.engine.adt.il.types.Environment)_Lhs.visit(any,i); 
    tom.engine.adt.il.types.Environment new_Rhs = (tom.engine.adt.il.types.Environment)_Rhs.visit(any,i); 
    return ebs.make(new_Lhs,new_Rhs);
  }
  /**
   * The subject is reset between the two child visits, so _Rhs also starts from the original one.
   * Returns the first non-zero child status, otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _Lhs.visit(i);
    if(status != 0) { return status; }
    // Captured before the reset on the next line, which would otherwise overwrite _Lhs's output.
    tom.engine.adt.il.types.Environment new_Lhs = (tom.engine.adt.il.types.Environment)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Rhs.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.il.types.Environment new_Rhs = (tom.engine.adt.il.types.Environment)getEnvironment().getSubject();
    getEnvironment().setSubject(ebs.make(new_Lhs,new_Rhs));
    return 0;
  }
}

/*
 * Builds a fresh Multianewarray term from a stored string and int each time it is applied as a
 * strategy, without looking at the term it is applied to. The environment-based visit overloads
 * all funnel into visit(Introspector), which writes the new term into the environment's subject
 * and reports status 0. The two-argument visit methods turn any nonzero status into VisitFailure
 * and otherwise return the environment root. visitLight skips the environment and returns the new
 * term directly, and the strategy exposes no children to traversals.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.tinstruction.Multianewarray;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public  class Make_Multianewarray implements Strategy {

  protected Environment environment;
  public void setEnvironment(Environment env) { environment=env; }
  /**
   * Throws instead of returning null, so any visit path that reaches this before an environment is
   * attached fails at once with a RuntimeException.
   */
  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() {
    return 0;
  }
  public Visitable getChildAt(int index) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    return new Visitable[]{};
  }
  public Visitable setChildren(Visitable[] children) {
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
  /**
   * Adopts the caller's environment, replacing any one held here, so the new subject is written
   * into the caller's own traversal state.
   */
  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    setEnvironment(envt);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return environment.getRoot();
  }
  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    // A fresh Environment is handed to AbstractStrategy.init and the input becomes its root; if
    // init left the field null, getEnvironment on the next line would throw.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status != 0) { throw new VisitFailure(); }
    return getEnvironment().getRoot();
  }

  /**
   * Both values are fixed at construction and passed unchanged to every make call; with _dims 3,
   * each application yields Multianewarray.make(_typeDesc, 3).
   */
  private String _typeDesc;
  private int _dims;

  public  Make_Multianewarray(String _typeDesc, int _dims) {
    this._typeDesc = _typeDesc;
    this._dims = _dims;
  }

  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    return Multianewarray.make(_typeDesc, _dims);
  }

  public int visit(Introspector i) {
    getEnvironment().setSubject(Multianewarray.make(_typeDesc, _dims));
    return 0;
  }

}

/*
 * Builds a Label from a fixed integer and ignores whatever term it is applied to. visitLight
 * returns the new Label directly, while visit(Introspector) writes it into the environment as the
 * subject. The two visit overloads first install an environment, run that step and then return the
 * environment's root. It has no child strategies, so traversal code sees it as a leaf.
 */
package tom.library.adt.bytecode.strategy.tlabel;

import tom.library.adt.bytecode.types.tlabel.Label;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Label implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      // Reached when visit(Introspector) runs before setEnvironment or either visit overload has
      // supplied an environment.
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
    Visitable[] args = new Visitable[0];
    return args;
  }

  public Visitable setChildren(Visitable[] children) {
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
    setEnvironment(envt);

    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    // A fresh Environment per call lets a plain term be visited without a caller-built
    // environment; the input is stored as root before the subject is replaced.
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  private int _id;
  /**
  * The constructor of the Make_Label class
  */
  public Make_Label(int _id) {
    this._id = _id;
  }
  /**
  * Returns the phylum built by the constructor Make_Label.
  */

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Both arguments are unused: Make_Label(7) yields Label.make(7) for any input.
    return Label.make(_id);
  }

  public int visit(Introspector i) {
    getEnvironment().setSubject(Label.make(_id));
    // Always returns 0, so this strategy never fails.
    return 0;
  }
}

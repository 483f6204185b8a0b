/*
 * Replaces whatever term it is applied to with a fresh B from B.make(), ignoring the input, and
 * has no child strategies. visitLight returns the new B directly. visit(Introspector) writes it
 * into the environment's subject and always reports status 0, so the status-checking entry points
 * never raise VisitFailure here.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptor;

import tom.library.adt.bytecode.types.tfielddescriptor.B;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_B implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  /**
   * Get the number of children of this term
   */
  public int getChildCount() {
    return 0;
  }

  /**
   * No index is valid, so every call throws IndexOutOfBoundsException, and setChildAt below
   * behaves the same way.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[0];
    return children;
  }

  /**
   * The argument is ignored because there are no children to replace.
   */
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

  public Object visit(Environment envt, Introspector i) throws VisitFailure  {
    // Only stores the environment, unlike the Object overload, which goes through
    // AbstractStrategy.init. The root is returned after the subject has been replaced.
    setEnvironment(envt);
    int status = visit(i);
    if (status == 0) { 
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws VisitFailure  {
    // A fresh environment rooted at the given term lets the strategy run on a bare value.
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) { 
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  public Make_B() {
  }

  public Object visitLight(Object any, Introspector i) throws VisitFailure  {
    return B.make();
  }

  public int visit(Introspector i) {
    getEnvironment().setSubject(B.make());
    return 0;
  }

}

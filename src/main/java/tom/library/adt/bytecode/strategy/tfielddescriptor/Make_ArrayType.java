/*
 * Builds an ArrayType around whatever one child strategy produces from the same term. visitLight
 * works on plain values and lets the child's VisitFailure propagate. visit(Introspector) works on
 * the environment's subject and passes on any non-zero child status before wrapping. The
 * environment must be set, either through setEnvironment or by one of the visit entry points,
 * before visit(Introspector) can wrap a result.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptor;

import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.tfielddescriptor.ArrayType;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ArrayType implements Strategy {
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
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._arrayType;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 replaces the child strategy. A child that is not a Strategy fails the cast with
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0:
        this._arrayType = (tom.library.sl.Strategy) child;
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[1];
    children[0] = this._arrayType;
    return children;
  }

  /**
   * Only children[0] is read, so an empty array throws ArrayIndexOutOfBoundsException and any
   * extra entries are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    this._arrayType = (tom.library.sl.Strategy) children[0];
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
    // Attaches the given environment before the status run. A non-zero status becomes a
    // VisitFailure, and on success the root is returned.
    AbstractStrategy.init(this, envt);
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

  private tom.library.sl.Strategy _arrayType;
  public Make_ArrayType(tom.library.sl.Strategy _arrayType) {
    this._arrayType = _arrayType;
  }

  /**
   * Runs the child with a full visit, not a light one. If the child fails, its VisitFailure
   * escapes before ArrayType.make is reached.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure  {
    /* Traverse children */
    TFieldDescriptor new_arrayType = (TFieldDescriptor) this._arrayType.visit(any, i);
    return ArrayType.make(new_arrayType );
  }

  /**
   * Returns 0, or the child's status if it is non-zero. For example, if the subject after the child is X, it becomes
   * ArrayType.make(X).
   */
  public int visit(Introspector i) {
    /* Traverse children */
    int status = this._arrayType.visit(i);
    if (status != 0) {
      return status;
    }
    // The cast throws ClassCastException if the child left a subject that is not a
    // TFieldDescriptor.
    TFieldDescriptor new_arrayType = (TFieldDescriptor) this.getEnvironment().getSubject();
    getEnvironment().setSubject(ArrayType.make(new_arrayType));
    return 0;
  }

}

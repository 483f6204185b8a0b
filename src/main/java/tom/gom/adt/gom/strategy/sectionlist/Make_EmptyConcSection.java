/*
 * Produces an empty section list whatever the input term is, as a strategy with no children. It
 * offers the same entry points as the other constructors: a term is wrapped in a new environment,
 * and a given environment is used directly. visit(Introspector) replaces the subject with an
 * EmptyConcSection and always succeeds.
 */
package tom.gom.adt.gom.strategy.sectionlist;

import tom.gom.adt.gom.types.sectionlist.EmptyConcSection;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcSection implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    environment = env;
  }

  public Environment getEnvironment() {
    if(environment != null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }

  public int getChildCount() {
    return 0;
  }

  /**
   * With no children, both child accessors throw IndexOutOfBoundsException for every index, and
   * setChildren ignores its argument.
   */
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
    return new Visitable[0];
  }

  public Visitable setChildren(Visitable[] children) {
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,( VisitableIntrospector.getInstance()));
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,( VisitableIntrospector.getInstance()));
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,( VisitableIntrospector.getInstance()));
  }

  /**
   * Stores the given environment as is. Because visit(Introspector) always returns SUCCESS, the
   * root is returned; a null environment instead makes getEnvironment throw RuntimeException.
   */
  public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
    setEnvironment(envt);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector introspector) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);
    int status = visit(introspector);
    if(status == Environment.SUCCESS) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  public Make_EmptyConcSection() {
  }

  /**
   * Ignores both the input term and the introspector.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
    return EmptyConcSection.make();
  }

  /**
   * The previous subject is discarded.
   */
  public int visit(Introspector introspector) {
    getEnvironment().setSubject(EmptyConcSection.make());
    return Environment.SUCCESS;
  }

}

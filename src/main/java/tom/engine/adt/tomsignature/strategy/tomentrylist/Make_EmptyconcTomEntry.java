/*
 * Produces an empty entry list, an EmptyconcTomEntry, whatever the input. It has no child
 * strategies, so getChildAt and setChildAt throw for every index and setChildren ignores its
 * argument. visitLight returns a new empty list from EmptyconcTomEntry.make(). visit(Introspector)
 * puts one in place of the environment's subject and always reports success.
 */
package tom.engine.adt.tomsignature.strategy.tomentrylist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_EmptyconcTomEntry implements Strategy   { 

  protected Environment environment;

  public void setEnvironment( Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 0;
  }

  public  Visitable getChildAt( int index) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable setChildAt( int index,  Visitable child) {
    switch (index) {
      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable[] getChildren() {
    Visitable[] childs = new Visitable[0];
    return childs;
  }

  public  Visitable setChildren( Visitable[] children) {
    return this;
  }

  public  Visitable  visit( Environment envt) throws VisitFailure {
    return (Visitable) this.visit( envt,  VisitableIntrospector.getInstance() );
  }

  public  Visitable  visit( Visitable any) throws  VisitFailure {
    return (Visitable) this.visit( any, VisitableIntrospector.getInstance() );
  }

  public  Visitable  visitLight( Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * Unlike the other overloads, this one only stores envt through setEnvironment instead of
   * calling AbstractStrategy.init; since visit(Introspector) always returns 0, it always returns
   * the environment's root.
   */
  public  Object visit( Environment envt,  Introspector i) throws VisitFailure {
    this.setEnvironment(envt);
    int status = visit(i);
    if (status ==  0) {
      return environment.getRoot();
    } else {
      throw (new VisitFailure());
    }
  }

  public  Object visit( Object any,  Introspector i) throws VisitFailure {
    AbstractStrategy.init( this , new Environment());
    this.getEnvironment().setRoot(any);
    int status = visit(i);
    if (status ==  0) {
      return this.getEnvironment().getRoot();
    } else {
      throw (new VisitFailure());
    }
  }

  /**
   * The input term is ignored, so this cannot fail and needs no environment.
   */
  public  Object visitLight( Object any,  Introspector i) throws VisitFailure {
  return tom.engine.adt.tomsignature.types.tomentrylist.EmptyconcTomEntry.make();
  }

  /**
   * The previous subject is discarded; getEnvironment throws RuntimeException if no environment
   * has been attached first.
   */
  public int visit( Introspector i) {
    getEnvironment().setSubject(tom.engine.adt.tomsignature.types.tomentrylist.EmptyconcTomEntry.make());
    return 0;
  }
}

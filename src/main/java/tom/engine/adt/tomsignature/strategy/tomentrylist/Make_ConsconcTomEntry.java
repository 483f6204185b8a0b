/*
 * Builds a ConsconcTomEntry cell from two child strategies, one producing the head TomEntry and
 * the other the tail TomEntryList. Both children are applied to the same input rather than to each
 * other's output, and the head is always applied first. visitLight does this on a plain term and
 * returns the new cell. visit(Introspector) does it through the shared Environment subject,
 * restoring the saved subject between the two children. The overloads taking a term or an
 * Environment attach an environment, run visit(Introspector) and turn a non-zero status into
 * VisitFailure.
 */
package tom.engine.adt.tomsignature.strategy.tomentrylist;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_ConsconcTomEntry implements Strategy   { 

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
    return 2;
  }

  public  Visitable getChildAt( int index) {
    switch (index) {
        case 0: return _HeadconcTomEntry;
        case 1: return _TailconcTomEntry;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is the head and 1 the tail, matching getChildAt and the children arrays; setChildren
   * needs an array of at least two entries, or it throws ArrayIndexOutOfBoundsException.
   */
  public  Visitable setChildAt( int index,  Visitable child) {
    switch (index) {
        case 0: _HeadconcTomEntry = (Strategy) child;
        return this;
        case 1: _TailconcTomEntry = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable[] getChildren() {
    Visitable[] childs = new Visitable[2];
    childs[0] = _HeadconcTomEntry;
    childs[1] = _TailconcTomEntry;
    return childs;
  }

  public  Visitable setChildren( Visitable[] children) {
    _HeadconcTomEntry = (Strategy) children[0];
    _TailconcTomEntry = (Strategy) children[1];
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

  public  Object visit( Environment envt,  Introspector i) throws VisitFailure {
    AbstractStrategy.init( this , envt );
    int status = visit(i);
    if (status ==  0) {
      return environment.getRoot();
    } else {
      throw (new VisitFailure());
    }
  }

  /**
   * Creates a fresh Environment whose root is the given term, so each call starts from a new
   * state; on success the result is that environment's root.
   */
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

  private Strategy _HeadconcTomEntry;
  private Strategy _TailconcTomEntry;
  public Make_ConsconcTomEntry(Strategy _HeadconcTomEntry, Strategy _TailconcTomEntry) {
    super();
    this._HeadconcTomEntry= _HeadconcTomEntry;
    this._TailconcTomEntry= _TailconcTomEntry;
  }

  /**
   * Each child's own visit throws VisitFailure on failure, so a failing head stops the tail from
   * running; for example, a head yielding E and a tail yielding L give ConsconcTomEntry.make(E,
   * L).
   */
  public  Object visitLight( Object any,  Introspector i) throws VisitFailure {
    tom.engine.adt.tomsignature.types.TomEntry new_HeadconcTomEntry = (tom.engine.adt.tomsignature.types.TomEntry) this._HeadconcTomEntry.visit(any, i);
    tom.engine.adt.tomsignature.types.TomEntryList new_TailconcTomEntry = (tom.engine.adt.tomsignature.types.TomEntryList) this._TailconcTomEntry.visit(any, i);
    return tom.engine.adt.tomsignature.types.tomentrylist.ConsconcTomEntry.make(new_HeadconcTomEntry, new_TailconcTomEntry);
  }

  /**
   * The head runs first and its subject is read before the tail runs, because the tail overwrites
   * the subject. The tail starts from the original subject, not from the head's result.
   */
  public int visit( Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _HeadconcTomEntry.visit(i);
    // On a head failure the method returns at once, leaving the subject as the head set it rather
    // than the saved original.
    if(status != 0) { return status; }
    tom.engine.adt.tomsignature.types.TomEntry new_HeadconcTomEntry = (tom.engine.adt.tomsignature.types.TomEntry) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _TailconcTomEntry.visit(i);
    // On a tail failure the head's result is dropped, and the subject holds whatever the tail
    // left.
    if(status != 0) { return status; }
    tom.engine.adt.tomsignature.types.TomEntryList new_TailconcTomEntry = (tom.engine.adt.tomsignature.types.TomEntryList) getEnvironment().getSubject();
    // Replaces the subject with the new cell; reached only when both children returned 0.
    getEnvironment().setSubject(tom.engine.adt.tomsignature.types.tomentrylist.ConsconcTomEntry.make(new_HeadconcTomEntry, new_TailconcTomEntry));
    return 0;
  }
}

/*
 * Builds an Entry from a fixed name string and the TomSymbol produced by one child strategy. The
 * name is set at construction and is not a child; only the symbol strategy is exposed through the
 * child accessors. visitLight runs the child on a plain term and returns the new Entry.
 * visit(Introspector) instead works through the shared Environment: the child rewrites the
 * subject, and that subject is then replaced with the Entry. The overloads taking a term or an
 * Environment attach an environment first.
 */
package tom.engine.adt.tomsignature.strategy.tomentry;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class  Make_Entry implements Strategy   { 

  protected Environment environment;

  public void setEnvironment( Environment env) {
    this.environment = env;
  }

  /**
   * Every environment-based step relies on this; with no environment set it throws
   * RuntimeException instead of returning null.
   */
  public Environment getEnvironment() {
    if (environment != null) {
      return environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public  Visitable getChildAt( int index) {
    switch (index) {
        case 0: return _AstSymbol;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * A child that is not a Strategy raises ClassCastException; setChildren likewise reads only
   * index 0 and ignores any further entries.
   */
  public  Visitable setChildAt( int index,  Visitable child) {
    switch (index) {
        case 0: _AstSymbol = (Strategy) child;
        return this;

      default: throw new IndexOutOfBoundsException();
    }
  }

  public  Visitable[] getChildren() {
    Visitable[] childs = new Visitable[1];
    childs[0] = _AstSymbol;
    return childs;
  }

  public  Visitable setChildren( Visitable[] children) {
    _AstSymbol = (Strategy) children[0];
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
   * Runs against the caller's environment and, on status 0, returns its root rather than the
   * rewritten subject; any non-zero status becomes a VisitFailure.
   */
  public  Object visit( Environment envt,  Introspector i) throws VisitFailure {
    AbstractStrategy.init( this , envt );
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

  private String _StrName;
  private Strategy _AstSymbol;
  public Make_Entry(String _StrName, Strategy _AstSymbol) {
    super();
    this._StrName= _StrName;
    this._AstSymbol= _AstSymbol;
  }

  /**
   * The child runs its full visit on the same term, so a child failure propagates as VisitFailure;
   * with name n and a child yielding symbol S, the result is Entry.make(n, S).
   */
  public  Object visitLight( Object any,  Introspector i) throws VisitFailure {
    tom.engine.adt.tomsignature.types.TomSymbol new_AstSymbol = (tom.engine.adt.tomsignature.types.TomSymbol) this._AstSymbol.visit(any, i);
    return tom.engine.adt.tomsignature.types.tomentry.Entry.make(_StrName, new_AstSymbol);
  }

  /**
   * Reads whatever subject the child left, casts it to TomSymbol and replaces it with the Entry;
   * returns the child's status if non-zero, otherwise 0.
   */
  public int visit( Introspector i) {
    int status = _AstSymbol.visit(i);
    if(status != 0) { return status; }
    tom.engine.adt.tomsignature.types.TomSymbol new_AstSymbol = (tom.engine.adt.tomsignature.types.TomSymbol) getEnvironment().getSubject();
    getEnvironment().setSubject(tom.engine.adt.tomsignature.types.tomentry.Entry.make(_StrName, new_AstSymbol));
    return 0;
  }
}

/*
 * Builds an EqualTerm expression from three sub-strategies that each compute one argument: a
 * TomType and two TomTerms. Each sub-strategy runs on the same input subject, in the order type,
 * first term, second term, and their results become the arguments of EqualTerm.make. The
 * environment path, visit(Introspector), passes results through the shared Environment subject and
 * reports failure as a status. visitLight instead calls each child's visit(any,i) and lets
 * VisitFailure propagate. The child accessors expose the three sub-strategies at indices 0 to 2 so
 * a traversal can rewrite them.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EqualTerm implements Strategy  {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 3;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._TomType;
      case 1: return this._Kid1;
      case 2: return this._Kid2;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Casts to Strategy, so a child that is not a Strategy raises ClassCastException; the same
   * instance is returned after the change.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._TomType = (Strategy) child; break;
      case 1: this._Kid1 = (Strategy) child; break;
      case 2: this._Kid2 = (Strategy) child; break;
      default: throw new IndexOutOfBoundsException();
    }
    return this;
  }

  public Visitable[] getChildren() {
    Visitable[] children=new Visitable[3];
    children[0] = this._TomType;
    children[1] = this._Kid1;
    children[2] = this._Kid2;
    return children;
  }

  /**
   * Needs at least three entries: extra entries are ignored, and a shorter array raises
   * ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._TomType = (tom.library.sl.Strategy) children[0];
    this._Kid1 = (tom.library.sl.Strategy) children[1];
    this._Kid2 = (tom.library.sl.Strategy) children[2];
    return this;
  }

  public Visitable visit(Environment env) throws VisitFailure {
    return (Visitable) this.visit(env, VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) this.visit(any, VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) this.visitLight(any, VisitableIntrospector.getInstance());
  }

  /**
   * AbstractStrategy.init attaches env here before visit(i) reads it through getEnvironment.
   */
  public Object visit(Environment env, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, env);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return this.environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }

  /**
   * Wraps any in a fresh Environment as its root, replacing whatever environment this instance
   * held from an earlier call.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    this.getEnvironment().setRoot(any);
    int status = this.visit(i);
    if(status == Environment.SUCCESS) {
      return this.getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  /**
   * Produces the type argument. The results of all three fields are cast without checks, so a
   * result of the wrong type fails with ClassCastException.
   */
  private Strategy _TomType;
  private Strategy _Kid1;
  private Strategy _Kid2;

  public Make_EqualTerm(Strategy _TomType, Strategy _Kid1, Strategy _Kid2) {
    this._TomType = _TomType;
    this._Kid1 = _Kid1;
    this._Kid2 = _Kid2;
  }

  /**
   * Each child sees the original any, not the previous child's result, and a child failure
   * surfaces as the VisitFailure thrown by its visit call.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    tom.engine.adt.tomtype.types.TomType new_TomType = (tom.engine.adt.tomtype.types.TomType) _TomType.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Kid1 = (tom.engine.adt.tomterm.types.TomTerm) _Kid1.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Kid2 = (tom.engine.adt.tomterm.types.TomTerm) _Kid2.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.EqualTerm.make(new_TomType,new_Kid1,new_Kid2);
  }

  public int visit(Introspector i) {
    // Saved because each child replaces the environment subject with its result; restoring it
    // before the next child gives every child the same input.
    Object subject = getEnvironment().getSubject();
    int status = _TomType.visit(i);
    // On failure the status is returned at once, and the subject is left as the failing child set
    // it. For example, if _Kid1 fails, _Kid2 never runs and no EqualTerm is built.
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomtype.types.TomType new_TomType = (tom.engine.adt.tomtype.types.TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Kid1.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_Kid1 = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Kid2.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_Kid2 = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();

    // Returns SUCCESS only if every child succeeded.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.EqualTerm.make(new_TomType,new_Kid1,new_Kid2));

    return Environment.SUCCESS;
  }
}

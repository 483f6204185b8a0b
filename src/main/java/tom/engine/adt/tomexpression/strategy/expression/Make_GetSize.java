/*
 * Builds a GetSize expression from two sub-strategies, one for the TomName argument and one for
 * the TomTerm argument. Both are applied to the same input, name first, and their results are
 * passed to GetSize.make. visit(Introspector) goes through the Environment subject and reports
 * failure by status. visitLight calls each child directly and lets VisitFailure propagate.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GetSize implements Strategy  {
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

  /**
   * In every accessor, index 0 is the name strategy and index 1 the variable strategy.
   */
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Opname;
      case 1: return this._Variable;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Opname = (Strategy) child; break;
      case 1: this._Variable = (Strategy) child; break;
      default: throw new IndexOutOfBoundsException();
    }
    return this;
  }

  public Visitable[] getChildren() {
    Visitable[] children=new Visitable[2];
    children[0] = this._Opname;
    children[1] = this._Variable;
    return children;
  }

  /**
   * Only entries 0 and 1 are read. An array with a single entry raises
   * ArrayIndexOutOfBoundsException after _Opname has already been changed.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (tom.library.sl.Strategy) children[0];
    this._Variable = (tom.library.sl.Strategy) children[1];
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
   * If either child fails, VisitFailure is thrown and env keeps whatever subject the failing child
   * left.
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
   * The visit methods call both fields, so a null field raises NullPointerException when it is
   * visited.
   */
  private Strategy _Opname;
  private Strategy _Variable;

  public Make_GetSize(Strategy _Opname, Strategy _Variable) {
    this._Opname = _Opname;
    this._Variable = _Variable;
  }

  /**
   * _Opname runs first, and a VisitFailure from it means _Variable is never called.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    tom.engine.adt.tomname.types.TomName new_Opname = (tom.engine.adt.tomname.types.TomName) _Opname.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Variable = (tom.engine.adt.tomterm.types.TomTerm) _Variable.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GetSize.make(new_Opname,new_Variable);
  }

  public int visit(Introspector i) {
    // Restored before _Variable runs, so _Variable sees this original subject and not the TomName
    // that _Opname left in the environment.
    Object subject = getEnvironment().getSubject();
    int status = _Opname.visit(i);
    // A failure status from _Opname is returned unchanged, and no GetSize is built.
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomname.types.TomName new_Opname = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_Variable = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();

    // Returns SUCCESS only if both children succeeded.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GetSize.make(new_Opname,new_Variable));

    return Environment.SUCCESS;
  }
}

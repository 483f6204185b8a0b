/*
 * Builds a GetElement expression out of four sub-strategies that compute, in order, a TomName, a
 * TomType and two TomTerms. Every sub-strategy is applied to the same input subject, and its
 * result fills the matching argument of GetElement.make. The environment-based visit(Introspector)
 * passes results through the Environment subject and stops at the first failing status. visitLight
 * calls each child directly and relies on VisitFailure. Indices 0 to 3 of the child accessors map
 * to the name, codomain, variable and index strategies, letting traversals replace them.
 */
package tom.engine.adt.tomexpression.strategy.expression;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_GetElement implements Strategy  {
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
    // Matches the four indices accepted by getChildAt and setChildAt and the length of the array
    // from getChildren.
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._Opname;
      case 1: return this._Codomain;
      case 2: return this._Variable;
      case 3: return this._Index;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Replaces one sub-strategy in place. Index 4 or any negative index throws
   * IndexOutOfBoundsException before anything is assigned.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: this._Opname = (Strategy) child; break;
      case 1: this._Codomain = (Strategy) child; break;
      case 2: this._Variable = (Strategy) child; break;
      case 3: this._Index = (Strategy) child; break;
      default: throw new IndexOutOfBoundsException();
    }
    return this;
  }

  public Visitable[] getChildren() {
    Visitable[] children=new Visitable[4];
    children[0] = this._Opname;
    children[1] = this._Codomain;
    children[2] = this._Variable;
    children[3] = this._Index;
    return children;
  }

  /**
   * Reads entries 0 to 3 in the order used by getChildren, so passing back an array from
   * getChildren restores the same strategies.
   */
  public Visitable setChildren(Visitable[] children) {
    this._Opname = (tom.library.sl.Strategy) children[0];
    this._Codomain = (tom.library.sl.Strategy) children[1];
    this._Variable = (tom.library.sl.Strategy) children[2];
    this._Index = (tom.library.sl.Strategy) children[3];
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
   * The result comes from the environment root; if any child fails, this throws VisitFailure
   * instead of returning.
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
   * Held as strategies rather than values, so each argument is recomputed against whatever subject
   * is visited.
   */
  private Strategy _Opname;
  private Strategy _Codomain;
  private Strategy _Variable;
  private Strategy _Index;

  public Make_GetElement(Strategy _Opname, Strategy _Codomain, Strategy _Variable, Strategy _Index) {
    this._Opname = _Opname;
    this._Codomain = _Codomain;
    this._Variable = _Variable;
    this._Index = _Index;
  }

  /**
   * Runs the four children in field order with the same any. If the third child throws
   * VisitFailure, the fourth is never called and nothing is built.
   */
  public Object visitLight(Object any,Introspector i) throws VisitFailure {
    tom.engine.adt.tomname.types.TomName new_Opname = (tom.engine.adt.tomname.types.TomName) _Opname.visit(any,i);
    tom.engine.adt.tomtype.types.TomType new_Codomain = (tom.engine.adt.tomtype.types.TomType) _Codomain.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Variable = (tom.engine.adt.tomterm.types.TomTerm) _Variable.visit(any,i);
    tom.engine.adt.tomterm.types.TomTerm new_Index = (tom.engine.adt.tomterm.types.TomTerm) _Index.visit(any,i);
    return tom.engine.adt.tomexpression.types.expression.GetElement.make(new_Opname,new_Codomain,new_Variable,new_Index);
  }

  public int visit(Introspector i) {
    // Kept so the subject can be reset after each child, because each child leaves its own result
    // in the subject.
    Object subject = getEnvironment().getSubject();
    int status = _Opname.visit(i);
    // A non-SUCCESS status from _Opname is passed up unchanged, and the three remaining children
    // are skipped.
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomname.types.TomName new_Opname = (tom.engine.adt.tomname.types.TomName) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Codomain.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomtype.types.TomType new_Codomain = (tom.engine.adt.tomtype.types.TomType) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Variable.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    tom.engine.adt.tomterm.types.TomTerm new_Variable = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Index.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    // No reset follows the last child because the subject is overwritten with the built GetElement
    // right after.
    tom.engine.adt.tomterm.types.TomTerm new_Index = (tom.engine.adt.tomterm.types.TomTerm) getEnvironment().getSubject();

    // Returns SUCCESS only if all four children succeeded.
    getEnvironment().setSubject(tom.engine.adt.tomexpression.types.expression.GetElement.make(new_Opname,new_Codomain,new_Variable,new_Index));

    return Environment.SUCCESS;
  }
}

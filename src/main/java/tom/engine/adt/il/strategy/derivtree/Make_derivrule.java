/*
 * Builds a derivrule node from a fixed name and three child strategies, _Post, _Pre and _Cond,
 * each applied to the same input. The results are cast to Deriv, DerivTree and Seq, in that order,
 * and passed to derivrule.make with the name. visitLight works directly on the raw object.
 * visit(Introspector) works through the shared environment subject and replaces it with the built
 * node. The two public visit entry points prepare the environment and turn a non-zero status into
 * a VisitFailure.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.DerivTree;
import tom.engine.adt.il.types.Seq;
import tom.engine.adt.il.types.derivtree.derivrule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_derivrule implements Strategy {
  protected Environment environment;
  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    }
    throw new RuntimeException("environment not initialized");
  }
  /**
   * The name is a plain String rather than a strategy, so it is not counted as a child.
   */
  public int getChildCount() {
    return 3;
  }
  /**
   * Index 0 is _Post, 1 is _Pre and 2 is _Cond; the constructor and setChildren use the same
   * order.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Post;
      case 1: return _Pre;
      case 2: return _Cond;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Post = (Strategy) child; return this;
      case 1: _Pre = (Strategy) child; return this;
      case 2: _Cond = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] array = {_Post, _Pre, _Cond};
    return array;
  }
  /**
   * Needs at least three elements, each a Strategy, or an array index or cast exception is thrown
   * partway through and leaves the earlier fields already replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _Post = (Strategy) children[0];
    _Pre = (Strategy) children[1];
    _Cond = (Strategy) children[2]; 
    return this;
  }
  public Visitable visit(Environment envt)
      throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any)
      throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }
  public Visitable visitLight(Visitable any)
      throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Uses the caller's environment, so a success returns that environment's root.
   */
  public java.lang.Object visit(final Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    } 
    throw new VisitFailure();
  }

  /**
   * Wraps the raw object as the root of a new Environment before running the environment-based
   * visit.
   */
  public java.lang.Object visit(java.lang.Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } 
    throw new VisitFailure();
  }
  /**
   * Copied unchanged into every node this strategy builds; traversals of the children never touch
   * it.
   */
  private String _Name;
  private Strategy _Post;
  private Strategy _Pre;
  private Strategy _Cond;

  public Make_derivrule(String _Name, final Strategy _Post, final Strategy _Pre, final Strategy _Cond) {
    this._Name = _Name;
    this._Post = _Post;
    this._Pre = _Pre;
    this._Cond = _Cond;
  }
  /**
   * The children run in order on the same object; if one throws VisitFailure, the later ones are
   * not run.
   */
  public java.lang.Object visitLight(java.lang.Object any, Introspector i) throws VisitFailure {
    Deriv new_Post = (Deriv)_Post.visit(any,i); 
    DerivTree new_Pre = (DerivTree)_Pre.visit(any,i); 
    Seq new_Cond = (Seq)_Cond.visit(any,i); 
    return derivrule.make(_Name,new_Post,new_Pre,new_Cond);
  }
  /**
   * Children run in the order _Post, _Pre, _Cond, and the subject is reset between them. Each
   * child therefore starts from the original subject. Returns the first non-zero child status,
   * otherwise 0.
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _Post.visit(i);
    if(status != 0) { return status; }
    Deriv new_Post = (Deriv)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Pre.visit(i);
    if(status != 0) { return status; }
    DerivTree new_Pre = (DerivTree)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Cond.visit(i);
    if(status != 0) { return status; }
    Seq new_Cond = (Seq)getEnvironment().getSubject();
    // Reached only after all three children return 0, so the built node always has all three
    // parts.
    getEnvironment().setSubject(derivrule.make(_Name,new_Post,new_Pre,new_Cond));
    return 0;
  }
}

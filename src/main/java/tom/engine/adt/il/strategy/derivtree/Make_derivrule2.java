/*
 * Builds a derivrule2 node from a fixed name and four child strategies, _Post, _Pre, _Pre2 and
 * _Cond, each applied to the same input. This follows the derivrule builder but adds a second
 * DerivTree argument. The results are cast to Deriv, DerivTree, DerivTree and Seq and passed to
 * derivrule2.make with the name. visitLight works on the raw object. visit(Introspector) works
 * through the shared environment subject. The public visit entry points create or adopt an
 * environment and raise VisitFailure on a non-zero status.
 */
package tom.engine.adt.il.strategy.derivtree;

import tom.engine.adt.il.types.Deriv;
import tom.engine.adt.il.types.DerivTree;
import tom.engine.adt.il.types.Seq;
import tom.engine.adt.il.types.derivtree.derivrule2;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_derivrule2 implements Strategy {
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
   * Counts the four strategies only; _Name is stored separately and never exposed as a child.
   */
  public int getChildCount() {
    return 4;
  }
  /**
   * _Pre2 sits at index 2, between _Pre and _Cond, so a child index written for the three-child
   * derivrule builder points at a different field here.
   */
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Post;
      case 1: return _Pre;
      case 2: return _Pre2;
      case 3: return _Cond;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: _Post = (Strategy) child; return this;
      case 1: _Pre = (Strategy) child; return this;
      case 2: _Pre2 = (Strategy) child; return this;
      case 3: _Cond = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }
  public Visitable[] getChildren() {
    Visitable[] array = {_Post, _Pre, _Pre2, _Cond};
    return array;
  }
  /**
   * Reads four elements in child-index order; a shorter array throws
   * ArrayIndexOutOfBoundsException after some fields have already been replaced.
   */
  public Visitable setChildren(Visitable[] children) {
    _Post = (Strategy) children[0];
    _Pre = (Strategy) children[1];
    _Pre2 = (Strategy) children[2];
    _Cond = (Strategy) children[3]; 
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
   * Adopts the given environment; success returns its root and failure becomes a VisitFailure
   * without a message.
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
   * A fresh Environment rooted at the given object keeps this call independent of any environment
   * set earlier.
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
  private String _Name;
  private Strategy _Post;
  private Strategy _Pre;
  private Strategy _Pre2;
  private Strategy _Cond;

  public Make_derivrule2(String _Name, final Strategy _Post, final Strategy _Pre, final Strategy _Pre2, final Strategy _Cond) {
    this._Name = _Name;
    this._Post = _Post;
    this._Pre = _Pre;
    this._Pre2 = _Pre2;
    this._Cond = _Cond;
  }
  /**
   * Both _Pre and _Pre2 must produce a DerivTree; the first child that throws stops the build, and
   * the children after it are not run.
   */
  public java.lang.Object visitLight(java.lang.Object any, Introspector i) throws VisitFailure {
    Deriv new_Post = (Deriv)_Post.visit(any,i); 
    DerivTree new_Pre = (DerivTree)_Pre.visit(any,i); 
    DerivTree new_Pre2 = (DerivTree)_Pre2.visit(any,i); 
    Seq new_Cond = (Seq)_Cond.visit(any,i); 
    return derivrule2.make(_Name,new_Post,new_Pre,new_Pre2,new_Cond);
  }
  /**
   * Children run in the order _Post, _Pre, _Pre2, _Cond, and the subject is reset between them.
   * Each child therefore starts from the original subject. Returns the first non-zero child
   * status, otherwise 0.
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
    status = _Pre2.visit(i);
    if(status != 0) { return status; }
    // Saved before the subject is reset, because _Cond would otherwise start from _Pre2's output
    // instead of the original subject.
    DerivTree new_Pre2 = (DerivTree)getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _Cond.visit(i);
    if(status != 0) { return status; }
    Seq new_Cond = (Seq)getEnvironment().getSubject();
    // The node is built only when all four statuses were 0, so none of its arguments comes from a
    // failed child.
    getEnvironment().setSubject(derivrule2.make(_Name,new_Post,new_Pre,new_Pre2,new_Cond));
    return 0;
  }
}

/*
 * Builds a ConsTermList whose head and tail come from two child strategies, each run on the same
 * input subject. The light path calls visit on both children and combines their results. The
 * environment path runs each child's visit(Introspector), restoring the original subject between
 * them. It replaces the subject with the new cons cell only if both children return status 0, and
 * otherwise passes the child's status straight back.
 */
package tom.gom.adt.rule.strategy.termlist;

import tom.gom.adt.rule.types.Term;
import tom.gom.adt.rule.types.TermList;
import tom.gom.adt.rule.types.termlist.ConsTermList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsTermList implements Strategy {

  /**
   * Bound by AbstractStrategy.init or setEnvironment before a status-based visit; getEnvironment
   * throws while it is null.
   */
  protected Environment environment;
  private Strategy _HeadTermList;
  private Strategy _TailTermList;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }
  public Environment getEnvironment() {
    if(environment!= null) { return environment; }
    else { throw new RuntimeException("environment not initialized");}
  }

  public int getChildCount() {
    return 2;
  }
  /**
   * Index 0 is the head strategy and index 1 the tail strategy; any other index throws
   * IndexOutOfBoundsException.
   */
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return this._HeadTermList;
      case 1: return this._TailTermList;
    }
    throw new IndexOutOfBoundsException();
  }
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      // A child that is not a Strategy fails here with ClassCastException.
      case 0: this._HeadTermList = (Strategy) child; return this;
      case 1: this._TailTermList = (Strategy) child; return this;
    }
    throw new IndexOutOfBoundsException();
  }
  public Visitable[] getChildren() {
    Visitable array[] = { _HeadTermList, _TailTermList };
    return array;
  }
  /**
   * Reads only the first two entries; a shorter array throws ArrayIndexOutOfBoundsException.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadTermList = (Strategy) children[0];
    this._TailTermList = (Strategy) children[1];
    return this;
  }

  public Visitable visit(Environment envt) throws VisitFailure {
    return (Visitable) visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws VisitFailure {
    return (Visitable) visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws VisitFailure {
    return (Visitable) visitLight(any,VisitableIntrospector.getInstance());
  }

  /**
   * Binds this strategy to the given environment, then returns its root on status 0 or throws
   * VisitFailure.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  /**
   * Wraps the plain object as root of a new Environment so the status-based visit can run on it.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }
    
  public Make_ConsTermList(Strategy _HeadTermList, Strategy _TailTermList) {

    this._HeadTermList = _HeadTermList;
    this._TailTermList = _TailTermList;
  }

  /**
   * Both children see the same input. A head result that is not a Term, or a tail result that is
   * not a TermList, raises ClassCastException, and a child's VisitFailure propagates uncaught.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    Term new_HeadTermList = (Term)this._HeadTermList.visit(any,i);
    TermList new_TailTermList = (TermList)this._TailTermList.visit(any,i);

    return ConsTermList.make(new_HeadTermList,new_TailTermList);
  }
  
  public int visit(Introspector i) {
    // Saves the subject because the head strategy may replace it, so the tail can be given the
    // same input. For example, if the head turns x into a and the tail turns x into L, the subject
    // becomes ConsTermList(a, L).
    Object subject = getEnvironment().getSubject();
    int status = _HeadTermList.visit(i);
    if(status != 0) { return status; }
    Term new_HeadTermList = (Term) getEnvironment().getSubject();
    getEnvironment().setSubject(subject);
    status = _TailTermList.visit(i);
    if(status != 0) { return status; }
    TermList new_TailTermList = (TermList) getEnvironment().getSubject();

    getEnvironment().setSubject(ConsTermList.make(new_HeadTermList,new_TailTermList));
    // Returns 0 only when both children reported success.
    return 0;
  }

}

/*
 * Builds a ConsLabelList cell whose head and tail come from two child strategies, both run against
 * the same input term. visitLight calls each child's visit on the input and combines the results.
 * visit(Introspector) does the same through the environment's subject, restoring the subject
 * between the two children and stopping at the first non-zero status. The children are exposed as
 * index 0 (head) and index 1 (tail), so generic traversal can read or replace them.
 */
package tom.library.adt.bytecode.strategy.tlabellist;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.TLabelList;
import tom.library.adt.bytecode.types.tlabellist.ConsLabelList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsLabelList implements Strategy {

  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if(this.environment!=null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() { 
    return 2; 
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return this._HeadLabelList;
      case 1: return this._TailLabelList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      // The cast accepts only Strategy children; any other Visitable throws ClassCastException
      // here.
      case 0: this._HeadLabelList = (Strategy)child; return this;
      case 1: this._TailLabelList = (Strategy)child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] args = new Visitable[2];
    args[0] = this._HeadLabelList;
    args[1] = this._TailLabelList;
    return args;
  }

  /**
   * Expects at least two entries: index 0 becomes the head strategy and index 1 the tail.
   */
  public Visitable setChildren(Visitable[] children) {
    this._HeadLabelList = (Strategy)children[0];
    this._TailLabelList = (Strategy)children[1];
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

  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);

    int status = visit(i);
    if(status == 0) {
      return environment.getRoot();
    }
    throw new VisitFailure();
  }

  public Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

    int status = visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    }
    throw new VisitFailure();
  }

  private Strategy _HeadLabelList;
  private Strategy _TailLabelList;
  /**
  * The constructor of the Make_ConsLabelList class
  */
  public Make_ConsLabelList(Strategy _HeadLabelList, Strategy _TailLabelList) {
    this._HeadLabelList = _HeadLabelList;
    this._TailLabelList = _TailLabelList;
  }
  /**
  * Returns the phylum built by the constructor Make_ConsLabelList.
  */

  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    // Each child gets the original input, not the other child's output. With Make_Label(3) and
    // Make_EmptyLabelList as children, the result is ConsLabelList.make(Label.make(3),
    // EmptyLabelList.make()) whatever any is. The casts throw ClassCastException if a child yields
    // a term of the wrong sort.
    TLabel new_HeadLabelList = (TLabel)this._HeadLabelList.visit(any,i);
    TLabelList new_TailLabelList = (TLabelList)this._TailLabelList.visit(any,i);
    return ConsLabelList.make(new_HeadLabelList, new_TailLabelList);
  }

  public int visit(Introspector i) {
    // Saved so that the tail child starts from the same subject the head child saw.
    Object subject = getEnvironment().getSubject();
    int status = this._HeadLabelList.visit(i);
    if(status != 0) {
      return status;
    }
    // The head child leaves its result as the subject, so the result is read back here before the
    // subject is reset.
    TLabel new_HeadLabelList = (TLabel)getEnvironment().getSubject();

    getEnvironment().setSubject(subject);
    status = this._TailLabelList.visit(i);
    if(status != 0) {
      return status;
    }
    TLabelList new_TailLabelList = (TLabelList)getEnvironment().getSubject();

    // Replaces the subject with the new cell and returns 0.
    getEnvironment().setSubject(ConsLabelList.make(new_HeadLabelList,new_TailLabelList));
    return 0;
  }
}

/*
 * Builds a ConsAccessList cell from two child strategies, head and tail, run against the same
 * input. The environment visit saves the subject, runs head and takes the resulting subject as the
 * head value. It then restores the subject, runs tail the same way, and installs the new cell as
 * the subject. visitLight follows the same order but runs each child through its own visit(Object,
 * Introspector).
 */
package tom.library.adt.bytecode.strategy.taccesslist;

import tom.library.adt.bytecode.types.TAccess;
import tom.library.adt.bytecode.types.TAccessList;
import tom.library.adt.bytecode.types.taccesslist.ConsAccessList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsAccessList implements Strategy {
  protected Environment environment;

  public void setEnvironment(Environment env) {
    this.environment = env;
  }

  public Environment getEnvironment() {
    if (environment != null) { return environment; }
    throw new RuntimeException("environment not initialized");
  }

  /**
   * Child 0. Its result must be a TAccess, or the casts in visit and visitLight throw
   * ClassCastException.
   */
  private Strategy _HeadAccessList;
  /**
   * Child 1. Its result must be a TAccessList.
   */
  private Strategy _TailAccessList;
  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _HeadAccessList;
      case 1: return _TailAccessList;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 is head and index 1 is tail. The child is cast to Strategy, so a non-strategy
   * Visitable throws ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: _HeadAccessList = (Strategy) child; return this;
      case 1: _TailAccessList = (Strategy) child; return this;
      default: throw new IndexOutOfBoundsException();
    }
  }


  public Visitable[] getChildren() {
    
    return new Visitable[]{_HeadAccessList, _TailAccessList};
  }

  /**
   * Only children[0] and children[1] are read. A shorter array throws
   * ArrayIndexOutOfBoundsException, and extra elements are ignored.
   */
  public Visitable setChildren(Visitable[] children) {
    
    _HeadAccessList = (Strategy) children[0];
    _TailAccessList = (Strategy) children[1];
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
   * Uses AbstractStrategy.init on the given environment, whereas the leaf strategies only assign
   * the field.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, envt);
    int status = visit(i);
    if(status == 0) {
      return (Object) environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  public  Object visit(Object any, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this, new Environment());
    getEnvironment().setRoot(any);

   
    int status = visit(i);
    if(status == 0) {
      return (Object) getEnvironment().getRoot();
    } else { 
      throw new VisitFailure();
    }
  }

  /**
   * Both children are stored as given, with no null check. A null child fails only when it is
   * first visited.
   */
  public Make_ConsAccessList(Strategy _HeadAccessList,Strategy _TailAccessList) {
    this._HeadAccessList = _HeadAccessList;
    this._TailAccessList = _TailAccessList;
  }
  /**
   * Each child runs its full visit on the same any, each in its own fresh environment. A failing
   * child surfaces as VisitFailure before any cell is built.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TAccess new_HeadAccessList = (TAccess)  _HeadAccessList.visit(any,i);
    TAccessList new_TailAccessList = (TAccessList)  _TailAccessList.visit(any,i);
    return ConsAccessList.make(new_HeadAccessList,new_TailAccessList);
  }



  /**
   * For example, with head Make_SYNTHETIC and tail Make_EmptyAccessList: head sets the subject to
   * SYNTHETIC and returns 0. The saved subject is then restored, tail sets EmptyAccessList and
   * returns 0, and the subject becomes ConsAccessList(SYNTHETIC, EmptyAccessList).
   */
  public int visit(Introspector i) {
    Object subject = getEnvironment().getSubject();
    int status = _HeadAccessList.visit(i);
    // On a head failure the tail never runs, and the subject stays as the head strategy left it.
    if (status != 0) { return status; }
       TAccess new_HeadAccessList = (TAccess)  getEnvironment().getSubject();
    // The tail strategy starts from the original subject, not from the subject the head left
    // behind.
    getEnvironment().setSubject(subject);
    status = _TailAccessList.visit(i);
    // A tail failure also returns at once, leaving the tail's subject in place without building a
    // cell.
    if (status != 0) { return status; }
       TAccessList new_TailAccessList = (TAccessList)  getEnvironment().getSubject();
    // The subject is replaced by the new cell and success is reported.
    getEnvironment().setSubject(ConsAccessList.make(new_HeadAccessList,new_TailAccessList));
    return 0;  }



}

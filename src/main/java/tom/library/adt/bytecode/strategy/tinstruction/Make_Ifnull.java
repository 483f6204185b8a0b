/*
 * Turns the TLabel yielded by its one child strategy _label into an Ifnull term.
 * visit(Introspector) runs the child against the shared environment and then replaces the subject
 * with the new term. visitLight does this on a plain object and returns the term. The outer visit
 * overloads set up an environment, call visit(Introspector) and convert a non-zero status into
 * VisitFailure.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.tinstruction.Ifnull;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Ifnull implements Strategy  {


  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment=env; }
  public Environment getEnvironment() {
    if(environment!=null) {
      return environment;
    } else {
      // Reached if the environment is read before any has been installed.
      throw new RuntimeException("environment not initialized");
    }
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _label;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: 
        // The cast throws ClassCastException for a non-Strategy child, and _label is not changed.
        _label= (Strategy) child; 
        return this;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    // A new array on each call, so storing into it does not affect _label.
    Visitable[] tmp=new Visitable[1];
    tmp[0]=_label;
    return tmp;
  }

  public Visitable setChildren(Visitable[] children) {
    this._label=(Strategy) children[0];
    return this;
  }



  public Visitable visit(Environment envt) throws tom.library.sl.VisitFailure {
    return (Visitable)this.visit(envt,VisitableIntrospector.getInstance());
  }

  public Visitable visit(Visitable any) throws tom.library.sl.VisitFailure {
    return (Visitable)this.visit(any,VisitableIntrospector.getInstance());
  }

  public Visitable visitLight(Visitable any) throws tom.library.sl.VisitFailure {
    return (Visitable)this.visitLight(any,VisitableIntrospector.getInstance());
  }

  public Object visit(Environment envt, Introspector i) throws tom.library.sl.VisitFailure {
    // init precedes visit(i) because visit(i) works through getEnvironment, which throws while
    // unset.
    AbstractStrategy.init(this,envt);
    int status=visit(i);
    if(status == 0) {
      return environment.getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }

  public Object visit(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    // Each call builds a new environment whose root is any; when status is 0 the rewritten root is
    // returned.
    AbstractStrategy.init(this,new Environment());
    getEnvironment().setRoot(any);
    int status=visit(i);
    if(status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new tom.library.sl.VisitFailure();
    }
  }


  private Strategy _label;

  /**
    * Make_Ifnull constructor
    * @param _label projection argument
    */
  public Make_Ifnull(Strategy _label) {
    this._label=_label;
  }

  public Object visitLight(Object any, Introspector i) throws tom.library.sl.VisitFailure {
    // A VisitFailure from the child's own full visit propagates; a result that is not a TLabel
    // fails the cast.
    TLabel new_label =(TLabel)_label.visit(any,i);
    return Ifnull.make(new_label);
  }

  public int visit(Introspector i) {
     int status = _label.visit(i);
     if(status != 0) {
       // Failure codes from the child go up unchanged, and no Ifnull term is built.
       return status;
     }
        // Example: the child leaves L as the subject, it becomes Ifnull.make(L), and 0 is
        // returned.
        TLabel new_label =(TLabel)getEnvironment().getSubject();
    getEnvironment().setSubject(Ifnull.make(new_label));

    return 0;
  }
}

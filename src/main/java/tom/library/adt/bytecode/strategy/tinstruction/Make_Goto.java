/*
 * Wraps a TLabel produced by the label child strategy in a Goto node. visit(Introspector) runs
 * label on the shared Environment, then replaces the current subject with Goto.make of what label
 * left there. The Environment and object overloads bind an environment first and turn a nonzero
 * status into VisitFailure. visitLight skips the environment and returns the Goto directly.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TLabel;
import tom.library.adt.bytecode.types.tinstruction.Goto;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Goto implements Strategy
{
  protected Environment environment;
  public void setEnvironment(Environment env) { this.environment = env; }
  /**
   * Every environment-based path reads through here, so calling visit(Introspector) before
   * setEnvironment or init fails with this RuntimeException.
   */
  public Environment getEnvironment() {
    if(this.environment != null) {
      return this.environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  }
  public int getChildCount() { return 1; }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: {
          return label ;
        }
      default : throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable child) {
    switch(index) {
      case 0: {
          // A child that is not a Strategy fails here with ClassCastException.
          this.label=(Strategy)child;
          return this;
        }
      default : throw new IndexOutOfBoundsException();
    }
  }

  public Visitable[] getChildren() {
    Visitable[] children = new Visitable[getChildCount()];
    children[0]= label ;
    return children;
  }

  public Visitable setChildren(Visitable[] children) {
    // Only the first element is read; an empty array throws ArrayIndexOutOfBoundsException and
    // extra elements are ignored.
    this.label= (Strategy) children[0] ;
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
public Object visit(Environment envt, Introspector i)
throws VisitFailure {
    // Uses AbstractStrategy.init rather than setEnvironment alone, because label is later visited
    // without an environment argument.
    tom.library.sl.AbstractStrategy.init(this,envt);
    if(this.visit(i)==0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
public Object visit(Object any, Introspector i)
throws VisitFailure {
    tom.library.sl.AbstractStrategy.init(this,new tom.library.sl.Environment());
    getEnvironment().setRoot(any);
    if(this.visit(i)==0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  private Strategy  label ;

  public Make_Goto( Strategy  label) {
    this.label=  label ;
  }
  public Object  visitLight(Object  any, Introspector i)
  throws VisitFailure {

     // The label result must be a TLabel or the cast throws ClassCastException; a VisitFailure
     // from label propagates unchanged.
     TLabel  new_label=  (TLabel )label.visit(any ,i) ;
    { return Goto.make(new_label);}
  }
  public int  visit(Introspector i)  {

    int status = label.visit(i) ;
    if(status != 0) {
      return status;
    }
     // After label succeeds, its output is read back as the environment's subject, since this path
     // returns only a status.
     TLabel  new_label=  (TLabel )getEnvironment().getSubject() ;
    {
    getEnvironment().setSubject(Goto.make(new_label));
    // Returns 0 once the subject is wrapped; a failure from label is returned before this.
    return 0; }
  }
}

/*
 * Produces an Invokestatic instruction from owner and name strings fixed at construction and a
 * child strategy that computes the method descriptor. The child is exposed as the single Visitable
 * child, so it can be inspected or replaced in place. A full visit installs the environment via
 * AbstractStrategy.init and runs the child in that environment. Only then is the subject, now the
 * descriptor, read and overwritten with the instruction. visitLight runs the child's visit(Object,
 * Introspector) on the input and wraps its return value.
 */
package tom.library.adt.bytecode.strategy.tinstruction;

import tom.library.adt.bytecode.types.TMethodDescriptor;
import tom.library.adt.bytecode.types.tinstruction.Invokestatic;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Invokestatic implements Strategy  {
  
  /**
   * Shared with the child: the child's output arrives here as subject, and the instruction
   * replaces it.
   */
  protected Environment environment;
  public void setEnvironment(Environment env) {
       this.environment=env;
  } 
  /**
   * Throws a RuntimeException if called before an environment is installed.
   */
  public Environment getEnvironment() {
    if (environment != null) {
      return (Environment)environment;
    } else {
      throw new RuntimeException("environment not initialized");
    }
  } 

  
  /**
   * A single child at index 0, the descriptor strategy.
   */
  public int getChildCount() {
    return 1; 
  }
  public Visitable getChildAt(int index) {
    switch (index) {
      case 0: return _methodDesc;      default: throw new IndexOutOfBoundsException(); 
    }
  }
  
  /**
   * Index 0 replaces the descriptor strategy and returns this. A non-Strategy child throws
   * ClassCastException.
   */
  public Visitable setChildAt(int index, Visitable child) {
    switch (index) {
      case 0: this._methodDesc=(Strategy)child;   
          return this;
      default: throw new IndexOutOfBoundsException(); 
    }
  }

  /**
   * A new array of length 1 containing the current descriptor strategy.
   */
  public Visitable[] getChildren() {
    Visitable[] _children = new Visitable[getChildCount()];
      _children[0]=_methodDesc;
    return _children;
  }

  /**
   * Uses element 0 only: an empty array throws ArrayIndexOutOfBoundsException, and later elements
   * are ignored.
   */
  public Visitable setChildren(Visitable[] _children) {
    this._methodDesc=(Strategy)_children[0];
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
   * Installs the caller's environment through AbstractStrategy.init. visit(i) then runs the child
   * and reads its subject from that same environment.
   */
  public Object visit(Environment envt, Introspector i) throws VisitFailure {
    AbstractStrategy.init(this,envt);
    int status = visit(i);
    if (status == 0) {
      return environment.getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  
  /**
   * Each call builds a new Environment rooted at the given object.
   */
  public Object visit(Object any, Introspector i) throws VisitFailure {
       AbstractStrategy.init(this,new Environment());
       getEnvironment().setRoot(any);
    int status = visit(i);
    if (status == 0) {
      return getEnvironment().getRoot();
    } else {
      throw new VisitFailure();
    }
  }
  
  /**
   * The owner and name strings are passed to Invokestatic.make unchanged, with no null check in
   * this class.
   */
  private String _owner;
private String _name;
private Strategy _methodDesc;
  public  Make_Invokestatic(String _owner,String _name,Strategy _methodDesc) {
    this._owner=_owner;
    this._name=_name;
    this._methodDesc=_methodDesc;
  }

  /**
   * The child's VisitFailure propagates unchanged, and a result that is not a TMethodDescriptor
   * fails the cast.
   */
  public Object visitLight(Object any, Introspector i) throws VisitFailure {
    TMethodDescriptor new_methodDesc =  (TMethodDescriptor) _methodDesc.visit(any,i); 
    return 
      Invokestatic.make(_owner,_name,new_methodDesc); 
  }

  /**
   * The child must run first. It leaves the descriptor in the shared environment's subject, which
   * is read back here and then overwritten with the instruction. Returns a non-zero child status
   * as is, otherwise 0.
   */
  public int visit(Introspector i) {

    int status = _methodDesc.visit(i);
    if(status != 0) { return status; }
    // The cast throws ClassCastException if the child's subject is not a TMethodDescriptor.
    TMethodDescriptor new_methodDesc =  (TMethodDescriptor) getEnvironment().getSubject();

    getEnvironment().setSubject(Invokestatic.make(_owner,_name,new_methodDesc)); 

    return 0;
  }
}

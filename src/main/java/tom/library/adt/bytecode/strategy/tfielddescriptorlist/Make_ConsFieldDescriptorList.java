/*
 * Builds a ConsFieldDescriptorList from the results of two child strategies, one producing the
 * head descriptor and one the tail list. Both children run against the same input, head first, and
 * a failure of the head stops the build before the tail runs. visitLight works on a bare object
 * through the children's own visit. visit(Introspector) works in place on the shared environment,
 * saving and restoring the subject between the children. The two environment-based entry points
 * wrap visit(Introspector), returning the environment root on success and throwing VisitFailure
 * otherwise.
 */
package tom.library.adt.bytecode.strategy.tfielddescriptorlist;

import tom.library.adt.bytecode.types.TFieldDescriptor;
import tom.library.adt.bytecode.types.TFieldDescriptorList;
import tom.library.adt.bytecode.types.tfielddescriptorlist.ConsFieldDescriptorList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsFieldDescriptorList implements  Strategy  {
	/**
	 * The environment is the shared state that visit(Introspector) reads and writes.
	 * getEnvironment throws RuntimeException until setEnvironment or one of the visit entry points
	 * has attached one. The two Strategy fields hold the head and tail builders given to the
	 * constructor.
	 */
	protected Environment environment;	public void setEnvironment(Environment env) {		environment = env;	}	public Environment getEnvironment() {		if(environment != null) { return environment; }		throw new RuntimeException("environment not initialized");	}  	private  Strategy  _HeadFieldDescriptorList;  	private  Strategy  _TailFieldDescriptorList;  
	/**
	 * Child index 0 is the head strategy and index 1 the tail; any other index throws
	 * IndexOutOfBoundsException. setChildren reads only the first two array entries, so an array
	 * shorter than two throws ArrayIndexOutOfBoundsException, and a child that is not a Strategy
	 * fails its cast. visit(Object, Introspector) creates a new Environment whose root is the
	 * given object before running visit(Introspector).
	 */
	public int getChildCount() {		return 2;	}  	public  Visitable  getChildAt(int index) {		switch(index) {		case 0: return ( Visitable )_HeadFieldDescriptorList;		case 1: return ( Visitable )_TailFieldDescriptorList;		default: throw new IndexOutOfBoundsException();		}	}	public  Visitable  setChildAt(int index, Visitable child) {		switch(index) {		case 0: _HeadFieldDescriptorList = ( Strategy )child; return this;		case 1: _TailFieldDescriptorList = ( Strategy )child; return this;		default: throw new IndexOutOfBoundsException();		}	}	public  Visitable [] getChildren() {		 Visitable [] result = new  Visitable [2];		result[0] = ( Visitable )_HeadFieldDescriptorList;		result[1] = ( Visitable )_TailFieldDescriptorList;		return result;	}	public  Visitable  setChildren( Visitable [] children) {_HeadFieldDescriptorList = ( Strategy )children[0];_TailFieldDescriptorList = ( Strategy )children[1];		return this;	}		public Visitable visit(Environment envt) throws VisitFailure {		return (Visitable) visit(envt, VisitableIntrospector.getInstance());	}		public Visitable visit(Visitable any) throws VisitFailure {		return (Visitable) visit(any, VisitableIntrospector.getInstance());	}	public Visitable visitLight(Visitable any) throws VisitFailure {		return (Visitable) visitLight(any, VisitableIntrospector.getInstance());	}  	public Object visit(Environment envt, Introspector i) throws VisitFailure {		AbstractStrategy.init(this,envt);		int status = visit(i);		if(status == Environment.SUCCESS) {			return environment.getRoot();		} else { throw new VisitFailure(); }	}		public Object visit(Object any, Introspector i) throws VisitFailure {	    AbstractStrategy.init(this,new Environment());		getEnvironment().setRoot(any);		int status = visit(i);		if(status == Environment.SUCCESS) {			return getEnvironment().getRoot();		} else { throw new VisitFailure(); }	}  

  public Make_ConsFieldDescriptorList( Strategy  _HeadFieldDescriptorList,  Strategy  _TailFieldDescriptorList) {
    super();
	  this._HeadFieldDescriptorList= _HeadFieldDescriptorList;	  this._TailFieldDescriptorList= _TailFieldDescriptorList;  }

  /**
   * Both children receive the original any, not each other's output. A VisitFailure from the head
   * propagates before the tail runs. A head result that is not a TFieldDescriptor, or a tail
   * result that is not a TFieldDescriptorList, throws ClassCastException.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {

        TFieldDescriptor  new_HeadFieldDescriptorList = ( TFieldDescriptor ) _HeadFieldDescriptorList.visit(any,introspector);

        TFieldDescriptorList  new_TailFieldDescriptorList = ( TFieldDescriptorList ) _TailFieldDescriptorList.visit(any,introspector);

    return (( Visitable )ConsFieldDescriptorList.make(new_HeadFieldDescriptorList, new_TailFieldDescriptorList));
  }
  public int visit(Introspector introspector) {
  
      // The head runs first, and each child's result is read from the subject straight after it
      // runs. Both children start from the same subject. On success the new Cons replaces the
      // subject and SUCCESS is returned; otherwise the failing status is returned.
      Object subject = getEnvironment().getSubject();
      int status = _HeadFieldDescriptorList.visit(introspector);
      // On this early return the subject is left as the head strategy set it, since the saved
      // subject is only restored on success.
      if(status != Environment.SUCCESS) { return status; }
      TFieldDescriptor  new_HeadFieldDescriptorList = ( TFieldDescriptor ) getEnvironment().getSubject();
      // Restoring the saved subject lets the tail start from the same term as the head; without
      // it, the tail would run on the head's output.
      getEnvironment().setSubject(subject);
      status = _TailFieldDescriptorList.visit(introspector);
      // If the tail fails, the subject stays as the tail left it and no Cons is built.
      if(status != Environment.SUCCESS) { return status; }
      // The new Cons replaces the subject in place, so the caller reads it back from the
      // environment; the return value carries only the status.
      TFieldDescriptorList  new_TailFieldDescriptorList = ( TFieldDescriptorList ) getEnvironment().getSubject();    getEnvironment().setSubject((( Visitable )ConsFieldDescriptorList.make(new_HeadFieldDescriptorList, new_TailFieldDescriptorList)));      return Environment.SUCCESS;
  }

}

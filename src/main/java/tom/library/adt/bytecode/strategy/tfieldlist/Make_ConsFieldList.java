/*
 * Builds a ConsFieldList from the results of two child strategies, one producing the head field
 * and one the tail list. Both children run against the same input, head first, and a head failure
 * ends the build before the tail runs. visitLight works on a bare object through the children's
 * own visit. visit(Introspector) works in place on the shared environment, saving the subject and
 * restoring it between the children. The environment-based entry points wrap visit(Introspector),
 * returning the root on success and throwing VisitFailure otherwise.
 */
package tom.library.adt.bytecode.strategy.tfieldlist;

import tom.library.adt.bytecode.types.TField;
import tom.library.adt.bytecode.types.TFieldList;
import tom.library.adt.bytecode.types.tfieldlist.ConsFieldList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsFieldList implements  Strategy  {
	/**
	 * visit(Introspector) reads and writes the environment as shared state. getEnvironment throws
	 * RuntimeException until setEnvironment or a visit entry point has attached one. The two
	 * Strategy fields hold the head and tail builders passed to the constructor.
	 */
	protected Environment environment;	public void setEnvironment(Environment env) {		environment = env;	}	public Environment getEnvironment() {		if(environment != null) { return environment; }		throw new RuntimeException("environment not initialized");	}  	private  Strategy  _HeadFieldList;  	private  Strategy  _TailFieldList;  
	/**
	 * Index 0 is the head strategy and index 1 the tail; other indexes throw
	 * IndexOutOfBoundsException. setChildren reads only array entries 0 and 1, so a shorter array
	 * throws ArrayIndexOutOfBoundsException, and a non-Strategy child fails its cast.
	 * visit(Object, Introspector) sets up a new Environment rooted at the given object before
	 * calling visit(Introspector).
	 */
	public int getChildCount() {		return 2;	}  	public  Visitable  getChildAt(int index) {		switch(index) {		case 0: return ( Visitable )_HeadFieldList;		case 1: return ( Visitable )_TailFieldList;		default: throw new IndexOutOfBoundsException();		}	}	public  Visitable  setChildAt(int index, Visitable child) {		switch(index) {		case 0: _HeadFieldList = ( Strategy )child; return this;		case 1: _TailFieldList = ( Strategy )child; return this;		default: throw new IndexOutOfBoundsException();		}	}	public  Visitable [] getChildren() {		 Visitable [] result = new  Visitable [2];		result[0] = ( Visitable )_HeadFieldList;		result[1] = ( Visitable )_TailFieldList;		return result;	}	public  Visitable  setChildren( Visitable [] children) {_HeadFieldList = ( Strategy )children[0];_TailFieldList = ( Strategy )children[1];		return this;	}		public Visitable visit(Environment envt) throws VisitFailure {		return (Visitable) visit(envt, VisitableIntrospector.getInstance());	}		public Visitable visit(Visitable any) throws VisitFailure {		return (Visitable) visit(any, VisitableIntrospector.getInstance());	}	public Visitable visitLight(Visitable any) throws VisitFailure {		return (Visitable) visitLight(any, VisitableIntrospector.getInstance());	}  	public Object visit(Environment envt, Introspector i) throws VisitFailure {		AbstractStrategy.init(this,envt);		int status = visit(i);		if(status == Environment.SUCCESS) {			return environment.getRoot();		} else { throw new VisitFailure(); }	}		public Object visit(Object any, Introspector i) throws VisitFailure {	    AbstractStrategy.init(this,new Environment());		getEnvironment().setRoot(any);		int status = visit(i);		if(status == Environment.SUCCESS) {			return getEnvironment().getRoot();		} else { throw new VisitFailure(); }	}  

  public Make_ConsFieldList( Strategy  _HeadFieldList,  Strategy  _TailFieldList) {
    super();
	  this._HeadFieldList= _HeadFieldList;	  this._TailFieldList= _TailFieldList;  }

  /**
   * Head and tail both receive the original any rather than each other's output. A VisitFailure
   * from the head propagates before the tail runs. A head result that is not a TField, or a tail
   * result that is not a TFieldList, throws ClassCastException.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {

        TField  new_HeadFieldList = ( TField ) _HeadFieldList.visit(any,introspector);

        TFieldList  new_TailFieldList = ( TFieldList ) _TailFieldList.visit(any,introspector);

    return (( Visitable )ConsFieldList.make(new_HeadFieldList, new_TailFieldList));
  }
  public int visit(Introspector introspector) {
  
      // The head strategy runs before the tail, and each result is taken from the subject right
      // after that strategy runs. Both strategies start from the same subject. On success the new
      // Cons becomes the subject and SUCCESS is returned; otherwise the failing status is returned.
      Object subject = getEnvironment().getSubject();
      int status = _HeadFieldList.visit(introspector);
      // Returning here leaves the subject as the head strategy set it, since the saved subject is
      // only restored on success.
      if(status != Environment.SUCCESS) { return status; }
      TField  new_HeadFieldList = ( TField ) getEnvironment().getSubject();
      // Restoring the saved subject lets the tail start from the same term as the head; without
      // it, the tail would see the head's output.
      getEnvironment().setSubject(subject);
      status = _TailFieldList.visit(introspector);
      // If the tail fails, the subject remains as the tail left it and no Cons is built.
      if(status != Environment.SUCCESS) { return status; }
      // The Cons replaces the subject in place, so callers read it back from the environment; the
      // return value holds only the status.
      TFieldList  new_TailFieldList = ( TFieldList ) getEnvironment().getSubject();    getEnvironment().setSubject((( Visitable )ConsFieldList.make(new_HeadFieldList, new_TailFieldList)));      return Environment.SUCCESS;
  }

}

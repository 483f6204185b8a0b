/*
 * Produces an EmptyFieldList regardless of input, acting as a leaf strategy with no children.
 * visitLight returns the made list directly. visit(Introspector) makes it the environment's
 * subject and reports success unconditionally. The visit entry points attach an environment, call
 * visit(Introspector) and return the environment root, throwing VisitFailure on any other status.
 */
package tom.library.adt.bytecode.strategy.tfieldlist;

import tom.library.adt.bytecode.types.tfieldlist.EmptyFieldList;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyFieldList implements  Strategy  {
	/**
	 * getEnvironment throws RuntimeException when no environment has been attached.
	 */
	protected Environment environment;	public void setEnvironment(Environment env) {		environment = env;	}	public Environment getEnvironment() {		if(environment != null) { return environment; }		throw new RuntimeException("environment not initialized");	}  	  
	/**
	 * Having no children, getChildAt and setChildAt throw IndexOutOfBoundsException for every
	 * index, and setChildren ignores its array. visit(Environment, Introspector) attaches envt
	 * with setEnvironment alone, while visit(Object, Introspector) uses AbstractStrategy.init with
	 * a new Environment rooted at the object.
	 */
	public int getChildCount() {		return 0;	}  	public  Visitable  getChildAt(int index) {		switch(index) {		default: throw new IndexOutOfBoundsException();		}	}	public  Visitable  setChildAt(int index, Visitable child) {		switch(index) {		default: throw new IndexOutOfBoundsException();		}	}	public  Visitable [] getChildren() {		 Visitable [] result = new  Visitable [0];		return result;	}	public  Visitable  setChildren( Visitable [] children) {		return this;	}		public Visitable visit(Environment envt) throws VisitFailure {		return (Visitable) visit(envt, VisitableIntrospector.getInstance());	}		public Visitable visit(Visitable any) throws VisitFailure {		return (Visitable) visit(any, VisitableIntrospector.getInstance());	}	public Visitable visitLight(Visitable any) throws VisitFailure {		return (Visitable) visitLight(any, VisitableIntrospector.getInstance());	}  	public Object visit(Environment envt, Introspector i) throws VisitFailure {		setEnvironment(envt);		int status = visit(i);		if(status == Environment.SUCCESS) {			return environment.getRoot();		} else { throw new VisitFailure(); }	}		public Object visit(Object any, Introspector i) throws VisitFailure {	    AbstractStrategy.init(this,new Environment());		getEnvironment().setRoot(any);		int status = visit(i);		if(status == Environment.SUCCESS) {			return getEnvironment().getRoot();		} else { throw new VisitFailure(); }	}  

  public Make_EmptyFieldList() {
    super();
	  }

  /**
   * Both arguments are ignored, and this method itself never throws VisitFailure.
   */
  public Object visitLight(Object any, Introspector introspector) throws VisitFailure {
      return EmptyFieldList.make();
  }
  /**
   * The previous subject is discarded. The only failure here is getEnvironment throwing when no
   * environment is attached.
   */
  public int visit(Introspector introspector) {
    getEnvironment().setSubject(EmptyFieldList.make());
    return Environment.SUCCESS;
  }

}

/*
 * Builds a ConsConcImportedModule from a head module and a tail list, each computed by its own
 * child strategy from the same input term. visitLight applies both children to the given object
 * directly and joins their results. visit(Introspector) runs the children one after the other in
 * the shared environment, head first, and stores the new list node as the subject. A non-zero
 * status from either child stops the build.
 */
package tom.gom.adt.gom.strategy.importlist;

import tom.gom.adt.gom.types.ImportList;
import tom.gom.adt.gom.types.ImportedModule;
import tom.gom.adt.gom.types.importlist.ConsConcImportedModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ConsConcImportedModule implements Strategy {
	protected Environment environment;

	public void setEnvironment(Environment env) {
		this.environment=env;
	}
	public Environment getEnvironment() {
		if(environment != null) {
			return environment;
		} else {
			throw new RuntimeException("environment not initialized");
		}
	}

	public int getChildCount(){
		return 2;
	}

	/**
	 * Index 0 is the head strategy and index 1 is the tail. setChildAt, getChildren and
	 * setChildren use the same order.
	 */
	public Visitable  getChildAt(int index) {
		switch (index) {
		case 0: return _HeadConcImportedModule;
		case 1: return _TailConcImportedModule;
		default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch (index) {
		case 0: this._HeadConcImportedModule = (Strategy) child; return this;
		case 1: this._TailConcImportedModule = (Strategy) child; return this;
		default: throw new IndexOutOfBoundsException();
		}
	}


	public Visitable[] getChildren() {
		Visitable[] children = new Visitable[2];
		children[0] = _HeadConcImportedModule;
		children[1] = _TailConcImportedModule;
		return children;
	}

	/**
	 * Only the first two entries are read, so an array shorter than two throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children) {
		_HeadConcImportedModule = (Strategy) children[0];
		_TailConcImportedModule = (Strategy) children[1];
		return this;
	}

	public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable)visit(envt,VisitableIntrospector.getInstance());
	}

	public Visitable visit(Visitable any) throws VisitFailure {
		return (Visitable)visit(any,VisitableIntrospector.getInstance());
	}

	public Visitable visitLight(Visitable any) throws VisitFailure {
		return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
	}

	public Object visit(Environment envt, Introspector introspector) throws VisitFailure {
		AbstractStrategy.init(this,envt);
		int status = visit(introspector);
		if (status == 0) {
			return environment.getRoot();
		} else {
			throw new VisitFailure();
		}

	}

	/**
	 * Each call uses a fresh Environment with the given object as its root. A non-zero status from
	 * visit(Introspector) becomes VisitFailure.
	 */
	public Object visit(Object any, Introspector introspector) throws VisitFailure {
		AbstractStrategy.init(this,new Environment());
		getEnvironment().setRoot(any);
		int status = visit(introspector);
		if (status == 0) {
			return getEnvironment().getRoot();
		} else {
			throw new VisitFailure();
		}

	}


	private Strategy _HeadConcImportedModule;
	private Strategy _TailConcImportedModule;
	public Make_ConsConcImportedModule(Strategy _HeadConcImportedModule, Strategy _TailConcImportedModule) {		
		this._HeadConcImportedModule = _HeadConcImportedModule;
		this._TailConcImportedModule = _TailConcImportedModule;
	}

	public Object visitLight(Object any, Introspector i) throws VisitFailure {

		// Both children receive the same input, so the tail never sees the head's result. A child
		// that returns a value of the wrong type throws ClassCastException at these casts.
		ImportedModule new_HeadConcImportedModule = (ImportedModule) _HeadConcImportedModule.visit(any, i);
		ImportList new_TailConcImportedModule = (ImportList) _TailConcImportedModule.visit(any, i);
		return ConsConcImportedModule.make(new_HeadConcImportedModule, new_TailConcImportedModule);

	}

	public int visit(Introspector i) {


		// The subject is restored before the tail runs, so the tail runs on the original subject,
		// not on whatever the head left in the environment.
		Object subject = getEnvironment().getSubject();
		int status = _HeadConcImportedModule.visit(i);
		// When the head fails, the tail never runs and the head's status is returned as it is. For
		// example, a head status of 1 makes this method return 1.
		if(status != 0) { return status; }
		ImportedModule new_HeadConcImportedModule = (ImportedModule) getEnvironment().getSubject();
		getEnvironment().setSubject(subject);
		status = _TailConcImportedModule.visit(i);
		if(status != 0) { return status; }
		// The tail's result must be an ImportList, because that is the type
		// ConsConcImportedModule.make takes for the tail.
		ImportList new_TailConcImportedModule = (ImportList) getEnvironment().getSubject();

		// Both children have succeeded here, so this method reports success.
		getEnvironment().setSubject(ConsConcImportedModule.make(new_HeadConcImportedModule, new_TailConcImportedModule));

		return 0;

	}

}

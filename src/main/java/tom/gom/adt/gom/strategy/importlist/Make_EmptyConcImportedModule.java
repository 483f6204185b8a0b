/*
 * Produces an empty import list, EmptyConcImportedModule, whatever the input term is. Having no
 * children, it never yields a non-zero status. visitLight returns a new empty list, and
 * visit(Introspector) replaces the subject with one and returns 0. As a result, the public visit
 * methods never reach their VisitFailure branch.
 */
package tom.gom.adt.gom.strategy.importlist;

import tom.gom.adt.gom.types.importlist.EmptyConcImportedModule;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_EmptyConcImportedModule implements Strategy {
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
		return 0;
	}

	/**
	 * No index is valid, so every call throws IndexOutOfBoundsException.
	 */
	public Visitable  getChildAt(int index) {
		switch (index) {
		default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch (index) {
		default: throw new IndexOutOfBoundsException();
		}
	}


	public Visitable[] getChildren() {
		Visitable[] children = new Visitable[0];
		return children;
	}

	/**
	 * The array is ignored because there are no children to replace.
	 */
	public Visitable setChildren(Visitable[] children) {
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
		// Stores the given environment directly. The method then returns that environment's root
		// once the subject has been replaced.
		setEnvironment(envt);
		int status = visit(introspector);
		if (status == 0) {
			return environment.getRoot();
		} else {
			throw new VisitFailure();
		}

	}

	/**
	 * Each call starts a fresh Environment rooted at the given object.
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


	/**
	 * The input object is ignored; the result is always a newly made empty list.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

		return EmptyConcImportedModule.make();

	}

	public int visit(Introspector i) {


		getEnvironment().setSubject(EmptyConcImportedModule.make());

		return 0;

	}

}

/*
 * Builds an Import around the module name that one child strategy produces. visitLight passes the
 * input straight to the child and wraps the result without touching any environment.
 * visit(Introspector) runs the child in the shared environment and then replaces the subject with
 * the wrapped term. The public visit entry points prepare an environment, run visit(Introspector),
 * and turn a non-zero status into VisitFailure.
 */
package tom.gom.adt.gom.strategy.importedmodule;

import tom.gom.adt.gom.types.GomModuleName;
import tom.gom.adt.gom.types.importedmodule.Import;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_Import implements Strategy {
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
		return 1;
	}

	/**
	 * Index 0 is the only child, so any other index throws IndexOutOfBoundsException.
	 */
	public Visitable  getChildAt(int index) {
		switch (index) {
		case 0: return _ModuleName;
		default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch (index) {
		// A child that is not a Strategy fails this cast with ClassCastException.
		case 0: this._ModuleName = (Strategy) child; return this;
		default: throw new IndexOutOfBoundsException();
		}
	}


	public Visitable[] getChildren() {
		Visitable[] children = new Visitable[1];
		children[0] = _ModuleName;
		return children;
	}

	public Visitable setChildren(Visitable[] children) {
		_ModuleName = (Strategy) children[0];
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
	 * Each call starts from a fresh Environment whose root is the given object, so nothing from an
	 * earlier run is reused. Success returns the root.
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


	private Strategy _ModuleName;
	public Make_Import(Strategy _ModuleName) {		
		this._ModuleName = _ModuleName;
	}

	public Object visitLight(Object any, Introspector i) throws VisitFailure {

		// The child's result is cast to GomModuleName, so a child that yields any other type
		// throws ClassCastException. A VisitFailure thrown by the child passes through unchanged.
		GomModuleName new_ModuleName = (GomModuleName) _ModuleName.visit(any, i);
		return Import.make(new_ModuleName);

	}

	public int visit(Introspector i) {


		// A non-zero child status is returned at once; otherwise the subject the child left is
		// wrapped and 0 is returned.
		int status = _ModuleName.visit(i);
		if(status != 0) { return status; }
		// The child leaves its result as the subject, and that result must be a GomModuleName for
		// this cast to succeed.
		GomModuleName new_ModuleName = (GomModuleName) getEnvironment().getSubject();

		getEnvironment().setSubject(Import.make(new_ModuleName));

		return 0;

	}

}

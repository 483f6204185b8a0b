/*
 * Tests whether the current term is an Import and leaves the term unchanged. The environment-based
 * visit reports 0 when the subject is an Import and 1 otherwise. visitLight returns the given
 * object itself on a match and throws VisitFailure carrying msg when it does not match.
 */
package tom.gom.adt.gom.strategy.importedmodule;

import tom.gom.adt.gom.types.importedmodule.Import;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Is_Import extends AbstractStrategy {
	private final static String msg = "Not an Import";
	public Is_Import() {
		super();
		this.initSubterm();
	}


	@Override public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable)visit(envt,VisitableIntrospector.getInstance());
	}

	@Override public Visitable visit(Visitable any) throws VisitFailure {
		return (Visitable)visit(any,VisitableIntrospector.getInstance());
	}

	@Override public Visitable visitLight(
			Visitable any) throws VisitFailure {
		return (Visitable)visitLight(any,VisitableIntrospector.getInstance());
	}

	public Object visitLight(Object any, Introspector i) throws VisitFailure {

		if(any instanceof Import) {
			return any; 
		} else {
			throw new tom.library.sl.VisitFailure(msg);
		}

	}

	/**
	 * Reads the subject from the environment, so the environment must already be set when this
	 * runs.
	 */
	public int visit(Introspector i) {
		Object any = environment.getSubject(); 
		if( any instanceof Import) {
			return 0;
		} else {
			return 1;
		}

	}

}

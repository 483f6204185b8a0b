/*
 * Tests whether a term is a MakeHookDecl and leaves it unchanged: visitLight returns the term or
 * throws VisitFailure, while visit(Introspector) reports 0 or 1 for the environment's current
 * subject.
 */
package tom.gom.adt.gom.strategy.hookdecl;

import tom.gom.adt.gom.types.hookdecl.MakeHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Membership function for the sort {@link MakeHookDecl}.
 */
public class Is_MakeHookDecl extends AbstractStrategy  {

	private static final String msg = "Not an MakeHookDecl";

	public Is_MakeHookDecl() {
		this.initSubterm();
	}

	public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable) this.visit(envt,
				VisitableIntrospector.getInstance());
	}

	public Visitable visit(Visitable any) throws VisitFailure {
		return (Visitable) this.visit(any, VisitableIntrospector.getInstance());
	}

	public Visitable visitLight(Visitable any) throws VisitFailure {
		return (Visitable) this.visitLight(any,
				VisitableIntrospector.getInstance());
	}

	/**
	 * A null term is not an instance either, so it fails with the message in msg like any other
	 * non-member.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {
		if (any instanceof MakeHookDecl) {
			return any;
		} else {
			throw new VisitFailure(msg);
		}

	}

	/**
	 * 0 signals a match and 1 a mismatch, the convention the Make_ strategies check with status !=
	 * 0.
	 */
	public int visit(Introspector i) {
		Object any = this.environment.getSubject();
		if (any instanceof MakeHookDecl) {
			return 0;
		} else {
			return 1;
		}
	}

}

/*
 * Builds an ImportHookDecl from two child strategies, one yielding the pointcut Decl and one the
 * Code, each applied to the same input term. visitLight gives the input to each child's visit and
 * passes the results to ImportHookDecl.make, whereas visit(Introspector) goes through the shared
 * environment subject and leaves the new term there. The Introspector overloads of visit wrap that
 * path and turn any non-zero status into VisitFailure.
 */
package tom.gom.adt.gom.strategy.hookdecl;

import tom.gom.adt.gom.types.hookdecl.ImportHookDecl;
import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

/**
 * Make contruction function for the sort {@link ImportHookDecl}.
 */
public class Make_ImportHookDecl implements Strategy {


	protected Environment environment;

	public void setEnvironment(Environment env) {
		this.environment = env;
	}

	public Environment getEnvironment() {
		if (environment != null) {
			return environment;
		} else {
			throw new RuntimeException("environment not initialized");
		}
	}

	public int getChildCount() {
		return 2;
	}

	/**
	 * 0 selects the pointcut child and 1 the code child; any other index, for example 2, throws
	 * IndexOutOfBoundsException.
	 */
	public Visitable getChildAt(final int index) {
		switch (index) {
			case 0:
				return _Pointcut;
			case 1:
				return _Code;
			default:
				throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * A child that is not a Strategy throws ClassCastException at the cast; otherwise this
	 * strategy is updated in place and returned.
	 */
	public Visitable setChildAt(final int index, final Visitable child) {
		switch (index) {
			case 0:
				_Pointcut = (Strategy) child;
				return this;
			case 1:
				_Code = (Strategy) child;
				return this;
			default:
				throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
		Visitable[] children = {_Pointcut, _Code};
		return children;
	}

	/**
	 * Only elements 0 and 1 are read, so an array shorter than two throws
	 * ArrayIndexOutOfBoundsException and any extra elements are ignored.
	 */
	public Visitable setChildren(final Visitable[] children) {
		_Pointcut = (Strategy) children[0] ;
		_Code = (Strategy) children[1] ;
		return this;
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
	 * Any status other than 0 becomes a VisitFailure; on success the environment's root is
	 * returned, not the subject holding the new term.
	 */
	public Object visit(Environment envt, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, envt);
		int status = this.visit(i);
		if (status == 0) {
			return environment.getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	public Object visit(Object any, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, new Environment());
		this.getEnvironment().setRoot(any);
		int status = this.visit(i);
		if (status ==  0) {
			return this.getEnvironment().getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	private tom.library.sl.Strategy _Pointcut;
	private tom.library.sl.Strategy _Code;

	public  Make_ImportHookDecl(tom.library.sl.Strategy _Pointcut, tom.library.sl.Strategy _Code) {
		this._Pointcut = _Pointcut;
		this._Code = _Code;

	}

	/**
	 * The same input object goes to both children; a VisitFailure from either propagates, and a
	 * wrongly sorted result throws ClassCastException.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {
		tom.gom.adt.gom.types.Decl new_Pointcut = (tom.gom.adt.gom.types.Decl) _Pointcut.visit(any, i);
		tom.gom.adt.code.types.Code new_Code = (tom.gom.adt.code.types.Code) _Code.visit(any, i);

		return ImportHookDecl.make(new_Pointcut , new_Code);

	}

	/**
	 * Children run in order on the current subject, and each result is read back from the subject.
	 * The subject is restored before the code child runs, so both children start from the same
	 * subject.
	 */
	public int visit(Introspector i) {


		Object subject = this.getEnvironment().getSubject();
		int status = _Pointcut.visit(i);
		// A failing pointcut child ends the method with its own status, and the code child is not
		// run.
		if(status != 0) { return status; }
		tom.gom.adt.gom.types.Decl new_Pointcut = (tom.gom.adt.gom.types.Decl) this.getEnvironment().getSubject();

		this.getEnvironment().setSubject(subject);
		status = _Code.visit(i);
		if(status != 0) { return status; }
		tom.gom.adt.code.types.Code new_Code = (tom.gom.adt.code.types.Code) this.getEnvironment().getSubject();

		this.getEnvironment().setSubject(ImportHookDecl.make(new_Pointcut , new_Code));



		return 0;

	}

}

/*
 * Produces a constant zfalse node as a strategy with no children, whatever subject it is applied
 * to. The environment path replaces the current subject with a new zfalse node and reports
 * SUCCESS. visitLight returns such a node without using an environment.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_zfalse implements Strategy  { 

	protected Environment environment;
	public void setEnvironment(Environment env) {
		this.environment = env;
	}
	public Environment getEnvironment() {
		if(this.environment != null) {
			return this.environment;
		} else {
			throw new RuntimeException("environment not initialized");
		}
	}

	/**
	 * With no children, getChildAt and setChildAt throw IndexOutOfBoundsException for every index
	 * and setChildren ignores its argument.
	 */
	public int getChildCount() { return 0; }

	public Visitable getChildAt(int index) {
		switch(index) {

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
    return new Visitable[] {
    };
	}

	public Visitable setChildren(Visitable[] children) {
		return this;
	}

	public Visitable visit(Environment envt) throws VisitFailure {
		return (Visitable) this.visit(envt,VisitableIntrospector.getInstance());
	}

	public Visitable visit(Visitable any) throws VisitFailure {
		return (Visitable) this.visit(any,VisitableIntrospector.getInstance());
	}

	public Visitable visitLight(Visitable any) throws VisitFailure {
		return (Visitable) this.visitLight(any,VisitableIntrospector.getInstance());
	}

	/**
	 * Binds envt through setEnvironment alone. Because visit(i) returns SUCCESS whenever an
	 * environment is set, this returns the environment root read after the subject was replaced.
	 */
	public Object visit(Environment envt, Introspector i) throws VisitFailure {
		this.setEnvironment(envt);
		int status = visit(i);
		if(status == Environment.SUCCESS) {
			return this.environment.getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	public Object visit(Object any, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, new Environment());
		this.getEnvironment().setRoot(any);
		int status = visit(i);
		if(status == Environment.SUCCESS) {
			return this.getEnvironment().getRoot();
		} else {
			throw new VisitFailure();
		}
	}

	public Make_zfalse() {
	}

	/**
	 * Ignores both any and the introspector and returns the result of zfalse.make().
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

    return tom.engine.adt.zenon.types.zexpr.zfalse.make();

	}

	/**
	 * Overwrites the subject whatever it held, and can only fail by getEnvironment throwing when
	 * no environment is bound.
	 */
	public int visit(Introspector i) {

    this.getEnvironment().setSubject(tom.engine.adt.zenon.types.zexpr.zfalse.make());
    return Environment.SUCCESS;
	}
}

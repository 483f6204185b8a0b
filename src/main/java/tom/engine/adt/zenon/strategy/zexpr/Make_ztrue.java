/*
 * Produces a constant ztrue node as a strategy with no children, whatever it is applied to. The
 * environment path sets the subject to a new ztrue node and reports SUCCESS. visitLight returns
 * such a node without any environment.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_ztrue implements Strategy  { 

	/**
	 * Null until setEnvironment or AbstractStrategy.init assigns it, and getEnvironment throws
	 * until then.
	 */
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
	 * No children, so every index passed to getChildAt or setChildAt throws
	 * IndexOutOfBoundsException and setChildren ignores its array.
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
	 * Assigns envt with setEnvironment only. visit(i) returns SUCCESS whenever an environment is
	 * present, so this hands back the root read after the subject was replaced.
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

	public Make_ztrue() {
	}

	/**
	 * Both arguments are ignored; the result is ztrue.make().
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

    return tom.engine.adt.zenon.types.zexpr.ztrue.make();

	}

	/**
	 * Replaces the subject regardless of its prior value; the only failure is the RuntimeException
	 * from getEnvironment when no environment is bound.
	 */
	public int visit(Introspector i) {

    this.getEnvironment().setSubject(tom.engine.adt.zenon.types.zexpr.ztrue.make());
    return Environment.SUCCESS;
	}
}

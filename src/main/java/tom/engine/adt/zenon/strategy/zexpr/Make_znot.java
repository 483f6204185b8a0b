/*
 * Wraps the output of one sub-strategy, _Nex, in a znot node. In the environment path,
 * visit(Introspector) runs _Nex on the current subject and replaces that subject with a znot of
 * what _Nex left. The public visit overloads supply the Environment and convert a failing status
 * into VisitFailure. visitLight calls _Nex directly on the input and wraps the returned value.
 */
package tom.engine.adt.zenon.strategy.zexpr;

import tom.library.sl.AbstractStrategy;
import tom.library.sl.Environment;
import tom.library.sl.Introspector;
import tom.library.sl.Strategy;
import tom.library.sl.VisitFailure;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableIntrospector;

public class Make_znot implements Strategy  { 

	/**
	 * Null until set by setEnvironment or AbstractStrategy.init, and getEnvironment throws while
	 * it is null.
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
	 * A single child, found at index 0.
	 */
	public int getChildCount() { return 1; }

	public Visitable getChildAt(int index) {
		switch(index) {
			case 0: return this._Nex;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable setChildAt(int index, Visitable child) {
		switch(index) {
			case 0: this._Nex = (Strategy)child; return this;

			default: throw new IndexOutOfBoundsException();
		}
	}

	public Visitable[] getChildren() {
    return new Visitable[] {
      _Nex
    };
	}

	/**
	 * Reads children[0] only, so an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public Visitable setChildren(Visitable[] children) {
		_Nex = (Strategy)children[0];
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
	 * Returns the environment root once visit(i) has put the znot node in place as the subject,
	 * and throws VisitFailure otherwise.
	 */
	public Object visit(Environment envt, Introspector i) throws VisitFailure {
		AbstractStrategy.init(this, envt);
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

  private Strategy _Nex;

	public Make_znot(Strategy _Nex) {
    this._Nex = _Nex;
	}

	/**
	 * A VisitFailure from _Nex propagates unchanged, and a result that is not a ZExpr throws
	 * ClassCastException.
	 */
	public Object visitLight(Object any, Introspector i) throws VisitFailure {

    tom.engine.adt.zenon.types.ZExpr new_Nex;

    new_Nex = 
      (tom.engine.adt.zenon.types.ZExpr) _Nex.visit(any,i);
    
    return tom.engine.adt.zenon.types.zexpr.znot.make(new_Nex);

	}

	/**
	 * With a single child there is no subject to save and restore. _Nex runs on the current
	 * subject and its output is wrapped directly. A non-SUCCESS status from _Nex is returned as
	 * is, leaving the subject as _Nex left it.
	 */
	public int visit(Introspector i) {

    tom.engine.adt.zenon.types.ZExpr new_Nex;

    int status = _Nex.visit(i);
    if(status != Environment.SUCCESS) { return status; }
    new_Nex = 
      (tom.engine.adt.zenon.types.ZExpr) this.getEnvironment().getSubject();
    
    this.getEnvironment().setSubject(tom.engine.adt.zenon.types.zexpr.znot.make(new_Nex));
    return Environment.SUCCESS;
	}
}
